package com.fenvidex.basicframework.loading;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.fenvidex.basicframework.network.exception.ErrorThrowable;

/**
 * {@link LoadingAndRetryManager} 的布局和事件回调
 */
public abstract class OnLoadingAndRetryListener {

    /** 重试布局 */
    @LayoutRes
    public abstract int generateRetryLayoutId();

    /** 空布局 */
    @LayoutRes
    public abstract int generateEmptyLayoutId();

    /** 加载中布局 */
    @LayoutRes
    public abstract int generateLoadingLayoutId();

    /** 重试布局创建后调用一次（初始化控件、设置点击事件） */
    public abstract void setRetryEvent(View retryView);

    /** 空布局创建后调用一次 */
    public abstract void setEmptyEvent(View emptyView);

    /** 加载中布局创建后调用一次 */
    public abstract void setLoadingEvent(View loadingView);

    /** 每次显示重试布局时调用，设置错误信息 */
    public abstract void setRetryViewData(ErrorThrowable errorThrowable);

    /** 加载中布局显示(true)/隐藏(false) 时调用 */
    public abstract void showLoadingListener(boolean showLoading);
}
