/*
 * Sets the dataManager field of a SingleIntroducedPresent: the constructor or create stores a
 * DataManager Provider, and each injectMembers call takes a value from it and assigns it.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleIntroducedPresent_MembersInjector implements MembersInjector<SingleIntroducedPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public SingleIntroducedPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SingleIntroducedPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new SingleIntroducedPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SingleIntroducedPresent instance) {
    // A null target fails here, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so whether instances share one DataManager depends on the
    // provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
