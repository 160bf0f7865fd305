/*
 * Binds a mixed home feed of goods, route and courier entries to list rows. The constructor
 * registers one delegate per entry kind. Each delegate claims items by HomeItem.getType, names its
 * row layout, and in convert fills that layout's views and wires its clicks. The phone icon in
 * every row dials a number. Tapping a goods or route row opens its details page for a logged-in
 * user and sends anyone else to the login screen.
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
import com.belvozo.fenvidex.bean.HomeItem;
import com.belvozo.fenvidex.goods.GoodsDetailsActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.single.SingleDetailsActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class HomeAdapter extends MultiItemTypeAdapter<HomeItem> {

    /**
     * Types 1, 2 and 3 map to the goods, route and courier delegates; none of them claims an item
     * of any other type.
     */
    public HomeAdapter(Context context, List<HomeItem> datas) {
        super(context, datas);
        addItemViewDelegate(new HomeNewGoodsItem());
        addItemViewDelegate(new HomeLineItem());
        addItemViewDelegate(new HomeCourierItem());
    }

    private class HomeNewGoodsItem implements ItemViewDelegate<HomeItem> {


        @Override
        public boolean isForViewType(HomeItem item, int position) {
            return item.getType() == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_home;
        }

        @Override
        public void convert(ViewHolder holder, HomeItem item, int position) {
            ImageView headView = holder.getView(R.id.cvHead);
            TextView tvOrigin = holder.getView(R.id.tvOrigin);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvPrice = holder.getView(R.id.price);
            TextView tvDay = holder.getView(R.id.tvDay);

            GlideUtils.loadImage(mContext, item.getImgUrl(), headView);
            tvOrigin.setText(item.getOrigin());
            tvDestination.setText(item.getDestination());
            tvMessage.setText(item.getCarMessage());
            // The match is on the exact text, so "0.00" shows 面议 while "12.50" shows "¥12.50"; a
            // price such as "0" is not caught and shows "¥0".
            tvPrice.setText(item.getPrice().equals("0.00")?"面议":"¥" + item.getPrice());
            // The time field must hold digits, since Long.valueOf throws NumberFormatException on
            // any other text; each delegate makes the same parse.
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.getTime())));

            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.getPhone());
                }
            });

            // Login is checked when the row is tapped, not when it is bound, so a user who logs in
            // after the row was drawn goes straight to the goods details for this item's id.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        PageUtil.launchActivity(mContext, LoginActivity.class);
                    } else {
                        PageUtil.launchActivity(mContext, GoodsDetailsActivity.class, GoodsDetailsActivity.build(item.getId()));
                    }
                }
            });
        }
    }

    private class HomeLineItem implements ItemViewDelegate<HomeItem> {


        @Override
        public boolean isForViewType(HomeItem item, int position) {
            return item.getType() == 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_home_line;
        }

        @Override
        public void convert(ViewHolder holder, HomeItem item, int position) {
            ImageView headView = holder.getView(R.id.cvHead);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvOrigin = holder.getView(R.id.tvOrigin);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvHotSum = holder.getView(R.id.tvHotSum);
            TextView tvDay = holder.getView(R.id.tvDay);
            // The image field may hold several addresses joined by semicolons, and only the first
            // is shown, so "a.jpg;b.jpg" loads "a.jpg"; text without a semicolon is used whole.
            String[] urls=item.getImgUrl().split(";");

            GlideUtils.loadImage(mContext,urls[0],headView);
            tvMessage.setText(item.getName());
            tvOrigin.setText(item.getOrigin());
            tvDestination.setText(item.getDestination());
            tvDistance.setText(item.getDistance());
            tvHotSum.setText(item.getHotNum());
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.getTime())));

            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext,item.getPhone());
                }
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        PageUtil.launchActivity(mContext, LoginActivity.class);
                    } else {
                        // A route row opens SingleDetailsActivity for the item's id, where a goods
                        // row opens GoodsDetailsActivity.
                        PageUtil.launchActivity(mContext, SingleDetailsActivity.class, SingleDetailsActivity.build(item.getId()));
                    }
                }
            });
        }
    }

    private class HomeCourierItem implements ItemViewDelegate<HomeItem> {


        @Override
        public boolean isForViewType(HomeItem item, int position) {
            return item.getType() == 3;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_home_courier;
        }

        @Override
        public void convert(ViewHolder holder, HomeItem item, int position) {
            // Courier rows set no click listener on the row itself, so only the phone icon
            // responds to taps.
            ImageView headView = holder.getView(R.id.cvHead);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvContact = holder.getView(R.id.tvContact);
            TextView tvPhone = holder.getView(R.id.tvPhone);
            TextView tvDay = holder.getView(R.id.tvDay);

            GlideUtils.loadImage(mContext,item.getImgUrl(),headView);
            tvMessage.setText(item.getName());
            tvContact.setText(item.getContact());
            tvPhone.setText(item.getPhone());
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.getTime())));

            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read back from tvPhone, which was filled from item.getPhone
                    // above, and surrounding spaces are trimmed before dialing.
                    PhoneUtils.dial(mContext,tvPhone.getText().toString().trim());
                }
            });
        }
    }
}
