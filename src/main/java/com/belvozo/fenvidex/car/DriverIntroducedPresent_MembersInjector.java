/*
 * Fills the dataManager field of an existing DriverIntroducedPresent from a Provider, so the
 * presenter has a DataManager before getAuthDetail runs.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverIntroducedPresent_MembersInjector
    implements MembersInjector<DriverIntroducedPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public DriverIntroducedPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DriverIntroducedPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new DriverIntroducedPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DriverIntroducedPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call does a fresh get(), and the Provider's binding decides whether every
    // presenter receives the same DataManager instance.
    instance.dataManager = dataManagerProvider.get();
  }
}
