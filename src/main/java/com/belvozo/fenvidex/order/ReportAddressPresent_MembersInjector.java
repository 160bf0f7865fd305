/*
 * Fills the dataManager field of a ReportAddressPresent with a DataManager taken from a provider;
 * a caller builds the injector through create, then calls injectMembers on each instance.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportAddressPresent_MembersInjector implements MembersInjector<ReportAddressPresent> {
    private final Provider<DataManager> dataManagerProvider;

    public ReportAddressPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ReportAddressPresent> create(Provider<DataManager> dataManagerProvider) {
        return new ReportAddressPresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(ReportAddressPresent instance) {
        // A null instance fails before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so sharing depends on the provider.
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
