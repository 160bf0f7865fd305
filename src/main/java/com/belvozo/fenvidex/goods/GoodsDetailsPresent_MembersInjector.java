/*
 * Supplies a GoodsDetailsPresent with its DataManager: the constructor or create stores a
 * Provider, and each injectMembers call pulls a value from it into the instance's dataManager
 * field.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailsPresent_MembersInjector
    implements MembersInjector<GoodsDetailsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodsDetailsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GoodsDetailsPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new GoodsDetailsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GoodsDetailsPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider on every injection rather than cached here, and the
    // null check above runs first, so a null instance fails before the provider is touched.
    instance.dataManager = dataManagerProvider.get();
  }
}
