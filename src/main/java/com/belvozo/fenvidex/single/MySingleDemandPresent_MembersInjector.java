/*
 * Dagger members injector that fills MySingleDemandPresent's dataManager field from a Provider,
 * calling get once per injected instance.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySingleDemandPresent_MembersInjector implements MembersInjector<MySingleDemandPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public MySingleDemandPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MySingleDemandPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new MySingleDemandPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MySingleDemandPresent instance) {
    // A null instance is rejected before the Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct assignment needs dataManager to be non-private and visible from this package.
    instance.dataManager = dataManagerProvider.get();
  }
}
