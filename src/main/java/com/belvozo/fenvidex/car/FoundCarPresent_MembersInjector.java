/*
 * Dagger member injector that fills the DataManager fields of an existing FoundCarPresent from a
 * provider, rejecting a null instance.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundCarPresent_MembersInjector implements MembersInjector<FoundCarPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public FoundCarPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FoundCarPresent> create(Provider<DataManager> dataManagerProvider) {
    return new FoundCarPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FoundCarPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // the superclass declares its own dataManager field, hidden by the subclass one
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    // This is a second get() call, so the two fields hold the same object only when the provider
    // returns the same instance on each call.
    instance.dataManager = dataManagerProvider.get();
  }
}
