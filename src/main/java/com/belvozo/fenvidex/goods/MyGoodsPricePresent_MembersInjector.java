/*
 * Sets the dataManager of MyGoodsPricePresent from a held Provider. MyGoodsPricePresent declares
 * no field of its own, so this assignment reaches the one it inherits from BaseListPresent.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGoodsPricePresent_MembersInjector
    implements MembersInjector<MyGoodsPricePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MyGoodsPricePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyGoodsPricePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new MyGoodsPricePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyGoodsPricePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws a new value from the provider and replaces whatever the field held.
    instance.dataManager = dataManagerProvider.get();
  }
}
