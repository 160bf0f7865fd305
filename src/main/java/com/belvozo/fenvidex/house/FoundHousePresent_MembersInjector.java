/*
 * Fills the DataManager fields of a FoundHousePresent from a provider and throws
 * NullPointerException for a null instance. The superclass field and the subclass field are both
 * set, so code in either class finds a value.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundHousePresent_MembersInjector implements MembersInjector<FoundHousePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public FoundHousePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FoundHousePresent> create(Provider<DataManager> dataManagerProvider) {
    return new FoundHousePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FoundHousePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // the superclass declares its own dataManager field, hidden by the subclass one
    ((BaseListPresent) instance).dataManager = dataManagerProvider.get();
    // A second get call, so whether both fields hold the same instance depends on the provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
