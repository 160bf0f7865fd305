/*
 * Presenter base that saves and restores its Icepick state along with the Nucleus presenter
 * lifecycle, carries a loading-dialog flag for the fragment, and sends errors from its request
 * helpers through one handler. Requests either register through restartableFirst or are split from
 * a Delivery. On both paths, an ErrorThrowable with code 401 shows its message and triggers
 * re-login instead of reaching the caller's onError, and any other Throwable is wrapped with code
 * -1.
 */
package com.fenvidex.basicframework.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.fenvidex.basicframework.utils.ToastUtil;

import icepick.Icepick;

import nucleus.presenter.RxPresenter;
import nucleus.presenter.delivery.Delivery;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;

public class BasePresent<View> extends RxPresenter<View> {

    /**
     * 是否显示加载对话框
     */
    private boolean isLoadingDialog;

    public boolean isLoadingDialog() {
        return isLoadingDialog;
    }

    /**
     * 设置显示加载对话框
     */
    public void setLoadingDialog(boolean loadingDialog) {
        isLoadingDialog = loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Icepick.restoreInstanceState(this, savedState);
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        Icepick.saveInstanceState(this, state);
    }

    @Override
    public <T> void restartableLatestCache(int restartableId, Func0<Observable<T>> observableFactory,
                                           Action2<View, T> onNext) {
        // Every call ends in a RuntimeException after registering, so subclasses must use the
        // error-handled helpers below.
        super.restartableLatestCache(restartableId, observableFactory, onNext);
        throw new RuntimeException("请使用restartableMyLatestCache 方法代替 restartableLatestCache");
    }

    @Override
    public <T> void restartableLatestCache(int restartableId, Func0<Observable<T>> observableFactory,
                                           Action2<View, T> onNext,
                                           @Nullable Action2<View, Throwable> onError) {
        super.restartableLatestCache(restartableId, observableFactory, onNext, onError);
        throw new RuntimeException("请使用restartableMyLatestCache 方法代替 restartableLatestCache");
    }

    /**
     * 发起请求触发onNext,
     *
     * @param restartableId      请求ID
     * @param getObservableFunc0 获取 Observable
     * @param onNext             成功时回调
     * @param onError            失败时回调
     */
    public <T> void restartableMyFirstCache(int restartableId,
                                            @NonNull Func0<Observable<T>> getObservableFunc0,
                                            @NonNull Action2<View, T> onNext,
                                            @Nullable Action2<View, ErrorThrowable> onError) {
        // Errors are adapted so that onError receives an ErrorThrowable, or nothing at all on a
        // 401.
        super.restartableFirst(restartableId, getObservableFunc0, onNext,
                (view, error) -> handleError(onError, view, error));
    }

    /**
     * 发起请求触发onNext,
     *
     * @param onNext  成功时回调
     * @param onError 失败时回调
     */
    public <T> Action1<Delivery<View, T>> getSubscribe(@NonNull Action2<View, T> onNext,
                                                       @Nullable Action2<View, ErrorThrowable>
                                                               onError) {
        // Returns an action for subscribing to a Delivery: split sends values to onNext and errors
        // through handleError.
        return (delivery) -> {
            Action2 errorAction = ((view, error) -> handleError(onError, (View) view, (Throwable)
                    error));
            delivery.split(onNext, errorAction);
        };
    }

    /**
     * 处理错误回调
     */
    private void handleError(@Nullable Action2<View, ErrorThrowable> onError, View view,
                             Throwable error) {
        // A 401 is handled here alone: a toast, then re-login, and onError is not called.
        if (error instanceof ErrorThrowable) {
            ErrorThrowable errorT = (ErrorThrowable) error;
            if (errorT.code == 401) {
                ToastUtil.showToast(errorT.msg);
                UserManager.getInstance().tokenTimeOutAndReLogin();
            } else if (onError != null) {
                onError.call(view, errorT);
            }
        } else {
            // Other throwables are logged and handed to onError as an ErrorThrowable built from
            // code -1 and the error's text; with a null onError the error is dropped after
            // logging.
            error.printStackTrace();
            if (onError != null)
                onError.call(view, new ErrorThrowable(-1, error.toString()));
        }
    }
}
