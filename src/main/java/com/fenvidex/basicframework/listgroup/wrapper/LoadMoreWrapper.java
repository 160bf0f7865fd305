/*
 * Wraps an inner RecyclerView adapter with a footer item whose look follows a three-value load
 * state, and uses the footer's binding as the trigger to load the next page. Callers report
 * results through setLoadMoreState or refreshLoadMore. Each of these calls, and a retry click,
 * rebinds the footer through notifyLoadMoreChanged. Binding in the loading state posts at most one
 * onLoadMoreRequested until the isLoading flag is cleared again. Binding, click handling and the
 * posted callback all run on the main thread.
 */
package com.fenvidex.basicframework.listgroup.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvidex.basicframework.loading.Scene;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.belvozo.fenvidex.R;

/**
 * 加载更多：底部条目显示“加载中 / 加载失败点击重试 / 没有更多数据”。
 * 状态为 {@link #STATE_LOADING} 的底部条目显示出来时回调 {@link OnLoadMoreListener#onLoadMoreRequested()}（每次状态重置只回调一次）。
 */
public class LoadMoreWrapper extends AbsLoadMoreWrapper {

    /** 加载中（还可以加载更多） */
    public static final int STATE_LOADING = 0;
    /** 加载失败，点击重试 */
    public static final int STATE_ERROR = 1;
    /** 没有更多数据 */
    public static final int STATE_NO_MORE = 2;

    /** ResponseErrorHandle 中无网络的错误码 */
    private static final int CODE_NO_NETWORK = -1001;

    private final Scene mScene;
    /**
     * Bound to the main looper so the request callback runs after the current layout pass, not
     * inside the footer's bind.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts in the loading state, so the first bind of the footer requests a page if a listener
     * is set.
     */
    private int mLoadState = STATE_LOADING;
    /**
     * Read only to choose the error text; when it is null, the non-network error text is used.
     */
    private ErrorThrowable mThrowable;
    /** 已回调加载更多，等待结果 */
    private boolean isLoading;

    public LoadMoreWrapper(RecyclerView.Adapter innerAdapter, Scene scene) {
        super(innerAdapter);
        // A null scene falls back to Scene.DEFAULT, so later Scene lookups never receive null.
        mScene = scene == null ? Scene.DEFAULT : scene;
    }

    @Override
    protected View createLoadMoreView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(Scene.getLoadingMoreViewLayout(mScene), parent, false);
    }

    @Override
    protected void bindLoadMoreView(View loadMoreView) {
        View progress = loadMoreView.findViewById(R.id.fw_load_more_progress);
        TextView tvText = (TextView) loadMoreView.findViewById(R.id.fw_load_more_text);
        switch (mLoadState) {
            case STATE_ERROR:
                progress.setVisibility(View.GONE);
                // Only CODE_NO_NETWORK selects the network error text: code -1001 gives true,
                // while any other code or a null throwable gives false.
                boolean isNetError = mThrowable != null && mThrowable.code == CODE_NO_NETWORK;
                tvText.setText(Scene.getLoadMoreErrorText(mScene, isNetError));
                // Retry switches to loading and clears isLoading before rebinding, so the rebind
                // reaches the loading branch and sends a fresh request.
                loadMoreView.setOnClickListener(v -> {
                    //点击重试
                    mLoadState = STATE_LOADING;
                    isLoading = false;
                    notifyLoadMoreChanged();
                });
                break;
            case STATE_NO_MORE:
                progress.setVisibility(View.GONE);
                // Passes the inner adapter's item count along with the scene to choose the no-more
                // text.
                tvText.setText(Scene.getLoadingMoreNoDataText(mScene, mInnerAdapter.getItemCount()));
                loadMoreView.setOnClickListener(null);
                // Clearing the listener does not reset clickability that an earlier error-state
                // listener turned on, so it is switched off explicitly.
                loadMoreView.setClickable(false);
                break;
            case STATE_LOADING:
            default:
                progress.setVisibility(View.VISIBLE);
                tvText.setText(R.string.fw_loading_more);
                loadMoreView.setOnClickListener(null);
                loadMoreView.setClickable(false);
                // isLoading keeps repeated binds from calling the listener again while a request
                // is pending.
                if (!isLoading && mOnLoadMoreListener != null) {
                    isLoading = true;
                    //不在 RecyclerView 布局过程中回调
                    mHandler.post(() -> {
                        // Checked again when the post runs, because the state or listener may have
                        // changed in between; for example, a switch to STATE_NO_MORE before it
                        // runs drops the request.
                        if (mLoadState == STATE_LOADING && mOnLoadMoreListener != null)
                            mOnLoadMoreListener.onLoadMoreRequested();
                    });
                }
                break;
        }
    }

    /**
     * 恢复到初始的加载中状态（不刷新条目）
     *
     * @param isLoading 是否视为已在加载（true 时底部条目显示时不再回调加载更多）
     */
    public void resetLoading(boolean isLoading) {
        // Does not notify the adapter; passing true marks a request as already pending, so the
        // next loading bind will not call the listener.
        this.mLoadState = STATE_LOADING;
        this.mThrowable = null;
        this.isLoading = isLoading;
    }

    /**
     * 新数据已显示：恢复加载中状态并刷新底部条目（底部条目仍可见时会继续加载下一页）
     */
    public void refreshLoadMore() {
        // Passing false lets the next bind request another page straight away if the footer is
        // still on screen.
        resetLoading(false);
        notifyLoadMoreChanged();
    }

    /**
     * @param loadState {@link #STATE_LOADING}、{@link #STATE_ERROR}、{@link #STATE_NO_MORE}
     */
    public void setLoadMoreState(ErrorThrowable throwable, int loadState) {
        // Any value other than STATE_ERROR or STATE_NO_MORE binds as loading through the default
        // branch; clearing isLoading lets that bind request again.
        mLoadState = loadState;
        mThrowable = throwable;
        isLoading = false;
        notifyLoadMoreChanged();
    }

    private void notifyLoadMoreChanged() {
        // Skips notifying when hasLoadMore reports no footer to rebind.
        if (hasLoadMore())
            notifyItemChanged(getLoadMorePosition());
    }
}
