/*
 * Dagger members injector that fills the dataManager field of a MyPricePresent, which getListData
 * reads. create() only wraps the constructor, and injectMembers pulls from the provider each time
 * it is called.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPricePresent_MembersInjector implements MembersInjector<MyPricePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MyPricePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyPricePresent> create(Provider<DataManager> dataManagerProvider) {
    return new MyPricePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyPricePresent instance) {
    // A null instance fails here with a clear message, before the field write is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether presenters share one DataManager depends on the
    // provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
