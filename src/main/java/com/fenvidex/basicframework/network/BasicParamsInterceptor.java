/*
 * OkHttp interceptor that appends query parameters to each outgoing request URL: fixed pairs set
 * through Builder, plus pairs that an optional IDynamicParams adds on every request. The merged
 * pairs are written in insertion order.
 */
package com.fenvidex.basicframework.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 给每个请求的 URL 加上公共参数：固定参数（addParam）和每次请求时取得的动态参数（IDynamicParams）
 */
public class BasicParamsInterceptor implements Interceptor {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private IDynamicParams dynamicParams;

    private BasicParamsInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        // A fresh copy for each request lets the dynamic callback write freely without touching
        // the fixed pairs; a dynamic key equal to a fixed one replaces it for this request only.
        Map<String, String> params = new LinkedHashMap<>(urlParams);
        if (dynamicParams != null)
            dynamicParams.setDynamicParams(params);

        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter appends, keeping any same-named parameter already in the URL.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }

    /**
     * 动态参数（如 token），每次请求都会调用
     */
    public interface IDynamicParams {
        void setDynamicParams(Map<String, String> urlParams);
    }

    public static class Builder {
        /**
         * Each Builder creates one interceptor up front and build returns that same object, so
         * addParam after build still changes it.
         */
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.urlParams.put(key, value);
            return this;
        }

        public Builder setDynamicParams(IDynamicParams dynamicParams) {
            interceptor.dynamicParams = dynamicParams;
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
