/*
 * Binds each FoundUnloadBean row to one card layout: avatar, name, salary, address, a phone
 * button, and a distance computed from the row's coordinates and the stored device location. The
 * constructor registers a single delegate whose isForViewType always returns true, so every row
 * uses it.
 */
package com.belvozo.fenvidex.load;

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
import com.belvozo.fenvidex.bean.FoundUnloadBean;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

/**
 * 空载信息列表
 */

public class LoadOrUnloadAdapter extends MultiItemTypeAdapter {

    public LoadOrUnloadAdapter(Context context, List<FoundUnloadBean.FoundUnloadBeanRows> adapterData) {
        super(context, adapterData);
        addItemViewDelegate(new LoaderItem());
    }


    private class LoaderItem implements ItemViewDelegate<FoundUnloadBean.FoundUnloadBeanRows> {

        @Override
        public boolean isForViewType(FoundUnloadBean.FoundUnloadBeanRows itemData, int position) {
            return true;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_load_or_unload;
        }

        @Override
        public void convert(ViewHolder holder, FoundUnloadBean.FoundUnloadBeanRows item, int position) {
            ImageView cvHead = holder.getView(R.id.cvHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvSalary = holder.getView(R.id.tvSalary);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            GlideUtils.loadImage(mContext,item.headImg,cvHead);
            tvName.setText(item.name);
            tvDistance.setText(item.name);
            tvSalary.setText(item.salary);
            tvAddress.setText(item.address);

            // Arguments are the row's lng and lag followed by the stored longitude and latitude,
            // which default to "0" when nothing has been saved. The result is either the string 未知
            // or a number string such as "1500", which the next line shows as 1500/1000 = "1.5
            // 公里".
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude","0")), Double.valueOf(SPUtils.getInstance().getString("latitude","0")));
            // distance is in metres unless unknown; show kilometres
            tvDistance.setText((distance.equals("未知") ? distance : (Double.valueOf(distance)/1000))+" 公里");

            // The listener captures this bind's item, so a recycled view dials the number of the
            // row it was last bound to.
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(mContext,item.mobile);
                }
            });

        }
    }
}
