/*
 * Dagger member injector for OrderDetailsPresent: it stores a DataManager provider and, on each
 * injectMembers call, assigns a freshly fetched instance to the presenter's public dataManager
 * field.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsPresent_MembersInjector
        implements MembersInjector<OrderDetailsPresent> {
    private final Provider<DataManager> dataManagerProvider;

    public OrderDetailsPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {

        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<OrderDetailsPresent> create(Provider<DataManager> dataManagerProvider) {
        return new OrderDetailsPresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(OrderDetailsPresent instance) {
        // A null target throws NullPointerException before the provider's get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
