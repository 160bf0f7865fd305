/*
 * Binds each FoundSingleBean row to one card layout through a single item delegate. The card shows
 * the head image, vehicle length and type, distance from the stored device position, the age of
 * the record, the volume and the route. It also wires one button to dial the contact phone and
 * another to open DriverPositionActivity for that row.
 */
package com.belvozo.fenvidex.single;

import android.content.Context;
import android.text.TextUtils;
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
import com.belvozo.fenvidex.bean.FoundSingleBean;
import com.belvozo.fenvidex.car.DriverPositionActivity;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class FoundSingleAdapter extends MultiItemTypeAdapter {

    public FoundSingleAdapter(Context context, List<FoundSingleBean.FoundSingleBeanRows> datas) {
        super(context, datas);
        addItemViewDelegate(new FoundSingleItem());
    }

    private class FoundSingleItem implements ItemViewDelegate<FoundSingleBean.FoundSingleBeanRows> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_found_single;
        }

        @Override
        public boolean isForViewType(FoundSingleBean.FoundSingleBeanRows item, int position) {
            // Always true, so every row uses this one layout.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, FoundSingleBean.FoundSingleBeanRows item, int position) {
            ImageView cvHead = holder.getView(R.id.cvHead);
            TextView tvSize = holder.getView(R.id.tvSize);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvDay = holder.getView(R.id.tvDay);
            TextView tvRemaining = holder.getView(R.id.tvRemaining);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);

            GlideUtils.loadImage(mContext, item.headImg, cvHead);
            tvSize.setText(item.carLength + "米 " + item.carType);
            // Distance between the row's lng/lag and the longitude/latitude saved in SPUtils.
            // Missing saved values default to "0".
            String juli = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)),
                    Double.valueOf(StringUtils.null2Length0(item.lag)),
                    Double.valueOf(SPUtils.getInstance().getString("longitude", "0")),
                    Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            // getDistance returns either the "未知" placeholder, shown as is, or a number divided by
            // 1000 for display, so "2500" shows as 2.5.
            tvDistance.setText("离我 " + (juli.equals("未知") ? juli : (Double.valueOf(juli)/1000)+"") + " 公里");
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            // An empty volume shows the same placeholder instead of a number.
            tvRemaining.setText((TextUtils.isEmpty(item.volume) ? "未知" : (item.volume)) + "立方");
            tvDeparture.setText(item.fromDistrictName);
            tvDestination.setText(item.toDistrictName);

            // Listeners are set on every bind, so a recycled view always acts on the row it
            // currently shows.
            holder.setOnClickListener(R.id.tvPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext,item.linkPhone);
                }
            });
            holder.setOnClickListener(R.id.rlPosition, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtil.launchActivity(mContext, DriverPositionActivity.class,
                            DriverPositionActivity.getBundle(item));
                }
            });
        }
    }
}
