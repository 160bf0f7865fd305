/*
 * Fills the public dataManager field of MyGoodsActivity from a held Provider. create and the
 * constructor only store the provider. injectMembers throws NullPointerException on a null
 * activity before any lookup.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoodsActivity_MembersInjector implements MembersInjector<MyGoodsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public MyGoodsActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyGoodsActivity> create(Provider<DataManager> dataManagerProvider) {
    return new MyGoodsActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyGoodsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws a fresh value with get() and overwrites whatever the field held.
    instance.dataManager = dataManagerProvider.get();
  }
}
