/*
 * Wires the networking stack as app-wide singletons. A base URL, a cache directory, a logging
 * flag, a converter factory and a common-parameters builder all go into one RetrofitDao. The API
 * service and the cached API service are both taken from that RetrofitDao, and the two together
 * build a DataManager. Dagger matches each provider's parameters by type and runs that provider
 * only after the providers it depends on.
 */
package com.fenvidex.basicframework.network;

import android.content.Context;
import android.text.TextUtils;

import com.fenvidex.basicframework.di.ForApplication;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.network.convert.MyGsonConverterFactory;
import com.belvozo.fenvidex.TestDataManager;

import dagger.Provides;

import java.io.File;
import java.util.Map;

import javax.inject.Singleton;

import retrofit2.Converter;

@dagger.Module
public class NetworkModule {

    /**
     * RetrofitDao turns this flag into an HTTP logging level: true gives BODY and false gives
     * NONE, so returning false turns request logging off.
     */
    @Singleton
    @Provides
    public boolean provideLogToggle() {
        return false;
    }

    /**
     * A system property overrides the server address; without it the literal default is used.
     * Retrofit rejects a base URL whose path does not end in "/", so an override must keep the
     * trailing slash.
     */
    @Singleton
    @Provides
    public String provideUrl() {
        return System.getProperty("fenvidex.server", "https://www.service.example/");
    }

    /**
     * The app's private files directory is created if it is missing and is then used as the
     * RxCache persistence directory.
     */
    @Singleton
    @Provides
    public File provideCacheFileDir(@ForApplication Context app) {
        File file = app.getFilesDir();
        if (null != file && !file.exists()) {
            file.mkdirs();
        }
        return app.getFilesDir();
    }

    @Singleton
    @Provides
    public RetrofitDao.IBuildPublicParams provideBuildPublicParams() {
        return new RetrofitDao.IBuildPublicParams() {
            @Override
            public BasicParamsInterceptor.Builder getBasicParamsBuilder() {
                BasicParamsInterceptor.Builder builder = new BasicParamsInterceptor.Builder();
                builder.setDynamicParams(new BasicParamsInterceptor.IDynamicParams() {
                    @Override
                    public void setDynamicParams(Map<String, String> urlParams) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (null != userInfo && !TextUtils.isEmpty(userInfo.token))
                            urlParams.put("token", userInfo.token);
                    }
                });
                // These fixed parameters sit on the builder next to the token added by the dynamic
                // hook.
                builder.addParam("client", "android");
                builder.addParam("ver", "1");
                builder.addParam("verName", "1.0");
                return builder;
            }
        };
    }


    @Singleton
    @Provides
    public Converter.Factory provideConvertFactory() {
        return MyGsonConverterFactory.create();
    }


    /**
     * The unqualified String, File and boolean parameters are matched by type alone, so adding a
     * second unqualified binding of any of those types would clash with the ones above.
     */
    @Singleton
    @Provides
    public RetrofitDao provideRetrofitDao(String url, File cacheFileDir,
                                          boolean toggle,
                                          Converter.Factory factory,
                                          RetrofitDao.IBuildPublicParams iBuildPublicParams) {
        return new RetrofitDao(url, cacheFileDir, toggle, factory, iBuildPublicParams);
    }

    @Singleton
    @Provides
    public ApiService provideApiService(RetrofitDao retrofitDao) {
        // Retrofit creates the ApiService implementation from that interface's annotations, using
        // the client and converter set up in RetrofitDao.
        return retrofitDao.getRetrofit().create(ApiService.class);
    }

    @Singleton
    @Provides
    public ApiServiceCache provideApiServiceCache(RetrofitDao retrofitDao) {
        // This reuses the RxCache proxy that the RetrofitDao constructor already built, instead of
        // building a new one.
        return retrofitDao.getApiServiceCache();
    }

    @Singleton
    @Provides
    public DataManager providerDateManager(ApiService apiService, ApiServiceCache apiServiceCache) {
        return new DataManager(apiService, apiServiceCache);
    }

    @Singleton
    @Provides
    public TestDataManager providerTestDataManager() {
        return new TestDataManager();
    }


}
