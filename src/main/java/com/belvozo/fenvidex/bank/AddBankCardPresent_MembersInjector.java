/*
 * Supplies the DataManager to an AddBankCardPresent. create wraps a provider, and each
 * injectMembers call asks that provider for a value and writes it into the public dataManager
 * field.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBankCardPresent_MembersInjector
    implements MembersInjector<AddBankCardPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public AddBankCardPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AddBankCardPresent> create(Provider<DataManager> dataManagerProvider) {  
      return new AddBankCardPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AddBankCardPresent instance) {  
    // A null target is rejected up front rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
