/*
 * Fills the public dataManager field of a ModifyBankCardPresent from a provider captured at
 * construction. create is a static shortcut for the constructor, and each injectMembers call
 * fetches a new value from the provider.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyBankCardPresent_MembersInjector
    implements MembersInjector<ModifyBankCardPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyBankCardPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ModifyBankCardPresent> create(Provider<DataManager> dataManagerProvider) {  
      return new ModifyBankCardPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ModifyBankCardPresent instance) {  
    // Rejects a null instance before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
