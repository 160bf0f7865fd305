/*
 * Puts a FrameLayout in the content view's place and layout params in its parent, then switches
 * among the content, loading, empty and retry children by visibility. The three non-content views
 * are inflated on first use through the listener. The listener also attaches events to each of
 * them once, when it is created. Every show call goes through show, which hides the other views
 * and tells the listener only when the loading view becomes visible or stops being visible.
 */
package com.fenvidex.basicframework.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvidex.basicframework.network.exception.ErrorThrowable;

/**
 * 在内容 View 的位置放一个 FrameLayout，内容、加载中、空、重试四种布局在其中切换显示。
 * 加载中、空、重试布局第一次显示时才创建。
 */
public class LoadingAndRetryManager implements LoadingViewListener {

    /**
     * Takes the content view's old slot; all four views are its children.
     */
    private final FrameLayout mContainer;
    private final View mContentView;
    private final OnLoadingAndRetryListener mListener;
    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;

    public LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        mContentView = contentView;
        mListener = listener;
        mContainer = new FrameLayout(contentView.getContext());

        // The content view has to leave its old parent before it can be added to the container.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (parent != null) {
            // Reusing the index keeps the container's position among its siblings; it also takes
            // the content's layout params, or match-parent when there were none.
            int index = parent.indexOfChild(contentView);
            parent.removeViewAt(index);
            parent.addView(mContainer, index, lp != null ? lp : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (lp != null) {
            mContainer.setLayoutParams(lp);
        }
        // Inside the container the content fills it; its old params were moved to the container.
        mContainer.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showLoadingContent() {
        show(mContentView);
    }

    @Override
    public void showLoadingEmpty() {
        if (mEmptyView == null) {
            // The layout is inflated and its events attached only on first use; later calls reuse
            // the same view.
            mEmptyView = inflate(mListener.generateEmptyLayoutId());
            mListener.setEmptyEvent(mEmptyView);
        }
        show(mEmptyView);
    }

    @Override
    public void showLoadingRetry(ErrorThrowable errorThrowable) {
        if (mRetryView == null) {
            mRetryView = inflate(mListener.generateRetryLayoutId());
            mListener.setRetryEvent(mRetryView);
        }
        show(mRetryView);
        // Retry data is applied on every call, after showing, so each error refreshes the view
        // even though events were attached only once.
        mListener.setRetryViewData(errorThrowable);
    }

    @Override
    public void showLoadingPage() {
        if (mLoadingView == null) {
            mLoadingView = inflate(mListener.generateLoadingLayoutId());
            mListener.setLoadingEvent(mLoadingView);
        }
        show(mLoadingView);
    }

    private View inflate(int layoutId) {
        // Inflated against the container for correct layout params but not attached by the
        // inflater, then added hidden, so it stays out of sight until show picks it.
        View view = LayoutInflater.from(mContainer.getContext()).inflate(layoutId, mContainer, false);
        view.setVisibility(View.GONE);
        mContainer.addView(view);
        return view;
    }

    /**
     * 只显示 target，其它布局隐藏
     */
    private void show(View target) {
        // Captured before visibilities change, so the listener gets true only when loading goes
        // from hidden to shown and false only when it goes from shown to hidden; repeated
        // showLoadingPage calls send nothing.
        boolean wasLoading = mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE;
        // Views not yet inflated are null and skipped.
        for (View view : new View[]{mContentView, mLoadingView, mEmptyView, mRetryView}) {
            if (view != null)
                view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
        if (target == mLoadingView && !wasLoading) {
            mListener.showLoadingListener(true);
        } else if (target != mLoadingView && wasLoading) {
            mListener.showLoadingListener(false);
        }
    }
}
