/*
 * Injects a DataManager into a HomePresent after it is built: create wraps a DataManager provider,
 * and injectMembers rejects a null instance and then sets the instance's dataManager field.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresent_MembersInjector implements MembersInjector<HomePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomePresent> create(Provider<DataManager> dataManagerProvider) {
    return new HomePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so dataManager gets whatever the provider
    // returns at that moment.
    instance.dataManager = dataManagerProvider.get();
  }
}
