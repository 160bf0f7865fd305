/*
 * Binds MyHouseBean rows to the adapter_my_house layout and opens a house's detail page on tap.
 * One item delegate is registered and it accepts every item, so all rows share one view type.
 * convert copies name, space, phone and leader text, loads the first image, and sets the click
 * handler.
 */
package com.belvozo.fenvidex.house;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyHouseBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class MyHouseAdapter extends MultiItemTypeAdapter {
    public MyHouseAdapter(Context context, List<MyHouseBean> datas) {
        super(context, datas);
        addItemViewDelegate(new MyHouseItem());
    }

    private class MyHouseItem implements ItemViewDelegate<MyHouseBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_house;
        }

        @Override
        public boolean isForViewType(MyHouseBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, MyHouseBean item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvSpace = holder.getView(R.id.tvSpace);
            TextView tvPhone = holder.getView(R.id.tvPhone);
            TextView tvLeader = holder.getView(R.id.tvLeader);

            tvName.setText(item.name);
            tvSpace.setText(item.space);
            tvPhone.setText(item.tel);
            tvLeader.setText(item.leader);

            // img may hold several image paths separated by semicolons, and only the first is
            // shown. With no semicolon, as in "a.jpg", split gives ["a.jpg"] and the whole string
            // is used.
            GlideUtils.loadImage(mContext,item.img.split(";")[0],ivLineHead );

            // The listener is set again on every bind because row views are reused, so a recycled
            // row opens the id of the item it now shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtil.launchActivity(mContext, HouseDetailsActivity.class, HouseDetailsActivity.build(item.id));
                }
            });
        }
    }
}
