/*
 * Dagger member injector that fills WithdrawalPresent's public dataManager field, calling get() on
 * the provider each time injectMembers runs.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalPresent_MembersInjector
    implements MembersInjector<WithdrawalPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public WithdrawalPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WithdrawalPresent> create(Provider<DataManager> dataManagerProvider) {
    return new WithdrawalPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WithdrawalPresent instance) {
    // A null instance fails at once with a NullPointerException instead of silently injecting
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
