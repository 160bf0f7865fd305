/*
 * Sets the injected DataManager field on a MinePresent. The injector keeps one Provider, and each
 * injectMembers call takes a fresh value from it and assigns it.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresent_MembersInjector implements MembersInjector<MinePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MinePresent> create(Provider<DataManager> dataManagerProvider) {
    return new MinePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MinePresent instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
