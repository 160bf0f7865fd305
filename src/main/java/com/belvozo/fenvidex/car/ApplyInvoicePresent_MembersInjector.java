/*
 * Lets Dagger set ApplyInvoicePresent's dataManager field. create and the constructor only keep
 * the provider. Each injectMembers call throws a NullPointerException for a null instance and
 * otherwise assigns a new provider.get() result, so repeated injection overwrites the field.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyInvoicePresent_MembersInjector implements MembersInjector<ApplyInvoicePresent> {
  private final Provider<DataManager> dataManagerProvider;

  public ApplyInvoicePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ApplyInvoicePresent> create(
      Provider<DataManager> dataManagerProvider) {
    return new ApplyInvoicePresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ApplyInvoicePresent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

}
