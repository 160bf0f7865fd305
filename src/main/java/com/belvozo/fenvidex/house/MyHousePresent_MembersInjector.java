/*
 * Supplies a MyHousePresent with its DataManager: create wraps a provider, and injectMembers,
 * called on a presenter that already exists, sets its dataManager field to whatever the provider
 * returns at that moment.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHousePresent_MembersInjector
    implements MembersInjector<MyHousePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MyHousePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyHousePresent> create(Provider<DataManager> dataManagerProvider) {
    return new MyHousePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyHousePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether presenters share one DataManager
    // depends on the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
