/*
 * Sets the injected DataManager field on a SetPresent. The injector keeps one Provider, and each
 * injectMembers call takes a value from it and assigns it, so init can use it afterwards.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPresent_MembersInjector implements MembersInjector<SetPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public SetPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SetPresent> create(Provider<DataManager> dataManagerProvider) {
    return new SetPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SetPresent instance) {
    // A null target fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
