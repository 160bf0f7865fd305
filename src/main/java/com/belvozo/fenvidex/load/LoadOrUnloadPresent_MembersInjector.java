/*
 * Writes DataManager values from a provider into a LoadOrUnloadPresent that already exists; create
 * wraps the provider, then injectMembers fills the fields.
 */
package com.belvozo.fenvidex.load;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadOrUnloadPresent_MembersInjector implements MembersInjector<LoadOrUnloadPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public LoadOrUnloadPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LoadOrUnloadPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new LoadOrUnloadPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LoadOrUnloadPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
