/*
 * Fills AddCarPresent's injected dataManager field under Dagger. The provider given to create or
 * the constructor is kept, and each injectMembers call assigns whatever provider.get() returns at
 * that moment. A null instance is rejected with a NullPointerException before the provider is
 * used.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarPresent_MembersInjector implements MembersInjector<AddCarPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public AddCarPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AddCarPresent> create(Provider<DataManager> dataManagerProvider) {
    return new AddCarPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AddCarPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

}
