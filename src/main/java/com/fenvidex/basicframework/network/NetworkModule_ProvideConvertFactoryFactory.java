/*
 * Dagger factory that returns NetworkModule.provideConvertFactory's result on each get, with no
 * caching here. It throws NullPointerException with the given message if the module returns null.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class NetworkModule_ProvideConvertFactoryFactory implements Factory<Converter.Factory> {
    private final NetworkModule module;

    public NetworkModule_ProvideConvertFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Converter.Factory get() {
        return Preconditions.checkNotNull(
                module.provideConvertFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Converter.Factory> create(NetworkModule module) {
        return new NetworkModule_ProvideConvertFactoryFactory(module);
    }
}
