/*
 * Injects a DataManager into a BankPresent. Each injectMembers call takes a fresh value from the
 * stored provider and assigns it to the dataManager field that the list loading and delete calls
 * use.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankPresent_MembersInjector implements MembersInjector<BankPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public BankPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BankPresent> create(Provider<DataManager> dataManagerProvider) {  
      return new BankPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BankPresent instance) {  
    // Null targets are refused with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
