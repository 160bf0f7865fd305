/*
 * Fills the dataManager field of an OrderTypePresent, which the class inherits rather than
 * declares, from a Provider given at construction. create is a factory for the same object.
 * injectMembers throws a NullPointerException for a null target and otherwise assigns one provider
 * result.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderTypePresent_MembersInjector implements MembersInjector<OrderTypePresent> {
    private final Provider<DataManager> dataManagerProvider;

    public OrderTypePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<OrderTypePresent> create(Provider<DataManager> dataManagerProvider) {
        return new OrderTypePresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(OrderTypePresent instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
