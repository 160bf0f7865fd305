/*
 * Injects DataManager into a MyGoodsPresent at two levels: the field it inherits from
 * BaseListPresent, reached through the cast, and the field MyGoodsPresent declares itself, which
 * hides the inherited one.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoodsPresent_MembersInjector implements MembersInjector<MyGoodsPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MyGoodsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyGoodsPresent> create(Provider<DataManager> dataManagerProvider) {
    return new MyGoodsPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyGoodsPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    // Calls get() a second time, so the two fields hold whatever each call returns. They are the
    // same object only if the provider hands back one instance.
    instance.dataManager = dataManagerProvider.get();
  }
}
