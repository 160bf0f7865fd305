/*
 * Dagger factory for the URL string: each get calls NetworkModule.provideUrl and rejects a null
 * result with NullPointerException.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUrlFactory implements Factory<String> {
    private final NetworkModule module;

    public NetworkModule_ProvideUrlFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.provideUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NetworkModule module) {
        return new NetworkModule_ProvideUrlFactory(module);
    }
}
