/*
 * Fills the dataManager field of an already constructed SingleCertificationPresent for Dagger:
 * create or the constructor keeps a DataManager provider, and injectMembers later pulls a value
 * from it into the instance.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleCertificationPresent_MembersInjector
    implements MembersInjector<SingleCertificationPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public SingleCertificationPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SingleCertificationPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new SingleCertificationPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SingleCertificationPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether injected instances share one DataManager
    // depends on the provider's scope.
    instance.dataManager = dataManagerProvider.get();
  }
}
