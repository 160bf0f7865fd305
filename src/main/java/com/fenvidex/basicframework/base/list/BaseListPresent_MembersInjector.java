/*
 * Gives a BaseListPresent its dataManager from a Provider held since construction; create is a
 * static factory building the same injector. injectMembers should run on an already-built,
 * non-null presenter before any code reads dataManager.
 */
package com.fenvidex.basicframework.base.list;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListPresent_MembersInjector<D, V extends IListView>
    implements MembersInjector<BaseListPresent<D, V>> {
  private final Provider<DataManager> dataManagerProvider;

  public BaseListPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static <D, V extends IListView> MembersInjector<BaseListPresent<D, V>> create(
      Provider<DataManager> dataManagerProvider) {
    return new BaseListPresent_MembersInjector<D, V>(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseListPresent<D, V> instance) {
    // A null target fails fast with a NullPointerException instead of failing later at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so whether presenters share one DataManager depends on the
    // Provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
