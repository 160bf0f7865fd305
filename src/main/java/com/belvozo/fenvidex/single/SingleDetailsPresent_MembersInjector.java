/*
 * Lets Dagger fill the dataManager field of an existing SingleDetailsPresent, reading the stored
 * DataManager provider only when injectMembers runs, not at construction.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleDetailsPresent_MembersInjector
    implements MembersInjector<SingleDetailsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public SingleDetailsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SingleDetailsPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new SingleDetailsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SingleDetailsPresent instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
