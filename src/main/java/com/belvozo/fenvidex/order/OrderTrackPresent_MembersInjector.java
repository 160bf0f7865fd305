/*
 * Fills the dataManager field of an OrderTrackPresent from a Provider given at construction, and
 * create is simply a factory for the same object. injectMembers throws a NullPointerException for
 * a null target before using the provider, so the provider is asked once per successful injection.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderTrackPresent_MembersInjector implements MembersInjector<OrderTrackPresent> {
    private final Provider<DataManager> dataManagerProvider;

    public OrderTrackPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<OrderTrackPresent> create(Provider<DataManager> dataManagerProvider) {
        return new OrderTrackPresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(OrderTrackPresent instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
