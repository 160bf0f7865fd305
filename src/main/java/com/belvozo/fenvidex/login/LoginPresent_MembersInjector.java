/*
 * Sets the DataManager field on an already built LoginPresent for Dagger, using the Provider given
 * to the constructor or to the static create factory.
 */
package com.belvozo.fenvidex.login;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresent_MembersInjector implements MembersInjector<LoginPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LoginPresent> create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresent instance) {
    // A null instance fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the provider again rather than keeping one value in this
    // injector.
    instance.dataManager = dataManagerProvider.get();
  }
}
