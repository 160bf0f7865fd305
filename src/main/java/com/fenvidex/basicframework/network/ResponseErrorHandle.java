/*
 * Turns any error from a request stream into an ErrorThrowable carrying a code and message, and
 * supplies a retry predicate that reads that code. canRetry only sees 401 when an upstream
 * ErrorThrowable carried it, because errorResumeFunc itself only creates codes -1, -1000 and
 * -1001.
 */
package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.fenvidex.basicframework.network.exception.NoNetworkException;
import com.fenvidex.basicframework.utils.Timber;
import com.belvozo.fenvidex.R;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 将请求中的异常统一转换为ErrorThrowable：
 * Json解析错误   说明ApiService的返回的类型不对应，或者是Json解析器设置有问题
 * HTTP错误、服务器连接失败、超时   统一按服务器错误处理
 * 无网           传入是NoNetworkException
 * ErrorThrowable   服务器业务错误，直接返回
 * 其他错误：请查看异常的堆栈
 */

public class ResponseErrorHandle {
    /**
     * canRetry allows a retry only while retryCount is at most this value.
     */
    private static final int RETRY_TIME = 0;


    /**
     * The returned function always emits an error and never a value, so the stream still fails,
     * but always with an ErrorThrowable.
     */
    public static <T> Func1<Throwable, ? extends Observable<? extends T>> errorResumeFunc() {
        return throwable -> {
            if (throwable instanceof JsonParseException)
                return Observable.error(new ErrorThrowable(-1, AppManager.getString(R.string.error_gson_error)));
            else if (throwable instanceof HttpException
                    || throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException) {
                // HTTP status errors, unknown hosts, refused connections and timeouts all share
                // one server message and code -1.
                return Observable.error(new ErrorThrowable(-1, AppManager.getString(R.string.error_server_unknown)));
            } else if (throwable instanceof NoNetworkException) {
                return Observable.error(new ErrorThrowable(-1001, AppManager.getString(R.string.hint_network)));
            } else if (throwable instanceof ErrorThrowable) {
                // Server business errors are already converted, so they pass through and keep
                // their own code.
                return Observable.error(throwable);
            }
            String errorMessage;
            // A null throwable has no toString, so it gets a generic message instead.
            if (null == throwable)
                errorMessage = AppManager.getString(R.string.error_unknown);
            else
                errorMessage = throwable.toString();
            // For example, an IllegalStateException becomes code -1000, with its class name and
            // message as the text.
            return Observable.error(new ErrorThrowable(-1000, errorMessage));
        };
    }

    protected static Func2<Integer, Throwable, Boolean> canRetry() {
        return (retryCount, throwable) -> {
            boolean reRequest = false;
            // Any other error type, or a retryCount above RETRY_TIME, leaves the result false.
            if (retryCount <= RETRY_TIME && throwable instanceof ErrorThrowable) {
                // Only code 401, logged as an invalid token, permits a retry; every other code
                // ends the stream.
                if (((ErrorThrowable) throwable).code == 401) {
                    Timber.e("ResponseErrorHandle -> token失效");
                    reRequest = true;
                }
            }
            return reRequest;
        };
    }


}
