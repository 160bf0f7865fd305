/*
 * Dagger member injector for MyOrderPresent: it keeps a DataManager provider and, on each
 * injectMembers call, fetches an instance and assigns it to the presenter's inherited dataManager
 * field.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderPresent_MembersInjector
        implements MembersInjector<MyOrderPresent> {
    private final Provider<DataManager> dataManagerProvider;

    public MyOrderPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {

        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<MyOrderPresent> create(Provider<DataManager> dataManagerProvider) {
        return new MyOrderPresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(MyOrderPresent instance) {
        // A null target is rejected before the provider is asked for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
