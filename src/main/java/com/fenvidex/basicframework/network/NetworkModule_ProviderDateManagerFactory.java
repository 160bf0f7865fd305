/*
 * Builds the DataManager by resolving ApiService and ApiServiceCache through their providers and
 * passing both to the module.
 */
package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.manager.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProviderDateManagerFactory implements Factory<DataManager> {
    private final NetworkModule module;

    /**
     * Yields the Retrofit-created service used for direct network calls.
     */
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Yields the RxCache proxy taken from the same RetrofitDao binding.
     */
    private final Provider<ApiServiceCache> apiServiceCacheProvider;

    public NetworkModule_ProviderDateManagerFactory(
            NetworkModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiServiceCache> apiServiceCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.apiServiceCacheProvider = apiServiceCacheProvider;
    }

    @Override
    public DataManager get() {
        // Java evaluates arguments left to right, so ApiService is resolved before
        // ApiServiceCache. Each one reaches a RetrofitDao through its own provider chain, and both
        // providers are called again on every get.
        return Preconditions.checkNotNull(
                module.providerDateManager(apiServiceProvider.get(), apiServiceCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that mirrors the constructor's argument order.
     */
    public static Factory<DataManager> create(
            NetworkModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiServiceCache> apiServiceCacheProvider) {
        return new NetworkModule_ProviderDateManagerFactory(
                module, apiServiceProvider, apiServiceCacheProvider);
    }
}
