/*
 * Fills the injected dataManager field of an UploadMemoPresent for Dagger. The constructor or the
 * static create factory keeps the Provider, and each injectMembers call asks it for one
 * DataManager and assigns it.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadMemoPresent_MembersInjector implements MembersInjector<UploadMemoPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public UploadMemoPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<UploadMemoPresent> create(Provider<DataManager> dataManagerProvider) {
    return new UploadMemoPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(UploadMemoPresent instance) {
    // A null target fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
