/*
 * Fills the dataManager field of an AccountBalancePresent from a Provider, so the presenter can
 * fetch balance pages once injected.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBalancePresent_MembersInjector
    implements MembersInjector<AccountBalancePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountBalancePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AccountBalancePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new AccountBalancePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AccountBalancePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, only after a null instance has been rejected;
    // getListData uses this field, so injection must happen before it runs.
    instance.dataManager = dataManagerProvider.get();
  }
}
