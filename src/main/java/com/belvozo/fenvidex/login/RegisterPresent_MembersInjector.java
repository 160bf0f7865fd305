/*
 * Fills in the DataManager field of an already built RegisterPresent as Dagger's members injector,
 * taking the value from the Provider passed to the constructor or to create.
 */
package com.belvozo.fenvidex.login;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresent_MembersInjector implements MembersInjector<RegisterPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public RegisterPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RegisterPresent> create(Provider<DataManager> dataManagerProvider) {
    return new RegisterPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RegisterPresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible inside this package; each call asks
    // the provider again.
    instance.dataManager = dataManagerProvider.get();
  }
}
