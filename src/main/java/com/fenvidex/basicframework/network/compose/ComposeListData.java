/*
 * Builds a transformer with the same network check, scheduling and error mapping as ComposeData.
 * On success it passes the whole Response on, so callers keep code and message beside data.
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
 * 与 ComposeData 相同的处理，但成功时向下传递整个 Response（列表页需要 data 之外的字段）
 */
public class ComposeListData {

    /**
     * Input and output share type T, so a Response subclass keeps its own fields downstream.
     */
    public static <T extends Response> Observable.Transformer<T, T> newCompose() {
        // The connectivity check runs per subscription through defer; a non-zero code becomes
        // ErrorThrowable before errorResumeFunc maps every error.
        return observable -> Observable
                .defer(() -> NetworkUtils.isNetworkAvailable() ? observable : Observable.<T>error(new NoNetworkException()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> response.isSuccess()
                        ? Observable.just(response)
                        : Observable.<T>error(new ErrorThrowable(response.code, response.message)))
                .onErrorResumeNext(ResponseErrorHandle.<T>errorResumeFunc());
    }
}
