/*
 * Builds a RetrofitDao by pulling each of its five dependencies from its own provider and passing
 * them to the module's provideRetrofitDao. Nothing is resolved until get is called, so creating
 * this factory does not build the network stack.
 */
package com.fenvidex.basicframework.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideRetrofitDaoFactory implements Factory<RetrofitDao> {
    private final NetworkModule module;

    private final Provider<String> baseUrlProvider;

    private final Provider<File> cacheFileDirProvider;

    private final Provider<Boolean> logProvider;

    private final Provider<Converter.Factory> factoryProvider;

    private final Provider<RetrofitDao.IBuildPublicParams> iBuildPublicParamsProvider;

    /**
     * The constructor only stores the module and the providers; none of the providers is called
     * here.
     */
    public NetworkModule_ProvideRetrofitDaoFactory(
            NetworkModule module,
            Provider<String> baseUrlProvider,
            Provider<File> cacheFileDirProvider,
            Provider<Boolean> logProvider,
            Provider<Converter.Factory> factoryProvider,
            Provider<RetrofitDao.IBuildPublicParams> iBuildPublicParamsProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.cacheFileDirProvider = cacheFileDirProvider;
        this.logProvider = logProvider;
        this.factoryProvider = factoryProvider;
        this.iBuildPublicParamsProvider = iBuildPublicParamsProvider;
    }

    @Override
    public RetrofitDao get() {
        // The providers are called left to right in the order of provideRetrofitDao's parameters:
        // URL, directory, log flag, converter factory, parameters builder. All five types differ,
        // so a wrong order would not compile. The Boolean from logProvider is unboxed into the
        // boolean parameter, so a null from that provider would throw before the module runs.
        return Preconditions.checkNotNull(
                module.provideRetrofitDao(
                        baseUrlProvider.get(),
                        cacheFileDirProvider.get(),
                        logProvider.get(),
                        factoryProvider.get(),
                        iBuildPublicParamsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that takes the same arguments as the constructor, in the same order.
     */
    public static Factory<RetrofitDao> create(
            NetworkModule module,
            Provider<String> baseUrlProvider,
            Provider<File> cacheFileDirProvider,
            Provider<Boolean> logProvider,
            Provider<Converter.Factory> factoryProvider,
            Provider<RetrofitDao.IBuildPublicParams> iBuildPublicParamsProvider) {
        return new NetworkModule_ProvideRetrofitDaoFactory(
                module,
                baseUrlProvider,
                cacheFileDirProvider,
                logProvider,
                factoryProvider,
                iBuildPublicParamsProvider);
    }
}
