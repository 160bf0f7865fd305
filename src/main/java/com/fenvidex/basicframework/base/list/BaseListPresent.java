/*
 * Drives a paged list: requestListData chooses a page and starts one restartable request, then
 * onListData or onListError merges the result into the shared list and tells the IListView what
 * changed. mRequestPage carries the page to the request factory and both callbacks; mCurrentPage
 * advances only when a page brings data.
 */
package com.fenvidex.basicframework.base.list;

import android.os.Bundle;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.listgroup.wrapper.LoadMoreWrapper;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 分页列表的 Presenter：刷新请求第 1 页，加载更多请求下一页；
 * 结果写入 {@link #getListData()} 返回的同一个列表（即适配器持有的列表），并驱动 {@link IListView}。
 * 某一页返回空列表时表示没有更多数据（接口不带每页条数，由服务器决定）。
 */
public abstract class BaseListPresent<D, V extends IListView> extends BasePresent<V> {

    /** 第一页的页码 */
    private static final int FIRST_PAGE = 1;

    private static final int REQUEST_LIST_DATA = 10001;

    @Inject
    public DataManager dataManager;

    private final List<D> mList = new ArrayList<>();
    /** 已加载到的页码，0 表示还没有数据 */
    private int mCurrentPage;
    /** 正在请求的页码 */
    private int mRequestPage = FIRST_PAGE;
    /** 刷新请求进行中 */
    private boolean isRefreshing;

    /**
     * 请求某一页的数据
     */
    public abstract Observable<Response<List<D>>> getListData(int page);

    /**
     * 适配器使用的列表（一直是同一个对象）
     */
    public List<D> getListData() {
        return mList;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambda reads mRequestPage when it runs, so requestListData must set the page
        // before calling start.
        restartableMyFirstCache(REQUEST_LIST_DATA,
                () -> getListData(mRequestPage),
                (view, response) -> onListData(view, response),
                (view, throwable) -> onListError(view, throwable));
    }

    /**
     * @param isRefresh true 刷新（第 1 页），false 加载下一页（刷新进行中时忽略）
     */
    public void requestListData(boolean isRefresh) {
        // Load-more calls are dropped while a refresh is running, so an old page cannot append to
        // freshly reset data.
        if (!isRefresh && isRefreshing)
            return;
        isRefreshing = isRefresh;
        // E.g. with pages 1 to 3 loaded, load more asks for page 4; a refresh always asks for page
        // 1.
        mRequestPage = isRefresh ? FIRST_PAGE : mCurrentPage + 1;
        start(REQUEST_LIST_DATA);
    }

    /**
     * 每次请求结束（成功或失败）后回调
     */
    protected void loadDataCallBack(V view) {
    }

    @SuppressWarnings("unchecked")
    private void onListData(V view, Response<List<D>> response) {
        isRefreshing = false;
        // A null response or null data counts as an empty page.
        List<D> data = response == null || response.data == null ? new ArrayList<>() : response.data;
        int header = view.getHeaderViewSize();
        if (mRequestPage == FIRST_PAGE) {
            int oldSize = mList.size();
            mList.clear();
            mList.addAll(data);
            mCurrentPage = FIRST_PAGE;
            // A non-empty first page passes listItemSize 0, which the view takes as a full
            // refresh; an empty one removes the old rows or shows the empty layout.
            if (!mList.isEmpty()) {
                //整体刷新并显示内容布局
                view.notifyItemRangeInserted(header, mList.size(), 0);
            } else if (oldSize > 0) {
                view.notifyItemRangeRemoved(true, header, oldSize, header + oldSize);
            } else {
                view.showLoadingEmpty();
            }
            view.showListItems(true, mList);
        } else if (data.isEmpty()) {
            // An empty later page means no more data; mCurrentPage stays put, so the next load
            // more asks for that page again.
            view.showLoadMoreState(null, LoadMoreWrapper.STATE_NO_MORE);
        } else {
            int oldSize = mList.size();
            mList.addAll(data);
            mCurrentPage = mRequestPage;
            // E.g. one header, 20 rows and 5 new ones: insert at position 21, count 5,
            // listItemSize 21.
            view.notifyItemRangeInserted(header + oldSize, data.size(), header + oldSize);
            view.showListItems(false, mList);
        }
        view.initViewAfterGetData();
        loadDataCallBack(view);
    }

    private void onListError(V view, ErrorThrowable throwable) {
        isRefreshing = false;
        // Errors leave the list and mCurrentPage untouched; a first-page failure shows the retry
        // layout, a later one the load-more error state.
        if (mRequestPage == FIRST_PAGE) {
            view.showLoadingRetry(throwable);
        } else {
            view.showLoadMoreState(throwable, LoadMoreWrapper.STATE_ERROR);
        }
        loadDataCallBack(view);
    }
}
