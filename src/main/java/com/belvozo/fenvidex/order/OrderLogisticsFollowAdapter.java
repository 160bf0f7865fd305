/*
 * Lists an order's goods tracking entries in a RecyclerView, each row showing a two-part timestamp
 * and a remark. One delegate accepts every item and inflates adapter_order_details. convert parses
 * the entry's createTime string as milliseconds, formats it with ConvertUtils.millis2MonthDayTime,
 * and splits the result on ";". The first part goes into tvTime and the second into tvTime2.
 */
package com.belvozo.fenvidex.order;

import android.content.Context;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.OrderDetailsBean;

import java.util.List;

public class OrderLogisticsFollowAdapter extends MultiItemTypeAdapter<OrderDetailsBean.goodsTrackInfos> {

    public OrderLogisticsFollowAdapter(Context context, List<OrderDetailsBean.goodsTrackInfos> datas) {
        super(context, datas);
        addItemViewDelegate(new OrderLogisticsFollowAdapterItem());
    }

    private class OrderLogisticsFollowAdapterItem implements ItemViewDelegate<OrderDetailsBean.goodsTrackInfos> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean.goodsTrackInfos item, int position) {
            // Returning true for every item means this single delegate renders all rows.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, OrderDetailsBean.goodsTrackInfos bean, int position) {
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime2 = holder.getView(R.id.tvTime2);
            // createTime must be a numeric string; Long.valueOf throws NumberFormatException
            // otherwise.
            String time = ConvertUtils.millis2MonthDayTime(Long.valueOf(bean.createTime));

            // The formatted text must contain ";", or reading split[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] split = time.split(";");
            tvTime.setText(split[0]);
            tvTime2.setText(split[1]);
            tvMessage.setText(bean.remarks);
        }

    }
}
