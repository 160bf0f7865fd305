/*
 * OkHttp interceptor that logs each request and its response through Timber at a chosen detail
 * level and passes the request on unchanged. Each level adds to the output of the level before it.
 * NONE skips all work.
 */
package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.utils.Timber;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络请求日志（输出到 Timber）
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** 不输出 */
        NONE,
        /** 请求行和响应行 */
        BASIC,
        /** 另加请求与响应的头 */
        HEADERS,
        /** 另加请求与响应的内容 */
        BODY
    }

    /**
     * Response body logging is capped at 64 KiB (65536 bytes).
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    /**
     * volatile so a level set on one thread is seen by requests running on others.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so one request logs at a single level even if setLevel runs midway.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE)
            return chain.proceed(request);

        Timber.d("--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS || level == Level.BODY)
            Timber.d(request.headers().toString());
        RequestBody requestBody = request.body();
        if (level == Level.BODY && requestBody != null) {
            Buffer buffer = new Buffer();
            // The request body is written into a separate buffer and logged whole as UTF-8, with
            // no size cap, unlike the response.
            requestBody.writeTo(buffer);
            Timber.d(buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Failures are logged and rethrown, so callers still get the same IOException.
            Timber.e("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Nanoseconds are truncated to whole milliseconds; for example, 2,500,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Timber.d("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.HEADERS || level == Level.BODY)
            Timber.d(response.headers().toString());
        if (level == Level.BODY && response.body() != null)
            Timber.d(response.peekBody(MAX_BODY_LOG).string());
        return response;
    }
}
