/*
 * Supplies MyLinePresent with a DataManager taken from the provider given to create or to the
 * constructor. injectMembers throws NullPointerException for a null target and otherwise sets the
 * field with a single get() call.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLinePresent_MembersInjector implements MembersInjector<MyLinePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MyLinePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyLinePresent> create(Provider<DataManager> dataManagerProvider) {
    return new MyLinePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyLinePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
