/*
 * Binds each line row to one card layout showing the first route image, the departure, the
 * destination, the company name and the creation date. Tapping the card opens the single details
 * screen for the row's id, or the login screen when no user is logged in. The phone icon dials the
 * row's route phone.
 */
package com.belvozo.fenvidex.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.FoundLineBean;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.single.SingleDetailsActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class FoundLineAdapter extends MultiItemTypeAdapter {

    public FoundLineAdapter(Context context, List<FoundLineBean.FoundLineBeanRows> datas) {
        super(context, datas);
        // There is a single delegate whose isForViewType returns true, so every row uses this one
        // layout.
        addItemViewDelegate(new FoundLineItem());
    }

    private class FoundLineItem implements ItemViewDelegate<FoundLineBean.FoundLineBeanRows> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_found_line;
        }

        @Override
        public boolean isForViewType(FoundLineBean.FoundLineBeanRows item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, FoundLineBean.FoundLineBeanRows item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvDay = holder.getView(R.id.tvDay);
            // routeImg holds paths separated by ';' and only the first one is loaded, so
            // "a.jpg;b.jpg" loads "a.jpg". A value with no ';' is used whole.
            String[] routeImg = item.routeImg.split(";");
            GlideUtils.loadImage(mContext, routeImg[0], ivLineHead);
            tvDeparture.setText(item.departure);
            tvDestination.setText(item.destination);
            tvName.setText(item.companyName);
            // createTime is a numeric string that is parsed to a long before TimeUtils formats it.
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            // The click listener is set again on every bind, so a recycled view acts on the item
            // it currently shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the card is clicked, not when it is bound, so logging
                    // in later works without a rebind.
                    if (!UserManager.getInstance().isLogin()) {
                        PageUtil.launchActivity(mContext, LoginActivity.class);
                    } else {
                        PageUtil.launchActivity(mContext, SingleDetailsActivity.class,SingleDetailsActivity.build(item.id));
                    }
                }
            });
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialing does not check the login state.
                    PhoneUtils.dial(mContext,item.routeTel);
                }
            });

        }
    }
}
