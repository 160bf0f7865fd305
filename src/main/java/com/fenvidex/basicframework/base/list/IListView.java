package com.fenvidex.basicframework.base.list;

import com.fenvidex.basicframework.loading.LoadingViewListener;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;

import java.util.List;

/**
 * 列表页面的 View，由 {@link BaseListPresent} 驱动
 */
public interface IListView<D> extends LoadingViewListener {

    /**
     * 列表数据已更新（BaseListPresent 在通知适配器之后调用）
     *
     * @param isRefresh true：第一页（刷新）的数据，此时结束下拉刷新；false：加载更多的数据
     * @param mList     适配器使用的列表
     */
    void showListItems(boolean isRefresh, List<D> mList);

    void notifyItemRangeChanged(int positionStart, int itemCount);

    /**
     * @param listItemSize 插入前列表的条数，为 0 时整体刷新
     */
    void notifyItemRangeInserted(int positionStart, int itemCount, int listItemSize);

    /**
     * @param isEmpty      删除后列表是否为空（为空时显示空布局）
     * @param listItemSize 删除前列表的条数
     */
    void notifyItemRangeRemoved(boolean isEmpty, int positionStart, int itemCount, int listItemSize);

    void notifyItemMoved(int fromPosition, int toPosition);

    int getFooterViewSize();

    int getHeaderViewSize();

    /**
     * 设置加载更多布局的状态
     *
     * @param loadState {@link com.fenvidex.basicframework.listgroup.wrapper.LoadMoreWrapper} 的 STATE_* 常量
     */
    void showLoadMoreState(ErrorThrowable throwable, int loadState);

    /**
     * 获取数据后初始化界面
     */
    void initViewAfterGetData();

    void closeLoadingDialog();
}
