/*
 * Acts as a Dagger MembersInjector for ReportGoodsPresent. It keeps a Provider<DataManager> given
 * to the constructor or create, and injectMembers assigns the presenter's public dataManager field
 * from it.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportGoodsPresent_MembersInjector implements MembersInjector<ReportGoodsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ReportGoodsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ReportGoodsPresent> create(Provider<DataManager> dataManagerProvider) {
    return new ReportGoodsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ReportGoodsPresent instance) {
    // Null targets are rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; reuse depends on the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
