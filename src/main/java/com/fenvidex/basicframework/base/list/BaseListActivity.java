/*
 * Base list screen: on creation it inflates a list layout into a ViewStub the subclass chooses,
 * sets up pull-to-refresh, a load-more footer wrapper and a manager for the loading, empty and
 * retry pages, then asks the presenter for the first page. The presenter answers through the
 * IListView callbacks here. They pass item changes to mLoadMoreWrapper, the adapter set on the
 * RecyclerView, and switch between the loading, content, empty and retry pages. A refresh and a
 * load-more both end in the presenter's requestListData, with true for a reload and false for the
 * next page. Most callbacks skip their work while the fields built in onCreate are still null.
 */
package com.fenvidex.basicframework.base.list;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.listgroup.wrapper.AbsLoadMoreWrapper;
import com.fenvidex.basicframework.listgroup.wrapper.HeaderAndFooterWrapper;
import com.fenvidex.basicframework.listgroup.wrapper.LoadMoreWrapper;
import com.fenvidex.basicframework.loading.LoadingAndRetryManager;
import com.fenvidex.basicframework.loading.OnLoadingAndRetryListener;
import com.fenvidex.basicframework.loading.SimpleLoadingAndRetryListener;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.belvozo.fenvidex.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * D is the list item type; P is the presenter that supplies the list data and serves
 * requestListData.
 */
