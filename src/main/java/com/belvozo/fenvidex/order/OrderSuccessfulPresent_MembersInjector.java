/*
 * Fills the dataManager field of an OrderSuccessfulPresent from a Provider given at construction,
 * and create is simply a factory for the same object. injectMembers rejects a null target with a
 * NullPointerException before touching the provider, so the provider is asked exactly once per
 * successful injection.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSuccessfulPresent_MembersInjector implements MembersInjector<OrderSuccessfulPresent> {
    private final Provider<DataManager> dataManagerProvider;

    public OrderSuccessfulPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<OrderSuccessfulPresent> create(Provider<DataManager> dataManagerProvider) {
        return new OrderSuccessfulPresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(OrderSuccessfulPresent instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
