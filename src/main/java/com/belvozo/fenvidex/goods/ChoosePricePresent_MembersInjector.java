/*
 * Dagger members injector that sets the presenter's dataManager field, calling the held provider
 * once for each injectMembers call.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePricePresent_MembersInjector implements MembersInjector<ChoosePricePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ChoosePricePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChoosePricePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ChoosePricePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(ChoosePricePresent instance) {
    // A null instance fails fast with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.dataManager = dataManagerProvider.get();
  }
}
