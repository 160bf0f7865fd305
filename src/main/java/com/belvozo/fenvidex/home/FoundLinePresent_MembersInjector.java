/*
 * Fills the dataManager fields of a FoundLinePresent from a DataManager provider, Dagger-style:
 * create or the constructor stores the provider, then injectMembers sets the fields on a given
 * instance.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundLinePresent_MembersInjector implements MembersInjector<FoundLinePresent> {
    private final Provider<DataManager> dataManagerProvider;

    public FoundLinePresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<FoundLinePresent> create(Provider<DataManager> dataManagerProvider) {
        return new FoundLinePresent_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(FoundLinePresent instance) {
        // A null instance is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class declares its own dataManager field, hidden by the subclass one
            ((BaseListPresent) instance).dataManager = this.dataManagerProvider.get();
            // Each field gets its own get() call, so whether both hold the same DataManager
            // depends on the provider's scope.
            instance.dataManager = this.dataManagerProvider.get();
        }
    }

}
