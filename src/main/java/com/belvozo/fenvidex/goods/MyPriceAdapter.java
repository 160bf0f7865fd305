/*
 * Shows the user's price bids as a list, one row per MyPriceBean, through a single item delegate
 * registered on a multi-type list adapter. Each row is filled in convert with the image, the
 * route, a bid or won label from status, vehicle length and type, the quoted price and the quote
 * time. The phone icon dials the bean's contact number. A tap on the row opens goods details or
 * order details, depending on status and on whether an order id exists.
 */
package com.belvozo.fenvidex.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyPriceBean;
import com.belvozo.fenvidex.order.OrderDetailsActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

public class MyPriceAdapter extends MultiItemTypeAdapter {

    public MyPriceAdapter(final Context context, List<MyPriceBean> datas) {
        super(context, datas);
        // This is the only delegate, so every item in datas is bound by MyOrderPriceItem.
        addItemViewDelegate(new MyOrderPriceItem());
    }


    private class MyOrderPriceItem implements ItemViewDelegate<MyPriceBean> {

        @Override
        public boolean isForViewType(MyPriceBean item, int position) {
            // Accepts every item, so one layout serves the whole list.
            return true;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_price;
        }

        @Override
        public void convert(final ViewHolder holder, final MyPriceBean item, int position) {
            ImageView ivHead = holder.getView(R.id.ivLineHead);
            TextView tvType = holder.getView(R.id.tvType);
            TextView tvOriginName = holder.getView(R.id.tvOriginName);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvGoodsSize = holder.getView(R.id.tvGoodsSize);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvTime = holder.getView(R.id.tvTime);

            GlideUtils.loadImage(mContext, item.headImg, ivHead);
            tvOriginName.setText(item.departure);
            tvDestination.setText(item.destination);
            //状态【1已投标，2已中标】
            if(item.status==1){
                tvType.setText("已投标");
            }else if(item.status==2){
                // Status 2 is the won state; for any status other than 1 or 2 the label text is
                // not set here.
                tvType.setText("已中标");
            }
            tvGoodsSize.setText(item.carLength+"米 "+item.carType);
            tvPrice.setText("¥"+item.quotedPrice);
            // quotedTime is parsed with Long.valueOf before it is formatted, so it must hold a
            // numeric value.
            tvTime.setText(ConvertUtils.millis2DateTime(Long.valueOf(item.quotedTime)));

            holder.setOnClickListener(R.id.ivPhone, view -> {
                //一键拨号
                PhoneUtils.dial(mContext,item.linkPhone);
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //状态【1已投标，2已中标】
                    if(item.status==1){
                        PageUtil.launchActivity(mContext, GoodsDetailsActivity.class, GoodsDetailsActivity.build(item.goodsId));
                    }else if(item.status==2){
                        // A won bid opens order details only when it has an order id; without one
                        // it opens goods details, as status 1 does. For any other status the tap
                        // does nothing.
                        if(TextUtils.isEmpty(item.orderId)) {
                            PageUtil.launchActivity(mContext, GoodsDetailsActivity.class, GoodsDetailsActivity.build(item.goodsId));
                        }else{
                            PageUtil.launchActivity(mContext, OrderDetailsActivity.class, OrderDetailsActivity.getBundle(item.orderId));
                        }
                    }

                }
            });
        }
    }


}
