/*
 * Fills the dataManager field of an existing ForgetPasswordPresent from a DataManager provider;
 * create or the constructor wraps the provider and injectMembers does the write.
 */
package com.belvozo.fenvidex.login;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordPresent_MembersInjector implements MembersInjector<ForgetPasswordPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ForgetPasswordPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ForgetPasswordPresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ForgetPasswordPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordPresent instance) {
    // Null targets throw before the provider is asked for a value, so no DataManager is fetched
    // for them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
