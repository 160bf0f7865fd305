/*
 * Shows the user's goods in a multi-type list and picks each row's layout from
 * MyGoodsBean.getType(): 1 uses the delivery layout and 2 uses the closed layout. Both delegates
 * bind the same fields: first image, name, departure and destination, car type, creation time and
 * the number of drivers who took the order. Tapping a row opens GoodsDetailsActivity for that
 * item's id. The constructor registers the delegates, so they are in place before any row is
 * bound.
 */
package com.belvozo.fenvidex.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyGoodsBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class MyGoodsAdapter extends MultiItemTypeAdapter {

    public MyGoodsAdapter(Context context, List<MyGoodsBean> datas) {
        super(context, datas);
        addItemViewDelegate(new MyGoodsDeliveryItem());
        addItemViewDelegate(new MyGoodsCloseItem());
    }

    /**
     * Row delegate for closed goods. Its binding is the same as MyGoodsDeliveryItem; only the
     * layout and the matching type differ.
     */
    private class MyGoodsCloseItem implements ItemViewDelegate<MyGoodsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_goods_close;
        }

        @Override
        public boolean isForViewType(MyGoodsBean item, int position) {
            // Matches type 2 only, because type 1 is handled by MyGoodsDeliveryItem.
            return item.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, final MyGoodsBean item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvOriginName = holder.getView(R.id.tvOriginName);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvCarTypeMassage= holder.getView(R.id.tvCarTypeMassage);
            TextView tvTime= holder.getView(R.id.tvTime);
            TextView tvOriginSum= holder.getView(R.id.tvOriginSum);

            // goodsImg is split on ';' and only the first entry is loaded. For example,
            // "a.jpg;b.jpg" shows a.jpg, and a value with no ';' is loaded whole.
            GlideUtils.loadImage(mContext,item.goodsImg.split(";")[0],ivLineHead);
            tvName.setText(item.goodsName);
            tvOriginName.setText(item.departure);
            tvDestination.setText(item.destination);
            tvCarTypeMassage.setText(item.carType);
            // createTime is parsed as epoch milliseconds before it is formatted; a string that is
            // not a number throws NumberFormatException.
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)));
            tvOriginSum.setText("有"+item.count+"位司机接单");

            // item is final so the listener can capture it, and each tap opens the detail screen
            // built from this row's id.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageUtil.launchActivity(mContext, GoodsDetailsActivity.class,GoodsDetailsActivity.build(item.id));
                }
            });
        }
    }

    /**
     * Row delegate for goods of type 1, using the delivery layout.
     */
    private class MyGoodsDeliveryItem implements ItemViewDelegate<MyGoodsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_goods_delivery;
        }

        @Override
        public boolean isForViewType(MyGoodsBean item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, final MyGoodsBean item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvOriginName = holder.getView(R.id.tvOriginName);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvCarTypeMassage= holder.getView(R.id.tvCarTypeMassage);
            TextView tvTime= holder.getView(R.id.tvTime);
            TextView tvOriginSum= holder.getView(R.id.tvOriginSum);

            // Same binding as the closed row: the first ';'-separated image, the parsed creation
            // time and the driver count text.
            GlideUtils.loadImage(mContext,item.goodsImg.split(";")[0],ivLineHead);
            tvName.setText(item.goodsName);
            tvOriginName.setText(item.departure);
            tvDestination.setText(item.destination);
            tvCarTypeMassage.setText(item.carType);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)));
            tvOriginSum.setText("有"+item.count+"位司机接单");

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageUtil.launchActivity(mContext, GoodsDetailsActivity.class,GoodsDetailsActivity.build(item.id));
                }
            });
        }
    }
}
