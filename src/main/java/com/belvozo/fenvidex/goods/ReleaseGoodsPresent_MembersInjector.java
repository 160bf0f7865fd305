/*
 * Acts as a Dagger MembersInjector for ReleaseGoodsPresent. Create or the constructor keeps a
 * Provider<DataManager>, and each injectMembers call fills the target's dataManager field from it.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseGoodsPresent_MembersInjector implements MembersInjector<ReleaseGoodsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ReleaseGoodsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReleaseGoodsPresent> create(Provider<DataManager> dataManagerProvider) {
    return new ReleaseGoodsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReleaseGoodsPresent instance) {
    // A null target fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so its scope alone decides whether targets share one
    // DataManager.
    instance.dataManager = dataManagerProvider.get();
  }
}
