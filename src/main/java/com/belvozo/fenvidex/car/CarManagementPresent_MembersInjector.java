/*
 * Dagger MembersInjector that fills CarManagementPresent's dataManager field from a Provider. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on how the
 * provider is bound.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarManagementPresent_MembersInjector implements MembersInjector<CarManagementPresent> {
  public CarManagementPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CarManagementPresent> create(Provider<DataManager> dataManagerProvider) {
      return new CarManagementPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CarManagementPresent instance) {
    // A null target fails at once with NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  private final Provider<DataManager> dataManagerProvider;
}
