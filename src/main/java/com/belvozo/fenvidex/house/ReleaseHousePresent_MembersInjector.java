/*
 * Fills a ReleaseHousePresent's dataManager field from a supplied provider: create or the
 * constructor stores the provider, then each injectMembers call assigns the field.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseHousePresent_MembersInjector implements MembersInjector<ReleaseHousePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ReleaseHousePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReleaseHousePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ReleaseHousePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReleaseHousePresent instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so sharing depends on it.
    instance.dataManager = dataManagerProvider.get();
  }
}
