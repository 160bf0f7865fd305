/*
 * Supplies a HouseDetailsPresent with its DataManager: this Dagger MembersInjector holds a
 * provider, and when injectMembers runs on an existing presenter it writes the provider's current
 * value into the presenter's dataManager field.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseDetailsPresent_MembersInjector
    implements MembersInjector<HouseDetailsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public HouseDetailsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HouseDetailsPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new HouseDetailsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HouseDetailsPresent instance) {
    // A null presenter is rejected before the provider is asked for anything, so no DataManager is
    // requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
