/*
 * Binds each shipment row to its layout and wires the row's actions. A row shows the route, the
 * poster's head image, a load summary, the freight and when it was published. Tapping the row
 * opens the details page for the row's id, or the login page when nobody is logged in, and the
 * phone icon dials the row's contact number. The offer button opens an input dialog and passes the
 * row id and typed price to the UpOrDownGoods callback given to the constructor.
 */
package com.belvozo.fenvidex.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.OfferDialog;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.FoundGoodsBean;
import com.belvozo.fenvidex.goods.GoodsDetailsActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class FoundGoodsAdapter extends MultiItemTypeAdapter<FoundGoodsBean.FoundGoodsBeanRows> {
    /**
     * Receives submitted offers. It may be null, and then a confirmed offer is dropped without any
     * call.
     */
    UpOrDownGoods upOrDownGoods;
    public FoundGoodsAdapter(Context context, List<FoundGoodsBean.FoundGoodsBeanRows> datas,UpOrDownGoods upOrDownGoods) {
        super(context, datas);
        addItemViewDelegate(new FoundGoodsItem());
        this.upOrDownGoods=upOrDownGoods;
    }

    /**
     * Implemented by the hosting screen. addPrice gets the goods id and the raw text from the
     * offer dialog, which has already been checked to be non-empty.
     */
    public interface UpOrDownGoods {
        void addPrice(String id,String price);
    }

    class FoundGoodsItem implements ItemViewDelegate<FoundGoodsBean.FoundGoodsBeanRows> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_found_goods;
        }

        @Override
        public boolean isForViewType(FoundGoodsBean.FoundGoodsBeanRows item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, FoundGoodsBean.FoundGoodsBeanRows item, int position) {
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvDay = holder.getView(R.id.tvDay);
            GlideUtils.loadImage(mContext, item.headImg, ivLineHead);
            tvDeparture.setText(item.departure);
            tvDestination.setText(item.destination);
            // The weight and volume parts are left out when empty, but length and type are always
            // appended. For example, weigh "5", an empty volume, carLength "9.6" and carType "X"
            // give "5吨 9.6米 X".
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + (TextUtils.isEmpty(item.volume) ? "" : item.volume + "方 ") + item.carLength + "米 " + item.carType);
            // Only the exact string "0.00" shows 面议, so "0" would show "¥0". freight must be
            // non-null for equals to run.
            tvPrice.setText(item.freight.equals("0.00")?"面议":"¥" + item.freight);

            // publishTime is parsed with Long.valueOf, so it must be a numeric string.
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(item.publishTime)));
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        PageUtil.launchActivity(mContext, LoginActivity.class);
                    }else{
                        PageUtil.launchActivity(mContext, GoodsDetailsActivity.class,GoodsDetailsActivity.build(item.id));
                    }
                }
            });
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext,item.linkPhone);
                }
            });
            TextView tvOffer = holder.getView(R.id.tvOffer);
            // The offer button keeps its space but is hidden for logged-out users and for users
            // whose type is 2.
            if (!UserManager.getInstance().isLogin()) {
                tvOffer.setVisibility(View.INVISIBLE);
            } else {
                if(UserManager.getInstance().getUserInfo().type==2){
                    tvOffer.setVisibility(View.INVISIBLE);
                }else {
                    tvOffer.setVisibility(View.VISIBLE);
                }
            }
            // item.price marks a row that already has an offer. It picks the label here, and the
            // click handler below returns at once for such rows.
            tvOffer.setText(item.price?"已报价":"申请运货");
            holder.setOnClickListener(R.id.tvOffer, e -> {
                if(item.price){
                    return;
                }
                // A new dialog is built on each tap, so nothing typed carries over between taps.
                OfferDialog offerDialog = new OfferDialog(RemindDialogBuild.create(mContext)
                        .setTitle("请输入您的报价")
                        .setContent("您的报价（纯数字）"));
                offerDialog.setOnClickListenerSure(new OfferDialog.OnClickListenerSure() {
                    @Override
                    public void getSureContent(String sureContent) {
                        // Empty input only shows a toast. Any other text is passed on as typed and
                        // is not parsed as a number here.
                        if (TextUtils.isEmpty(sureContent)){
                            ToastUtil.showToast("请填写报价价格！");
                            return;
                        }
                        if (upOrDownGoods != null){
                            upOrDownGoods.addPrice(item.id,sureContent);
                        }
                    }
                });
                offerDialog.show();
            });
        }
    }
}
