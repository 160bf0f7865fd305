/*
 * Binds MySingleDemandBean rows into a list and passes clicks on each row's tvUp button to a
 * caller-supplied UpOrDownSingle callback. The constructor hands the beans to MultiItemTypeAdapter
 * and registers one delegate, which matches every item. That delegate fills the row views and uses
 * the bean's status to pick which callback method gets the bean's id.
 */
package com.belvozo.fenvidex.single;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MySingleDemandBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class MySingleDemandAdapter extends MultiItemTypeAdapter {

    /**
     * Receives tvUp clicks; it may be null, and then clicks do nothing.
     */
    private UpOrDownSingle upOrDownSingle;

    public MySingleDemandAdapter(Context context, List<MySingleDemandBean> datas,UpOrDownSingle upOrDownSingle) {
        super(context, datas);
        this.upOrDownSingle=upOrDownSingle;
        // This is the only delegate registered, so every row is inflated from
        // adapter_my_single_demand.
        addItemViewDelegate(new MySingleDemandItem());
    }

    private class MySingleDemandItem implements ItemViewDelegate<MySingleDemandBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_my_single_demand;
        }

        @Override
        public boolean isForViewType(MySingleDemandBean item, int position) {
            // Accepting every item means no other view type can ever be chosen.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, MySingleDemandBean bean, int position) {

            ImageView ivHead=holder.getView(R.id.ivHead);
            TextView tvFromDistrictName=holder.getView(R.id.tvFromDistrictName);
            TextView tvToDistrictName=holder.getView(R.id.tvToDistrictName);
            TextView tvVolume=holder.getView(R.id.tvVolume);
            TextView tvCarLength=holder.getView(R.id.tvCarLength);
            tvFromDistrictName.setText(bean.fromDistrictName);
            tvToDistrictName.setText(bean.toDistrictName);
            // Unit suffixes are appended to the raw values: volume 3 shows "3立方", and car length
            // 4.2 with type X shows "4.2米  X".
            tvVolume.setText(bean.volume+"立方");
            tvCarLength.setText(bean.carLength+"米  "+bean.carType);
            GlideUtils.loadImage(mContext, bean.headImg,ivHead);

            TextView tvUp=holder.getView(R.id.tvUp);
            // Status 1 labels the button 下架 and status 2 labels it 上架; any other status sets no
            // text, so the view keeps whatever text it already had.
            if (bean.status==1){
                tvUp.setText("下架");
            }else if (bean.status==2){
                tvUp.setText("上架");
            }

            // The listener reads the captured bean's status at click time: 1 sends the id to
            // downSingle, 2 sends it to upSingle, and any other status or a null callback does
            // nothing.
            holder.setOnClickListener(R.id.tvUp,(v)->{

                if (bean.status==1&&upOrDownSingle!=null){
                    upOrDownSingle.downSingle(bean.id);
                }else if (bean.status==2&&upOrDownSingle!=null){
                    upOrDownSingle.upSingle(bean.id);
                }

            });

        }
    }


    /**
     * The host implements this to act on a row's id when its button is pressed.
     */
    public interface UpOrDownSingle{
        void  upSingle(String id);
        void downSingle(String id);
    }

}
