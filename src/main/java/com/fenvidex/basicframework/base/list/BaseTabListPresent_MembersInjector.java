/*
 * Gives a BaseTabListPresent the dataManager field it inherits from BaseListPresent, from a
 * Provider kept since construction; create is a static factory for the same object. injectMembers
 * should run on a built, non-null presenter before anything uses dataManager.
 */
package com.fenvidex.basicframework.base.list;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTabListPresent_MembersInjector<D, V extends IListView>
    implements MembersInjector<BaseTabListPresent<D, V>> {
  private final Provider<DataManager> dataManagerProvider;

  public BaseTabListPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static <D, V extends IListView> MembersInjector<BaseTabListPresent<D, V>> create(
      Provider<DataManager> dataManagerProvider) {
    return new BaseTabListPresent_MembersInjector<D, V>(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseTabListPresent<D, V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Provider again, so whether instances share one DataManager depends on
    // that Provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
