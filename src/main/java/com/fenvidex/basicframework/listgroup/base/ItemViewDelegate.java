/*
 * Describes one row type: its layout, which items it claims, and how to bind them.
 */
package com.fenvidex.basicframework.listgroup.base;

/**
 * 一种条目类型：布局、是否匹配、绑定数据
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