public abstract class BaseListActivity<D, P extends BaseListPresent> extends BaseActivity<P> implements IListView<D>, AbsLoadMoreWrapper.OnLoadMoreListener {
    /**
     * Null when the config disables refresh, so each refresh-related call checks it first.
     */
    private PtrFrameLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter baseAdapter;
    /**
     * Adapter actually set on the RecyclerView: a LoadMoreWrapper around baseAdapter when
     * load-more is enabled, otherwise baseAdapter itself. Item notifications are sent here rather
     * than to baseAdapter.
     */
    private RecyclerView.Adapter mLoadMoreWrapper;
    private LoadingAndRetryManager mLoadingAndRetryManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh config is passed to getListLayoutViewId so the subclass can set its flags there;
        // refresh, load-more and scene are read only after that call.
        ListViewConfig listViewConfig = new ListViewConfig();
        //根据配置填充列表布局
        ViewStub mViewStub = findView(getListLayoutViewId(listViewConfig));
        // With refresh enabled the stub is filled with the pull-to-refresh layout, otherwise with
        // the plain list layout.
        mViewStub.setLayoutResource(listViewConfig.isRefreshEnable() ? R.layout.layout_list_refresh_loadmore : R.layout.layout_list);
        View mWrapView = mViewStub.inflate();
        OnLoadingAndRetryListener mOnLoadingAndRetryListener = getLoadingAndRetryListener();
        if (mOnLoadingAndRetryListener == null) {
            mOnLoadingAndRetryListener = new SimpleLoadingAndRetryListener(listViewConfig.getScene()) {
                @Override
                public void onRetryClickListener() {
                    //重试点击回调
                    requestRefreshData(true);
                }
            };
        }
        // The loading, empty and retry states for the inflated list view are shown through this
        // manager.
        mLoadingAndRetryManager = new LoadingAndRetryManager(mWrapView, mOnLoadingAndRetryListener);
        if (listViewConfig.isRefreshEnable()) {
            refreshLayout = (PtrFrameLayout) mWrapView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnabled(true);
            // A pull passes false, so the full-page loading view is skipped while the pull
            // indicator shows progress.
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    requestRefreshData(false);
                }
            });
        }
        // The refresh layout's root is a PtrFrameLayout holding the list under id rvList; the
        // plain layout's root is the RecyclerView itself.
        if (mWrapView instanceof PtrFrameLayout) {
            mRecyclerView = (RecyclerView) mWrapView.findViewById(R.id.rvList);
        } else {
            mRecyclerView = (RecyclerView) mWrapView;
        }
        //初始化RecyclerView
        initRecycleView(mRecyclerView);
        // A vertical LinearLayoutManager is the default, used only if initRecycleView set no
        // layout manager.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        //获取适配器
        baseAdapter = getListAdapter(mRecyclerView, getPresenter().getListData());
        // With load-more enabled, this screen becomes the wrapper's load-more listener, so
        // reaching the footer calls onLoadMoreRequested.
        if (listViewConfig.isLoadMoreEnable()) {
            mLoadMoreWrapper = new LoadMoreWrapper(baseAdapter, listViewConfig.getScene());
            ((LoadMoreWrapper) mLoadMoreWrapper).setOnLoadMoreListener(this);
        } else {
            mLoadMoreWrapper = baseAdapter;
        }
        //设置RecyclerView的适配器
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        //请求页面刷新数据
        requestRefreshData(true);
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecycleView(RecyclerView rvList) {
    }

    /**
     * 设置刷新是否可用
     */
    public void setRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * 设置加载更多是否可用
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mLoadMoreWrapper != null && (mLoadMoreWrapper instanceof LoadMoreWrapper)) {
            ((LoadMoreWrapper) mLoadMoreWrapper).setLoadMoreGone(!enable);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多时结束刷新状态
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // Ends the pull animation so a refresh and a load-more are not both shown as running.
            refreshLayout.refreshComplete();
        }
        // False asks for the next page; requestRefreshData passes true for a reload.
        getPresenter().requestListData(false);
    }

    /**
     * 刷新数据请求
     *
     * @param isFirstLoading 是否首次加载，为true时显示加载页面
     */
    public void requestRefreshData(boolean isFirstLoading) {
        //恢复到初始化加载更多布局的状态
        if (mLoadMoreWrapper != null && (mLoadMoreWrapper instanceof LoadMoreWrapper)) {
            ((LoadMoreWrapper) mLoadMoreWrapper).resetLoading(false);
        }
        // Only the first load and retry clicks cover the screen with the loading page; a pull
        // passes false.
        if (isFirstLoading) {
            showLoadingPage();
        }
        getPresenter().requestListData(true);
    }

    /**
     * Subclasses that override this must call super. It resets the load-more footer, and for
     * refresh results it ends the pull animation; load-more results leave a running pull as it is.
     */
    @CallSuper
    @Override
    public void showListItems(boolean isRefresh, List<D> mList) {
        if (mLoadMoreWrapper != null && (mLoadMoreWrapper instanceof LoadMoreWrapper)) {
            ((LoadMoreWrapper) mLoadMoreWrapper).refreshLoadMore();
        }
        if (isRefresh && refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mLoadMoreWrapper != null && itemCount > 0) {
            // A single item uses notifyItemChanged; a count of zero or less does nothing.
            if (itemCount == 1) {
                mLoadMoreWrapper.notifyItemChanged(positionStart);
            } else {
                mLoadMoreWrapper.notifyItemRangeChanged(positionStart, itemCount);
            }
        }
    }

    /**
     * 局部添加
     */
    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount, int listItemSize) {
        if (mLoadMoreWrapper != null && itemCount > 0) {
            // When listItemSize is 0 the whole adapter is rebound and the content view replaces
            // the loading or empty page.
            if (listItemSize == 0) {
                mLoadMoreWrapper.notifyDataSetChanged();
                showLoadingContent();
            } else {
                if (itemCount == 1) {
                    mLoadMoreWrapper.notifyItemInserted(positionStart);
                } else {
                    mLoadMoreWrapper.notifyItemRangeInserted(positionStart, itemCount);
                }
                // Rows after the inserted block are rebound too, starting at positionStart +
                // itemCount.
                notifyItemRangeChanged(positionStart + itemCount, listItemSize - positionStart);
            }
        }
    }

    @Override
    public void notifyItemRangeRemoved(boolean isEmpty, int positionStart, int itemCount, int listItemSize) {
        if (mLoadMoreWrapper != null && itemCount > 0) {
            if (itemCount == 1) {
                mLoadMoreWrapper.notifyItemRemoved(positionStart);
            } else {
                mLoadMoreWrapper.notifyItemRangeRemoved(positionStart, itemCount);
            }
            if (isEmpty) {
                showLoadingEmpty();
            } else {
                // Rebinds the rows after the removed block, less footers; e.g. start 2, 1 removed,
                // size 10, 1 footer gives a count of 10 - 2 - 1 - 1 = 6 from position 2.
                notifyItemRangeChanged(positionStart, listItemSize - positionStart - itemCount - getFooterViewSize());
            }
        }
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        // Negative positions are ignored; after the move, both end positions are rebound as well.
        if (mLoadMoreWrapper != null && fromPosition >= 0 && toPosition >= 0) {
            mLoadMoreWrapper.notifyItemMoved(fromPosition, toPosition);
            mLoadMoreWrapper.notifyItemChanged(fromPosition);
            mLoadMoreWrapper.notifyItemChanged(toPosition);
        }
    }

    /**
     * Footers are counted on the adapter set on the RecyclerView, while headers are counted on
     * baseAdapter; each returns 0 when that adapter is not a HeaderAndFooterWrapper.
     */
    @Override
    public int getFooterViewSize() {
        RecyclerView.Adapter mAdapter = null;
        if (mRecyclerView != null) {
            mAdapter = mRecyclerView.getAdapter();
        }
        if (mAdapter != null && (mAdapter instanceof HeaderAndFooterWrapper)) {
            return ((HeaderAndFooterWrapper) mAdapter).getFootersCount();
        }
        return 0;
    }

    @Override
    public int getHeaderViewSize() {
        if (baseAdapter != null && (baseAdapter instanceof HeaderAndFooterWrapper)) {
            return ((HeaderAndFooterWrapper) baseAdapter).getHeadersCount();
        }
        return 0;
    }

    @Override
    public void showLoadMoreState(ErrorThrowable throwable, int loadState) {
        // Leaves the loading page first so the footer state is visible in the list.
        showLoadingContent();
        if (mLoadMoreWrapper != null) {
            ((LoadMoreWrapper) mLoadMoreWrapper).setLoadMoreState(throwable, loadState);
        }
    }

    @Override
    public void showLoadingContent() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showLoadingContent();
        }
    }

    @Override
    public void showLoadingEmpty() {
        // The pull animation is ended before the empty page is shown.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showLoadingEmpty();
        }
    }

    @Override
    public void showLoadingRetry(ErrorThrowable throwable) {
        // The pull animation is ended before the retry page is shown for this error.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showLoadingRetry(throwable);
        }
    }

    @Override
    public void showLoadingPage() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showLoadingPage();
        }
    }

    /**
     * 获取数据后初始化界面
     */
    @Override
    public void initViewAfterGetData() {
    }

    /**
     * 获取列表布局id 和是否显示刷新布局或者加载更多布局
     */
    public abstract int getListLayoutViewId(ListViewConfig config);

    /**
     * 获取列表适配器
     */
    public abstract RecyclerView.Adapter getListAdapter(RecyclerView rvList, List<D> mList);

    /**
     * 加载失败点击重试,空状态点击刷新的监听器 返回null时使用默认监听器
     */
    public OnLoadingAndRetryListener getLoadingAndRetryListener() {
        // Returning null makes onCreate use a default listener whose retry click calls
        // requestRefreshData(true).
        return null;
    }

    /**
     * Null until onCreate has inflated the list.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
