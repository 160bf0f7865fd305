/*
 * Dagger member injector that sets the DataManager field of an existing ModifyCarPresent from a
 * provider, rejecting a null instance.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyCarPresent_MembersInjector implements MembersInjector<ModifyCarPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyCarPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ModifyCarPresent> create(Provider<DataManager> dataManagerProvider) {
    return new ModifyCarPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ModifyCarPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so each presenter gets whatever that single call
    // returns.
    instance.dataManager = dataManagerProvider.get();
  }
}
