/*
 * Adapter decorator that places added header views before the inner adapter's rows and footer
 * views after them. Each added view gets its own view type, which doubles as its key, so
 * onCreateViewHolder maps the type back to the stored view; inner positions are shifted by the
 * header count.
 */
package com.fenvidex.basicframework.listgroup.wrapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给被包装的适配器加头部和底部 View
 */
@SuppressWarnings("unchecked")
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFootViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // Keys run 100000, 100001 and so on in insertion order; adding a view does not notify the
        // adapter.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // SparseArray keeps keys sorted and these keys rise with insertion, so keyAt(index)
        // returns the index-th added header.
        if (position < getHeadersCount())
            return mHeaderViews.keyAt(position);
        if (position >= getHeadersCount() + getRealItemCount())
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        // E.g. 2 headers, 5 rows, 1 footer: positions 0 and 1 are headers, 2 to 6 are inner rows 0
        // to 4, 7 is the footer, and the count is 8.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view == null)
            view = mFootViews.get(viewType);
        if (view != null)
            return new RecyclerView.ViewHolder(view) {
            };
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so they are never bound.
        if (position < getHeadersCount() || position >= getHeadersCount() + getRealItemCount())
            return;
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }
}
