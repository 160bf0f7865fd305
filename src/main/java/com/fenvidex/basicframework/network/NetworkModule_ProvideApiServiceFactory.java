/*
 * Supplies ApiService by taking a RetrofitDao from daoProvider and letting the module create the
 * Retrofit-backed service from it.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;

    private final Provider<RetrofitDao> daoProvider;

    public NetworkModule_ProvideApiServiceFactory(
            NetworkModule module, Provider<RetrofitDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    @Override
    public ApiService get() {
        // Every call reaches daoProvider and the module again, since nothing is stored here. A
        // null service fails at once with the message below instead of surfacing later.
        return Preconditions.checkNotNull(
                module.provideApiService(daoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(
            NetworkModule module, Provider<RetrofitDao> daoProvider) {
        return new NetworkModule_ProvideApiServiceFactory(module, daoProvider);
    }
}
