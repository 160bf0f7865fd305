/*
 * Builds an RxJava transformer that turns a stream of Response envelopes into their data payloads.
 * It checks connectivity first, runs upstream on the io scheduler and delivers on the main thread.
 * Every error goes through one shared mapping.
 */
package com.fenvidex.basicframework.network.compose;

import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.network.ResponseErrorHandle;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.fenvidex.basicframework.network.exception.NoNetworkException;
import com.fenvidex.basicframework.utils.NetworkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求的统一处理：检查网络，子线程请求、主线程回调，code 不为 0 时转为 ErrorThrowable，
 * 成功时只向下传递 data（无 data 的成功响应传递 null），异常统一经 ResponseErrorHandle 转换
 */
public class ComposeData {

    /**
     * The input is the raw Response, so data is cast to T unchecked; a mismatched type fails only
     * where the subscriber uses the value.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<Response, T> newCompose() {
        // defer checks the network at subscribe time, once per subscription, and with no network
        // emits NoNetworkException without subscribing upstream. A non-zero code becomes
        // ErrorThrowable carrying the server code and message. Success emits data, or null when
        // there is none. Every error, network and transport failures included, then passes through
        // errorResumeFunc.
        return observable -> Observable
                .defer(() -> NetworkUtils.isNetworkAvailable() ? observable : Observable.<Response>error(new NoNetworkException()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> response.isSuccess()
                        ? Observable.just((T) response.data)
                        : Observable.<T>error(new ErrorThrowable(response.code, response.message)))
                .onErrorResumeNext(ResponseErrorHandle.<T>errorResumeFunc());
    }
}
