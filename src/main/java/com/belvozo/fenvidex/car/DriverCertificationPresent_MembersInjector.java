/*
 * Dagger MembersInjector for DriverCertificationPresent. It keeps the Provider given at creation
 * and, on each injectMembers call, assigns a value from it to the public dataManager field. It
 * must run before any presenter request, because addAuth, updateAvatar and authStatus all use
 * dataManager.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCertificationPresent_MembersInjector implements MembersInjector<DriverCertificationPresent> {
  public DriverCertificationPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DriverCertificationPresent> create(Provider<DataManager> dataManagerProvider) {
      return new DriverCertificationPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DriverCertificationPresent instance) {
    // A null target fails at once with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  private final Provider<DataManager> dataManagerProvider;
}
