/*
 * Binds a list of price quotes into rows that show the quoter's head image, name, vehicle length
 * and type, phone and price. The host passes an UpDataSum callback. The callback is told each time
 * a row is bound, and again when the user confirms choosing a row's quote in a two-button dialog.
 * Tapping the phone icon dials the row's linkPhone. Tapping the row itself opens an introduction
 * page keyed by the row's userId, chosen by its type.
 */
package com.belvozo.fenvidex.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.dialog.RemindDoubleDialog;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ChooseGoodsPriceBean;
import com.belvozo.fenvidex.car.DriverIntroducedActivity;
import com.belvozo.fenvidex.single.SingleIntroducedActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

public class ChoosePriceAdapter extends MultiItemTypeAdapter {
    /**
     * Callback supplied by the host; it may be null, so every use is guarded.
     */
    private UpDataSum upDataSum;

    public ChoosePriceAdapter(Context context, List<ChooseGoodsPriceBean.ChooseGoodsPriceBeans> datas, UpDataSum upDataSum) {
        super(context, datas);
        // Only this one delegate is registered, and it accepts every item, so all rows use the
        // adapter_choose_price layout.
        addItemViewDelegate(new MyChoosePriceItem());
        this.upDataSum = upDataSum;
    }

    /**
     * Lets the host react to row binds through upData and to a confirmed quote choice through
     * selectPrice.
     */
    public interface UpDataSum {
        void upData();

        void selectPrice(ChooseGoodsPriceBean.ChooseGoodsPriceBeans chooseGoodsPriceBeans);
    }

    private class MyChoosePriceItem implements ItemViewDelegate<ChooseGoodsPriceBean.ChooseGoodsPriceBeans> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_choose_price;
        }

        @Override
        public boolean isForViewType(ChooseGoodsPriceBean.ChooseGoodsPriceBeans item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ChooseGoodsPriceBean.ChooseGoodsPriceBeans item, int position) {
            // upData runs on every bind, not once per data change, so it fires again each time a
            // row is rebound while scrolling.
            if (upDataSum != null) {
                upDataSum.upData();
            }
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvPhone = holder.getView(R.id.tvPhone);
            TextView tvPrice = holder.getView(R.id.tvPrice);

            // The length is followed by the 米 unit and a space, so a length of 9.6 and a type of
            // 厢式 show as "9.6米 厢式".
            tvMessage.setText(item.carLength + "米" + " " + item.carType);
            tvPhone.setText(item.linkPhone);
            tvPrice.setText("¥" + item.quotedPrice);

            GlideUtils.loadImage(mContext, item.headImg, ivLineHead);

            tvName.setText(item.name);
            holder.getView(R.id.tvType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping does not choose the quote by itself. selectPrice fires only from the
                    // dialog's confirm listener, with this row's item captured.
                    RemindDoubleDialog choosePriceDialog = new RemindDoubleDialog(RemindDialogBuild.create(mContext)
                            .setTitle("提示")
                            .setContent("是否选择该司机接单")
                            .setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (upDataSum != null) {
                                        upDataSum.selectPrice(item);
                                    }
                                }
                            }));
                    choosePriceDialog.show();
                }
            });
            holder.setOnClickListener(R.id.ivPhone, view -> PhoneUtils.dial(mContext, item.linkPhone));
            // Type 1 opens the driver page and type 3 opens the dedicated-line page; any other
            // type makes a row tap do nothing.
            holder.getConvertView().setOnClickListener(view -> {
                if (item.type == 1) {
                    PageUtil.launchActivity(mContext, DriverIntroducedActivity.class, DriverIntroducedActivity.build(item.userId));//司机
                } else if (item.type == 3) {
                    PageUtil.launchActivity(mContext, SingleIntroducedActivity.class, SingleIntroducedActivity.build(item.userId));//专线
                }
            });
        }
    }
}
