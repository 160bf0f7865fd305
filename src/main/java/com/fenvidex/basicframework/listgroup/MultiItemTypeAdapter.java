/*
 * RecyclerView adapter that maps each item to the first registered delegate accepting it, uses
 * that delegate's position in the list as the view type, and sends layout creation and binding to
 * the same delegate.
 */
package com.fenvidex.basicframework.listgroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种条目类型的适配器：条目类型为第一个 isForViewType 匹配的 ItemViewDelegate
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public Context mContext;
    protected List<T> mDatas;
    /**
     * A view type is an index into this list, so delegates should only be appended; the order in
     * which they are added decides the matching.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mDelegates.add(itemViewDelegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // The first match wins: if delegates 0 and 1 both accept an item, its type is 0.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position))
                return i;
        }
        // An item that no delegate accepts throws here, and so does any item when no delegates are
        // registered.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delegate is looked up by the same index that getItemViewType returned.
        return ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The delegate is chosen by the holder's view type, so a holder is always bound by the
        // delegate that created it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the methods above are not called for it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
