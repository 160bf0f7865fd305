/*
 * Fills the DataManager dependency of a FoundGoodsPresent from a provider that is stored when the
 * injector is built.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundGoodsPresent_MembersInjector implements MembersInjector<FoundGoodsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public FoundGoodsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FoundGoodsPresent> create(Provider<DataManager> dataManagerProvider) {
    return new FoundGoodsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FoundGoodsPresent instance) {
    // A null target fails at once with a NullPointerException, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
