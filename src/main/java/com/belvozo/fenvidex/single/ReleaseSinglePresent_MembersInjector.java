/*
 * Dagger members injector that sets the dataManager field of an already-built ReleaseSinglePresent
 * from the DataManager provider given to create or the constructor.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseSinglePresent_MembersInjector implements MembersInjector<ReleaseSinglePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ReleaseSinglePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReleaseSinglePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ReleaseSinglePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReleaseSinglePresent instance) {
    // A null target throws NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so the provider's scoping decides whether instances share one
    // DataManager.
    instance.dataManager = dataManagerProvider.get();
  }
}
