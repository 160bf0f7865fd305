/*
 * Builds the networking objects once, in its constructor, and hands them out through getters.
 * First an OkHttp client is built with timeouts, the common-parameters interceptor and a logging
 * interceptor. Next an RxCache proxy for ApiServiceCache is built that persists through Gson into
 * the given directory. Last a Retrofit instance is built with the given converter, an RxJava call
 * adapter and that client. The SSL helper methods stand apart, and the constructor does not call
 * them.
 */
package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.network.rxcache.GsonSpeaker;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitDao {
    /**
     * Set once in the constructor and returned as is by getApiServiceCache.
     */
    private ApiServiceCache mCacheProviders;
    private OkHttpClient okHttpClient;
    private Retrofit mRetrofit;

    /**
     * @param baseUrl             服务器地址
     * @param cacheFileDir        缓存文件目录地址
     * @param iBuildPublicParams  获取通用参数
     */


    public RetrofitDao(String baseUrl, File cacheFileDir,
                       boolean netRequestLogToggle,
                       Converter.Factory factory,
                       IBuildPublicParams iBuildPublicParams) {

        // The client is built before Retrofit because Retrofit takes it as its transport.
        // Application interceptors run in the order they are added, so the logger sees requests
        // after the common parameters are added. getBasicParamsBuilder is called only once here,
        // so later changes come only from the builder's dynamic hook. Timeouts are 10 seconds to
        // connect and write and 30 seconds to read.
        if (null == mRetrofit) {
            //Okhttp
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(iBuildPublicParams.getBasicParamsBuilder().build())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(netRequestLogToggle ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();

            //RxCache
            mCacheProviders = new RxCache.Builder()
                    .persistence(cacheFileDir, new GsonSpeaker())
                    .using(ApiServiceCache.class);

            //Retrofit
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(factory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
    }

    /**
     * Implementations return a builder that is turned into the parameters interceptor; RetrofitDao
     * calls this once per instance.
     */
    public interface IBuildPublicParams {
        BasicParamsInterceptor.Builder getBasicParamsBuilder();
    }


    /**
     * Returns the Retrofit instance built in the constructor; getApiServiceCache below works the
     * same way for the cache proxy.
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public ApiServiceCache getApiServiceCache() {
        return mCacheProviders;
    }


    /**
     * Builds a TLS context around a CustomTrustManager and returns its socket factory. If
     * getInstance or init throws, the exception is dropped and the method returns null.
     */
    public SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new CustomTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignore) {

        }
        return ssfFactory;
    }

    /**
     * Each call returns a new verifier that rejects a null hostname or session and otherwise
     * passes the check to the platform's default verifier.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return hostname != null && session != null
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
