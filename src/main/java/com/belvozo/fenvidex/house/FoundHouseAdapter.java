/*
 * Binds each warehouse row through a single item delegate that accepts every item, so all rows
 * share adapter_found_house. For each row it loads the first image, fills the text fields, works
 * out the distance from the saved user position, and wires the phone and row clicks.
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
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.FoundHouseBean;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

/**
 * 找仓库列表
 */
public class FoundHouseAdapter extends MultiItemTypeAdapter {

    public FoundHouseAdapter(Context context, List<FoundHouseBean.FoundHouseBeanRows> list) {
        super(context, list);
        addItemViewDelegate(new FoundHouseItem());
    }

    private class FoundHouseItem implements ItemViewDelegate<FoundHouseBean.FoundHouseBeanRows> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_found_house;
        }

        @Override
        public boolean isForViewType(FoundHouseBean.FoundHouseBeanRows item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, FoundHouseBean.FoundHouseBeanRows item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvSpace = holder.getView(R.id.tvSpace);
            TextView tvLeader = holder.getView(R.id.tvLeader);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            TextView tvDistance = holder.getView(R.id.tvDistance);

            // img may hold several addresses joined by ";", and only the first is shown:
            // "a.jpg;b.jpg" loads a.jpg.
            GlideUtils.loadImage(mContext, item.img.split(";")[0], ivLineHead);
            tvName.setText(item.name);
            tvSpace.setText(item.space);
            tvLeader.setText(item.leader);
            tvAddress.setText(item.address);
            // Coordinates are stored as strings and parsed with Double.valueOf. The arguments go
            // as the item's lng and lag, then the user's longitude and latitude, read from SPUtils
            // with "0" as the default.
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)),
                    Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")),
                    Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            // The text 未知 is shown as it is; any other result is parsed and divided by 1000 for
            // the 公里 label, so "2500" shows 2.5.
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");

            // The phone button dials this row's tel.
            holder.setOnClickListener(R.id.ivPhone, v -> PhoneUtils.dial(mContext, item.tel));
            // Tapping the row opens HouseDetailsActivity with the row's id, passed through
            // HouseDetailsActivity.build.
            holder.getConvertView().setOnClickListener(v ->
                    PageUtil.launchActivity(mContext, HouseDetailsActivity.class, HouseDetailsActivity.build(item.id)));
        }
    }
}
