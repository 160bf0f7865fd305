/*
 * Adapter for lists with one row layout: the constructor registers a single ItemViewDelegate that
 * claims every item and hands binding to the subclass's convert.
 */
package com.fenvidex.basicframework.listgroup;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;

import java.util.List;

/**
 * 单一条目类型的适配器
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, @LayoutRes final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matching every item makes this delegate handle all rows, whatever their content
                // or position.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The qualified call reaches the adapter's abstract convert, not the delegate's
                // own method of the same name.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
