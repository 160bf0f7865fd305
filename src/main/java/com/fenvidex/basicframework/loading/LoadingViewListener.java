/*
 * Declares the four callbacks a page uses to switch between its content, a retry view given an
 * ErrorThrowable, an empty view and a loading view.
 */
package com.fenvidex.basicframework.loading;

import com.fenvidex.basicframework.network.exception.ErrorThrowable;

public interface LoadingViewListener {

    /**
     * 展示内容布局
     */
    void showLoadingContent();

    /**
     * 展示重试布局
     */
    void showLoadingRetry(ErrorThrowable errorThrowable);

    /**
     * 展示空布局
     */
    void showLoadingEmpty();

    /**
     * 展示加载布局
     */
    void showLoadingPage();

}
