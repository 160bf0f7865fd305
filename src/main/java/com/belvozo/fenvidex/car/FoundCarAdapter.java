/*
 * Binds forklift rows to the adapter_found_car layout, showing a head image, name, distance from
 * the stored device position, ton and height text, address and a dial button. One FoundCarItem
 * delegate is registered and it claims every row, so all rows share one layout.
 */
package com.belvozo.fenvidex.car;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.FoundCarBean;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

public class FoundCarAdapter  extends MultiItemTypeAdapter {
    public FoundCarAdapter(Context context, List<FoundCarBean.FoundCarBeanRows> list) {

        super(context,list);
        // The only delegate; without it the multi-type adapter would have no layout for any row.
        addItemViewDelegate(new FoundCarItem());
    }


    private class FoundCarItem implements ItemViewDelegate<FoundCarBean.FoundCarBeanRows> {

        @Override
        public void convert(ViewHolder holder, final FoundCarBean.FoundCarBeanRows item, int position) {

            ImageView cvHead = holder.getView(R.id.cvHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvType = holder.getView(R.id.tvType);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            TextView tvDistance = holder.getView(R.id.tvDistance);

            GlideUtils.loadImage(mContext, item.headImg, cvHead);
            tvName.setText(item.name);
            // Distance runs from the row's lng/lag to the "longitude" and "latitude" strings saved
            // in SPUtils, which default to "0" when never saved.
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)),
                    Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0"))
                    , Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            // The literal result is shown unchanged; otherwise the number is divided by 1000, so
            // "1500" shows as 1.5 公里.
            tvDistance.setText( ((distance.equals("未知")) ? distance : (Double.valueOf(distance) / 1000)) + " 公里");
            tvType.setText(item.ton + "吨叉车/升高" + item.height + "米");
            tvAddress.setText(item.address);
            // The listener is replaced on each bind, so a recycled holder dials the tel of the row
            // it currently shows.
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.tel);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_found_car;
        }


        @Override
        public boolean isForViewType(FoundCarBean.FoundCarBeanRows item, int position) {
            // Always true, so this delegate handles every row in the list.
            return true;
        }
    }

}
