/*
 * Binds each route to one row layout through a single delegate whose isForViewType accepts every
 * item. convert fills the texts and image. It sets the status label and toggle text from status,
 * opens the details screen when the row is tapped, and passes the route id to the UpOrDownSingle
 * callback when the toggle is tapped. Which callback gets the id depends on the status at bind
 * time.
 */
package com.belvozo.fenvidex.single;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MySingleBean;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class MyLineAdapter extends MultiItemTypeAdapter {
    private UpOrDownSingle upOrDownSingle;

    /**
     * Callback for the row toggle; upSingle gets ids of closed routes, downSingle ids of published
     * ones.
     */
    public interface UpOrDownSingle{
        void upSingle(String id);
        void downSingle(String id);
    }
    public MyLineAdapter(Context context, List<MySingleBean> data, UpOrDownSingle upOrDownSingle) {
        super(context, data);
        addItemViewDelegate(new MyLineItem());
        this.upOrDownSingle = upOrDownSingle;
    }

    private class MyLineItem implements ItemViewDelegate<MySingleBean>{

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_line;
        }

        /**
         * Always true, so this delegate draws every row.
         */
        @Override
        public boolean isForViewType(MySingleBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, MySingleBean item, int position) {
            ImageView ivHead = holder.getView(R.id.ivHead);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvReleaseHint = holder.getView(R.id.tvReleaseHint);
            TextView tvUp = holder.getView(R.id.tvUp);
            // status 1：发布中，2：已关闭
            if(item.status == 1){
                tvReleaseHint.setText("发布中");
                tvUp.setText("下架");
            }else if(item.status == 2){
                tvReleaseHint.setText("已关闭");
                tvUp.setText("上架");
            }
            tvName.setText(item.companyName);
            tvDeparture.setText(item.departure);
            tvDestination.setText(item.destination);
            // createTime must be a decimal number string; otherwise Long.valueOf throws
            // NumberFormatException.
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            // routeImg may hold several paths joined by ";"; only the first is shown, so
            // "a.jpg;b.jpg" loads "a.jpg", and a value with no ";" is used whole.
            GlideUtils.loadImage(mContext,item.routeImg.split(";")[0],ivHead);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageUtil.launchActivity(mContext,SingleDetailsActivity.class,SingleDetailsActivity.build(item.id));
                }
            });
            // Published routes (status 1) are taken down and closed ones (status 2) are put up.
            // Clicks do nothing when no callback was given or the status is something else.
            holder.setOnClickListener(R.id.tvUp, view -> {
                if(item.status == 1 && upOrDownSingle != null){
                    upOrDownSingle.downSingle(item.id);
                }else if(item.status == 2 && upOrDownSingle != null){
                    upOrDownSingle.upSingle(item.id);
                }
            });
        }
    }
}
