/*
 * A Dagger members injector that fills the dataManager field of an already built MessagePresent
 * from a provider; create builds the injector.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePresent_MembersInjector implements MembersInjector<MessagePresent> {

    private final Provider<DataManager> dataManagerProvider;

    public MessagePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<MessagePresent> create(Provider<DataManager> dataManagerProvider) {
        return new MessagePresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(MessagePresent instance) {
        // A null target fails at once instead of partly injecting.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried again on each injection.
        instance.dataManager = dataManagerProvider.get();
    }
}
