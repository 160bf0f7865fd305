/*
 * Dagger factory that supplies the cache directory File. Each get passes the Context from
 * appProvider to NetworkModule.provideCacheFileDir. A null result throws NullPointerException with
 * the given message instead of being injected. create is a static shortcut to the constructor.
 */
package com.fenvidex.basicframework.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_ProvideCacheFileDirFactory implements Factory<File> {
    private final NetworkModule module;

    private final Provider<Context> appProvider;

    public NetworkModule_ProvideCacheFileDirFactory(NetworkModule module, Provider<Context> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public File get() {
        // The Context is fetched from the provider on every call, not stored.
        return Preconditions.checkNotNull(
                module.provideCacheFileDir(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<File> create(NetworkModule module, Provider<Context> appProvider) {
        return new NetworkModule_ProvideCacheFileDirFactory(module, appProvider);
    }
}
