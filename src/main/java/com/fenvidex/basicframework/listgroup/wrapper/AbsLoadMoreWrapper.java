/*
 * Adapter decorator that forwards every position below the inner item count to the inner adapter
 * and serves one trailing row from createLoadMoreView and bindLoadMoreView. setLoadMoreGone
 * removes or restores that row and refreshes the whole list. Positions need no shifting because
 * the extra row comes after all inner rows.
 */
package com.fenvidex.basicframework.listgroup.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在被包装的适配器末尾加一个“加载更多”条目
 */
@SuppressWarnings("unchecked")
public abstract class AbsLoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept near Integer.MAX_VALUE to stay apart from the inner adapter's view types; an inner row
     * using this type would get the load-more view.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    protected final RecyclerView.Adapter mInnerAdapter;
    protected OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoadMoreGone;

    public AbsLoadMoreWrapper(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * 创建加载更多布局
     */
    protected abstract View createLoadMoreView(ViewGroup parent);

    /**
     * 加载更多布局显示时按当前状态绑定
     */
    protected abstract void bindLoadMoreView(View loadMoreView);

    public AbsLoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    /**
     * 隐藏（不再显示）加载更多条目
     */
    public void setLoadMoreGone(boolean gone) {
        if (isLoadMoreGone != gone) {
            isLoadMoreGone = gone;
            // Only a real change triggers notifyDataSetChanged, since the item count shifts by
            // one.
            notifyDataSetChanged();
        }
    }

    protected boolean hasLoadMore() {
        return !isLoadMoreGone;
    }

    /**
     * 加载更多条目的位置
     */
    protected int getLoadMorePosition() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isLoadMorePosition(int position) {
        // E.g. inner count 10: positions 0 to 9 go to the inner adapter, position 10 is the
        // load-more row, and getItemCount returns 11.
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position))
            return ITEM_TYPE_LOAD_MORE;
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        if (viewType == ITEM_TYPE_LOAD_MORE)
            return new RecyclerView.ViewHolder(createLoadMoreView(parent)) {
            };
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            bindLoadMoreView(holder.itemView);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
