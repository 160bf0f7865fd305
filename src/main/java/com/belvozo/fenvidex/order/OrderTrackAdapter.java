/*
 * Renders an order's tracking timeline, where each entry's status picks one of three row layouts:
 * 0 for the head, 1 for a middle entry and 2 for the end. All three delegates bind their rows
 * identically. createTime is read as epoch milliseconds and formatted by ConvertUtils into one
 * string, which is split on ";" into two day labels, and remarks fills the third text view. Only
 * the layout differs between them.
 */
package com.belvozo.fenvidex.order;

import android.content.Context;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.OrderTrackBean;

import java.util.List;

/**
 * The three delegates are chosen only by status. An item whose status is not 0, 1 or 2 matches
 * none of them.
 */
public class OrderTrackAdapter extends MultiItemTypeAdapter<OrderTrackBean> {
    public OrderTrackAdapter(Context context, List<OrderTrackBean> datas) {
        super(context, datas);
        addItemViewDelegate(new OrderTrackHeadItem());
        addItemViewDelegate(new OrderTrackNormalItem());
        addItemViewDelegate(new OrderTrackEndItem());
    }

    private class OrderTrackHeadItem implements ItemViewDelegate<OrderTrackBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_track_head;
        }

        @Override
        public boolean isForViewType(OrderTrackBean item, int position) {
            // The head layout is chosen by status alone, not by position, so a status-0 entry gets
            // it even if it is not first.
            return item.status == 0;
        }

        @Override
        public void convert(ViewHolder holder, OrderTrackBean item, int position) {
            TextView tvDay = holder.getView(R.id.tvDay);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDay2 = holder.getView(R.id.tvDay2);
            // createTime is converted with Long.valueOf, so a value that is not a plain number
            // throws here.
            String time = ConvertUtils.millis2MonthDayTime(Long.valueOf(item.createTime));
            // The formatted string must contain a ";", because strings[1] is read next; for
            // example "A;B" gives tvDay "A" and tvDay2 "B", while a string without ";" throws
            // ArrayIndexOutOfBoundsException.
            String[] strings = time.split(";");
            tvDay.setText(strings[0]);
            tvDay2.setText(strings[1]);
            // The view named tvTime shows the remarks text, not the time.
            tvTime.setText(item.remarks);
        }
    }

    private class OrderTrackNormalItem implements ItemViewDelegate<OrderTrackBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_track_normal;
        }

        @Override
        public boolean isForViewType(OrderTrackBean item, int position) {
            // Status 1 selects the middle-entry layout, with the same binding as the head.
            return item.status == 1;
        }

        @Override
        public void convert(ViewHolder holder, OrderTrackBean item, int position) {
            TextView tvDay = holder.getView(R.id.tvDay);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDay2 = holder.getView(R.id.tvDay2);
            // This has the same parse-and-split requirements as the head row: numeric createTime
            // and a ";" in the formatted result.
            String time = ConvertUtils.millis2MonthDayTime(Long.valueOf(item.createTime));
            String[] strings = time.split(";");
            tvDay.setText(strings[0]);
            tvDay2.setText(strings[1]);
            tvTime.setText(item.remarks);
        }
    }

    private class OrderTrackEndItem implements ItemViewDelegate<OrderTrackBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_track_end;
        }

        @Override
        public boolean isForViewType(OrderTrackBean item, int position) {
            // Status 2 selects the end layout, which closes the timeline.
            return item.status == 2;
        }

        @Override
        public void convert(ViewHolder holder, OrderTrackBean item, int position) {
            TextView tvDay = holder.getView(R.id.tvDay);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDay2 = holder.getView(R.id.tvDay2);
            // The same numeric-time and ";" requirements apply here as in the other two delegates.
            String time = ConvertUtils.millis2MonthDayTime(Long.valueOf(item.createTime));
            String[] strings = time.split(";");
            tvDay.setText(strings[0]);
            tvDay2.setText(strings[1]);
            tvTime.setText(item.remarks);
        }
    }

}
