/*
 * Binds MyGoodsPriceBean items to rows of adapter_my_order_price using a single delegate that
 * accepts every item. Each row shows the line head image, the price status, the route, the goods
 * name and a count of driver and special-line acceptances. Each row also wires two clicks: the
 * details button opens GoodsDetailsActivity, and the rest of the row opens ChoosePriceActivity,
 * both keyed by the item's id.
 */
package com.belvozo.fenvidex.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyGoodsPriceBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class MyGoodsPriceAdapter extends MultiItemTypeAdapter {

    public MyGoodsPriceAdapter(Context context, List<MyGoodsPriceBean> datas) {
        super(context, datas);
        // This is the only delegate registered, and its isForViewType always returns true, so
        // every item uses this one row layout.
        addItemViewDelegate(new MyOrderPriceItem());
    }

    private class MyOrderPriceItem implements ItemViewDelegate<MyGoodsPriceBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_order_price;
        }

        @Override
        public boolean isForViewType(MyGoodsPriceBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, final MyGoodsPriceBean item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvType = holder.getView(R.id.tvType);
            TextView tvOriginName = holder.getView(R.id.tvOriginName);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvPriceSum = holder.getView(R.id.tvPriceSum);

            GlideUtils.loadImage(mContext, item.headImg, ivLineHead);
            tvType.setText(item.priceStatus);
            tvOriginName.setText(item.departure);
            tvDestination.setText(item.destination);
            tvGoodsName.setText(item.goodsName);
            // Builds the summary from sjNum and zxNum. For example, 3 and 2 give a line saying 3
            // drivers and 2 special lines took the order.
            tvPriceSum.setText("共有" + item.sjNum + "个司机接单， " + item.zxNum + "个专线接单");


            // The listener sits on the tvDetails child view, so a tap there opens the goods
            // details instead of reaching the row listener below.
            holder.setOnClickListener(R.id.tvDetails, view -> {
                PageUtil.launchActivity(mContext, GoodsDetailsActivity.class,GoodsDetailsActivity.build(item.id));
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item's status as well as its id, unlike the details button.
                    PageUtil.launchActivity(mContext, ChoosePriceActivity.class, ChoosePriceActivity.build(item.id, item.status));
                }
            });
        }
    }
}
