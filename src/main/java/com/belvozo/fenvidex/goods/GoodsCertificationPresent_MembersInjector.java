/*
 * Fills the dataManager field of a GoodsCertificationPresent from the stored Provider, so each
 * injectMembers call assigns whatever get() returns at that moment; create only wraps the
 * constructor.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsCertificationPresent_MembersInjector implements MembersInjector<GoodsCertificationPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodsCertificationPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GoodsCertificationPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new GoodsCertificationPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GoodsCertificationPresent instance) {
    // A null target throws before the provider is touched, so get() never runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
