/*
 * Dagger member injector for WithdrawalRecordPresent. It assigns the dataManager field that
 * getListData reads, calling get() on the provider each time injectMembers runs.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalRecordPresent_MembersInjector
    implements MembersInjector<WithdrawalRecordPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public WithdrawalRecordPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WithdrawalRecordPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new WithdrawalRecordPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WithdrawalRecordPresent instance) {
    // A null instance is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
