/*
 * Binds a list of goods-detail rows to four layouts, choosing one per row from the row's type, so
 * the same bean is shown as a closed or released shipment on the owner side or as one of two
 * driver-side views. Each delegate's convert fills the same core fields (route, time, vehicle,
 * cargo, freight, contact, images) and then adds the controls for its own state. User actions do
 * not change data here. Bottom-button taps and submitted offers go to the UpOrDownGoods callback
 * given to the constructor, and image and phone taps open the larger-image screen or the dialer
 * directly. The callback may be null, and then those callback calls are skipped.
 */
package com.belvozo.fenvidex.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.OfferDialog;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.GoodsDetailsBean;
import com.belvozo.fenvidex.bean.GoodsDetailsItem;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only own state is the callback; the row list and mContext come from the base adapter.
 */
public class GoodsDetailsAdapter extends MultiItemTypeAdapter {
    /**
     * Receives the up, down and price actions; it is set once in the constructor and checked for
     * null before every use.
     */
    private UpOrDownGoods upOrDownGoods;
    /**
     * Registers all four delegates, then stores the callback; the delegates read upOrDownGoods
     * only inside click handlers, so it is in place before any tap. Each delegate claims a row by
     * comparing getType with its own GoodsDetailsItem constant.
     */
    public GoodsDetailsAdapter(Context context, List<GoodsDetailsBean> datas,UpOrDownGoods upOrDownGoods) {
        super(context, datas);
        addItemViewDelegate(new GoodsCloseItem());
        addItemViewDelegate(new GoodsReleaseItem());
        addItemViewDelegate(new DriverUnreleaseItem());
        addItemViewDelegate(new DriverReleaseItem());
        this.upOrDownGoods = upOrDownGoods;
    }

    /**
     * Owner-side row for a closed shipment; its bottom button, shown only when flag is set, calls
     * upGoods.
     */
    private class GoodsCloseItem implements ItemViewDelegate<GoodsDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            // Layout inflated for rows this delegate claims; it must contain every id looked up in
            // convert, including ivPhone, which is used only for its click handler.
            return R.layout.adapter_goods_details_goods_close;
        }

        @Override
        public boolean isForViewType(GoodsDetailsBean item, int position) {
            // Position is ignored; the choice rests only on the bean's type.
            return item.getType() == GoodsDetailsItem.GOODS_CLOSE;
        }

        @Override
        public void convert(ViewHolder holder, final GoodsDetailsBean item, final int position) {
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);
            TextView tvImageSum = holder.getView(R.id.tvImageSum);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);
            TextView tvCarType = holder.getView(R.id.tvCarType);
            TextView tvCarLength = holder.getView(R.id.tvCarLength);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvVolume = holder.getView(R.id.tvVolume);
            TextView tvWeigh = holder.getView(R.id.tvWeigh);
            TextView tvFreight = holder.getView(R.id.tvFreight);
            TextView tvPayWay = holder.getView(R.id.tvPayWay);
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);
            TextView tvPublishTime = holder.getView(R.id.tvPublishTime);
            TextView tvEffectTime = holder.getView(R.id.tvEffectTime);
            TextView tvRemarks = holder.getView(R.id.tvRemarks);
            TextView tvBottom = holder.getView(R.id.tvBottom);
            // The time line joins millis2Date of createTime and timeArea with a space, so an empty
            // timeArea leaves a trailing space. Empty volume or weigh shows a fixed placeholder
            // instead of a unit suffix. Freight shows the negotiable label only for the exact
            // string "0.00", so "0" or "0.0" would show as "¥0" or "¥0.0". freight must be
            // non-null because equals is called on it.
            tvDeparture.setText(item.departureAddress);
            tvDestination.setText(item.destinationAddress);
            //时间
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)) + " " + (TextUtils.isEmpty(item.timeArea) ? "" : item.timeArea));
            tvCarType.setText(item.carType);
            tvCarLength.setText(item.carLength);
            tvGoodsName.setText(item.goodsName);
            //体积
            tvVolume.setText(TextUtils.isEmpty(item.volume) ? "未知" : (item.volume + "立方"));
            //体重
            tvWeigh.setText(TextUtils.isEmpty(item.weigh) ? "未知" : (item.weigh + "吨"));
            //运费
            tvFreight.setText(item.freight.equals("0.00") ? "面议" : ("¥" + item.freight));
            //支付方式
            tvPayWay.setText(item.payWayName);
            tvLinkMan.setText(item.linkMan);
            tvLinkPhone.setText(item.linkPhone);
            // effectTime and publishTime go through Long.valueOf and millis2DateTimeSecond, while
            // the time line above uses the date-only millis2Date.
            tvEffectTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.effectTime)));
            tvPublishTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.publishTime)));
            //备注
            tvRemarks.setText(item.remarks);
            //运输方式
            tvShippingWay.setText(item.shippingWayName);
            // Built fresh on each bind and declared final so the image-click handler below can
            // capture it.
            final ArrayList<String> urlList = new ArrayList<>();
            // goodsImg holds image addresses joined by ';' and must be non-null, since split is
            // called on it directly.
            String[] goodsImages = item.goodsImg.split(";");
            for (int i = 0; i < goodsImages.length; i++) {
                // Drops empty pieces and the literal text "null". Example: "a.jpg;;null;b.jpg"
                // splits into four pieces and keeps a.jpg and b.jpg, so the counter reads 2. An
                // empty goodsImg splits into one empty piece and yields an empty list.
                if (!TextUtils.isEmpty(goodsImages[i]) && !goodsImages[i].equals("null")) {
                    urlList.add(goodsImages[i]);
                }
            }
            // The count is taken after filtering, so it matches the list the larger-image screen
            // receives.
            tvImageSum.setText(urlList.size() + "张图片");
            // Only the first image becomes the thumbnail; with no images, GlideUtils gets null for
            // the address.
            GlideUtils.loadImage(mContext, urlList.isEmpty() ? null : urlList.get(0), ivGoodsUrl);
            // flag decides whether the bottom action is offered. Visibility is set in both
            // branches so a reused holder does not keep the previous row's state.
            if (!item.flag) {
                tvBottom.setVisibility(View.GONE);
            } else {
                tvBottom.setVisibility(View.VISIBLE);
            }
            holder.setOnClickListener(R.id.ivGoodsUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole filtered list, not just the thumbnail, to
                    // LargerImageActivity.build along with false.
                    PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(urlList, false));
                }
            });
            holder.setOnClickListener(R.id.tvBottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when the adapter was built without a callback.
                    if (upOrDownGoods != null) {
                        // Closed rows call upGoods; the same button on the released layout calls
                        // downGoods instead.
                        upOrDownGoods.upGoods();
                    }
                }
            });
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number shown in tvLinkPhone, taken from the captured item rather
                    // than looked up by position.
                    PhoneUtils.dial(mContext, item.linkPhone);
                }
            });
        }
    }

    /**
     * Owner-side row for a released shipment. It adds the taker counts, an llMyLook section and a
     * details link to the closed layout's fields, and its bottom button calls downGoods.
     */
    private class GoodsReleaseItem implements ItemViewDelegate<GoodsDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_goods_details_goods_release;
        }

        @Override
        public boolean isForViewType(GoodsDetailsBean item, int position) {
            // Claims only GOODS_RELEASE rows; the fields below repeat the closed layout's rules.
            return item.getType() == GoodsDetailsItem.GOODS_RELEASE;
        }

        @Override
        public void convert(ViewHolder holder, final GoodsDetailsBean item, final int position) {
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);
            TextView tvImageSum = holder.getView(R.id.tvImageSum);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);
            TextView tvCarType = holder.getView(R.id.tvCarType);
            TextView tvCarLength = holder.getView(R.id.tvCarLength);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvVolume = holder.getView(R.id.tvVolume);
            TextView tvWeigh = holder.getView(R.id.tvWeigh);
            TextView tvFreight = holder.getView(R.id.tvFreight);
            TextView tvPayWay = holder.getView(R.id.tvPayWay);
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);
            TextView tvPublishTime = holder.getView(R.id.tvPublishTime);
            TextView tvEffectTime = holder.getView(R.id.tvEffectTime);
            TextView tvRemarks = holder.getView(R.id.tvRemarks);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvBottom = holder.getView(R.id.tvBottom);
            LinearLayout llMyLook = holder.getView(R.id.llMyLook);
            // Placeholder and price rules are the same as for closed rows: "150.00" shows as
            // "¥150.00", "0.00" shows the negotiable label, and an empty volume or weigh shows the
            // placeholder.
            tvDeparture.setText(item.departureAddress);
            tvDestination.setText(item.destinationAddress);
            //时间
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)) + " " + (TextUtils.isEmpty(item.timeArea) ? "" : item.timeArea));
            tvCarType.setText(item.carType);
            tvCarLength.setText(item.carLength);
            tvGoodsName.setText(item.goodsName);
            //体积
            tvVolume.setText(TextUtils.isEmpty(item.volume) ? "未知" : (item.volume + "立方"));
            //体重
            tvWeigh.setText(TextUtils.isEmpty(item.weigh) ? "未知" : (item.weigh + "吨"));
            //运费
            tvFreight.setText(item.freight.equals("0.00") ? "面议" : ("¥" + item.freight));
            //支付方式
            tvPayWay.setText(item.payWayName);
            tvLinkMan.setText(item.linkMan);
            tvLinkPhone.setText(item.linkPhone);
            tvEffectTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.effectTime)));
            tvPublishTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.publishTime)));
            //备注
            tvRemarks.setText(item.remarks);
            //运输方式
            tvShippingWay.setText(item.shippingWayName);
            // Puts sjNum and zxNum, in that order, into fixed text; for example, 3 and 1 place 3
            // in the first slot and 1 in the second.
            tvMessage.setText("共有" + item.sjNum + "个司机接单, " + item.zxNum + "个专线接单");
            final ArrayList<String> urlList = new ArrayList<>();
            String[] goodsImages = item.goodsImg.split(";");
            for (int i = 0; i < goodsImages.length; i++) {
                if (!TextUtils.isEmpty(goodsImages[i]) && !goodsImages[i].equals("null")) {
                    urlList.add(goodsImages[i]);
                }
            }
            // Same filtering as for closed rows, so the counter and thumbnail follow the cleaned
            // list.
            tvImageSum.setText(urlList.size() + "张图片");
            GlideUtils.loadImage(mContext, urlList.isEmpty() ? null : urlList.get(0), ivGoodsUrl);
            // llMyLook follows the same flag as the bottom button, so both appear or hide
            // together, set in both branches for reused holders.
            if (!item.flag) {
                tvBottom.setVisibility(View.GONE);
                llMyLook.setVisibility(View.GONE);
            } else {
                tvBottom.setVisibility(View.VISIBLE);
                llMyLook.setVisibility(View.VISIBLE);
            }
            holder.setOnClickListener(R.id.ivGoodsUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(urlList, false));
                }
            });
            holder.setOnClickListener(R.id.tvBottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upOrDownGoods != null) {
                        // Released rows call downGoods, the counterpart of upGoods on closed rows;
                        // with no callback the tap does nothing.
                        upOrDownGoods.downGoods();
                    }
                }
            });
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.linkPhone);
                }
            });
            //跳转到报价分配界面
            holder.setOnClickListener(R.id.tvLookDetails, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ChoosePriceActivity with this row's id and status, both taken from the
                    // captured item.
                    PageUtil.launchActivity(mContext, ChoosePriceActivity.class, ChoosePriceActivity.build(item.id, item.status));
                }
            });
        }
    }

    /**
     * Driver-side row whose bottom button collects an offer in a dialog and hands it to addPrice.
     * Unlike the owner layouts, it applies no flag-based visibility, and it shows a state label
     * taken from status.
     */
    private class DriverUnreleaseItem implements ItemViewDelegate<GoodsDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_goods_details_driver_unelease;
        }

        @Override
        public boolean isForViewType(GoodsDetailsBean item, int position) {
            // Claims only DRIVER_UNRELEASE rows.
            return item.getType() == GoodsDetailsItem.DRIVER_UNRELEASE;
        }

        @Override
        public void convert(ViewHolder holder, final GoodsDetailsBean item, final int position) {
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);
            TextView tvImageSum = holder.getView(R.id.tvImageSum);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);
            TextView tvCarType = holder.getView(R.id.tvCarType);
            TextView tvCarLength = holder.getView(R.id.tvCarLength);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvVolume = holder.getView(R.id.tvVolume);
            TextView tvWeigh = holder.getView(R.id.tvWeigh);
            TextView tvFreight = holder.getView(R.id.tvFreight);
            TextView tvPayWay = holder.getView(R.id.tvPayWay);
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);
            TextView tvPublishTime = holder.getView(R.id.tvPublishTime);
            TextView tvEffectTime = holder.getView(R.id.tvEffectTime);
            TextView tvRemarks = holder.getView(R.id.tvRemarks);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvBottom = holder.getView(R.id.tvBottom);
            LinearLayout llMyLook = holder.getView(R.id.llMyLook);
            tvDeparture.setText(item.departureAddress);
            tvDestination.setText(item.destinationAddress);
            //时间
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)) + " " + (TextUtils.isEmpty(item.timeArea) ? "" : item.timeArea));
            tvCarType.setText(item.carType);
            tvCarLength.setText(item.carLength);
            tvGoodsName.setText(item.goodsName);
            //体积
            tvVolume.setText(TextUtils.isEmpty(item.volume) ? "未知" : (item.volume + "立方"));
            //体重
            tvWeigh.setText(TextUtils.isEmpty(item.weigh) ? "未知" : (item.weigh + "吨"));
            //运费
            tvFreight.setText(item.freight.equals("0.00") ? "面议" : ("¥" + item.freight));
            //支付方式
            tvPayWay.setText(item.payWayName);
            tvLinkMan.setText(item.linkMan);
            tvLinkPhone.setText(item.linkPhone);
            tvEffectTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.effectTime)));
            tvPublishTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.publishTime)));
            //备注
            tvRemarks.setText(item.remarks);
            //运输方式
            tvShippingWay.setText(item.shippingWayName);
            // Same taker summary as the released owner row, from sjNum and zxNum.
            tvMessage.setText("共有" + item.sjNum + "个司机接单, " + item.zxNum + "个专线接单");
            TextView tvType = holder.getView(R.id.tvType);
            // Only status 1 shows the publishing text; any other value, including 0 or an unknown
            // code, shows the closed text.
            if (item.status == 1) {
                tvType.setText("发布中...");
            } else {
                tvType.setText("已关闭");
            }
            // Same image filtering as the owner rows; the final list feeds both the counter and
            // the image-click handler.
            final ArrayList<String> urlList = new ArrayList<>();
            String[] goodsImages = item.goodsImg.split(";");
            for (int i = 0; i < goodsImages.length; i++) {
                if (!TextUtils.isEmpty(goodsImages[i]) && !goodsImages[i].equals("null")) {
                    urlList.add(goodsImages[i]);
                }
            }
            tvImageSum.setText(urlList.size() + "张图片");
            GlideUtils.loadImage(mContext, urlList.isEmpty() ? null : urlList.get(0), ivGoodsUrl);
            holder.setOnClickListener(R.id.ivGoodsUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(urlList, false));
                }
            });
            holder.setOnClickListener(R.id.tvBottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a new dialog on each tap, with title and prompt set through
                    // RemindDialogBuild; nothing is kept between taps.
                    final OfferDialog dialog = new OfferDialog(RemindDialogBuild
                            .create(mContext)
                            .setTitle("请输入您的报价")
                            .setContent("您的报价（纯数字）"));
                    dialog.setOnClickListenerSure(new OfferDialog.OnClickListenerSure() {
                        @Override
                        public void getSureContent(String content) {
                            // Empty input shows a toast and returns, so addPrice never receives an
                            // empty price. Only emptiness is checked, and the text is passed on as
                            // typed.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.showToast("请填写报价价格！");
                                return;
                            }
                            if (upOrDownGoods != null) {
                                // Sends the row id and the entered text; anything that follows is
                                // up to the callback, and with no callback the offer is dropped.
                                upOrDownGoods.addPrice(item.id, content);
                            }
                        }
                    });
                    // The dialog is shown after its listener is attached, so every confirm reaches
                    // getSureContent.
                    dialog.show();
                }
            });
            // Same phone handler as the other layouts, dialing the captured item's linkPhone.
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.linkPhone);
                }
            });
        }
    }

    /**
     * Driver-side row that also shows quotedPrice and quotedTime. It has no bottom-button handler
     * and no flag checks, so only the image and phone taps act.
     */
    private class DriverReleaseItem implements ItemViewDelegate<GoodsDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_goods_details_driver_release;
        }

        @Override
        public boolean isForViewType(GoodsDetailsBean item, int position) {
            // Claims only DRIVER_RELEASE rows.
            return item.getType() == GoodsDetailsItem.DRIVER_RELEASE;
        }

        @Override
        public void convert(ViewHolder holder, final GoodsDetailsBean item, final int position) {
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);
            TextView tvImageSum = holder.getView(R.id.tvImageSum);
            TextView tvDeparture = holder.getView(R.id.tvDeparture);
            TextView tvDestination = holder.getView(R.id.tvDestination);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);
            TextView tvCarType = holder.getView(R.id.tvCarType);
            TextView tvCarLength = holder.getView(R.id.tvCarLength);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvVolume = holder.getView(R.id.tvVolume);
            TextView tvWeigh = holder.getView(R.id.tvWeigh);
            TextView tvFreight = holder.getView(R.id.tvFreight);
            TextView tvPayWay = holder.getView(R.id.tvPayWay);
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);
            TextView tvPublishTime = holder.getView(R.id.tvPublishTime);
            TextView tvEffectTime = holder.getView(R.id.tvEffectTime);
            TextView tvRemarks = holder.getView(R.id.tvRemarks);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvSubmittedPrice = holder.getView(R.id.tvSubmittedPrice);
            TextView tvSubmittedTime = holder.getView(R.id.tvSubmittedTime);
            LinearLayout llMyPrice = holder.getView(R.id.llMyPrice);
            LinearLayout llMyLook = holder.getView(R.id.llMyLook);
            tvDeparture.setText(item.departureAddress);
            tvDestination.setText(item.destinationAddress);
            //时间
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(item.createTime)) + " " + (TextUtils.isEmpty(item.timeArea) ? "" : item.timeArea));
            tvCarType.setText(item.carType);
            tvCarLength.setText(item.carLength);
            tvGoodsName.setText(item.goodsName);
            //体积
            tvVolume.setText(TextUtils.isEmpty(item.volume) ? "未知" : (item.volume + "立方"));
            //体重
            tvWeigh.setText(TextUtils.isEmpty(item.weigh) ? "未知" : (item.weigh + "吨"));
            //运费
            tvFreight.setText(item.freight.equals("0.00") ? "面议" : ("¥" + item.freight));
            // quotedPrice always gets a "¥" prefix, with no "0.00" rule as freight has; quotedTime
            // goes through Long.valueOf and millis2DateTimeSecond like the other full timestamps.
            tvSubmittedPrice.setText("¥" + item.quotedPrice);
            tvSubmittedTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.quotedTime)));
            //支付方式
            tvPayWay.setText(item.payWayName);
            tvLinkMan.setText(item.linkMan);
            tvLinkPhone.setText(item.linkPhone);
            tvEffectTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.effectTime)));
            tvPublishTime.setText(ConvertUtils.millis2DateTimeSecond(Long.valueOf(item.publishTime)));
            //备注
            tvRemarks.setText(item.remarks);
            //运输方式
            tvShippingWay.setText(item.shippingWayName);
            tvMessage.setText("共有" + item.sjNum + "个司机接单, " + item.zxNum + "个专线接单");
            TextView tvType = holder.getView(R.id.tvType);
            // Same status rule as the other driver row: 1 shows the publishing text, and every
            // other value shows the closed text.
            if (item.status == 1) {
                tvType.setText("发布中...");
            } else {
                tvType.setText("已关闭");
            }
            // Filtered the same way as in the other delegates, dropping empty pieces and the
            // literal "null".
            final ArrayList<String> urlList = new ArrayList<>();
            String[] goodsImages = item.goodsImg.split(";");
            for (int i = 0; i < goodsImages.length; i++) {
                if (!TextUtils.isEmpty(goodsImages[i]) && !goodsImages[i].equals("null")) {
                    urlList.add(goodsImages[i]);
                }
            }
            tvImageSum.setText(urlList.size() + "张图片");
            // The thumbnail is the first kept image, or null when none remain.
            GlideUtils.loadImage(mContext, urlList.isEmpty() ? null : urlList.get(0), ivGoodsUrl);
            holder.setOnClickListener(R.id.ivGoodsUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(urlList, false));
                }
            });
            // The only other tap handled on this layout besides the image.
            holder.setOnClickListener(R.id.ivPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.linkPhone);
                }
            });
        }
    }

    /**
     * Callback through which the rows report user actions to the adapter's owner; every call site
     * checks the stored reference for null first.
     */
    public interface UpOrDownGoods{
        /**
         * Called from the bottom button of a closed-goods row. It takes no arguments, so the
         * receiver must know which goods are on screen.
         */
        void upGoods();

        /**
         * Called from the bottom button of a released-goods row, also without arguments.
         */
        void downGoods();

        /**
         * Receives the row's id and the offer text exactly as entered, and only after the text was
         * found non-empty.
         */
        void addPrice(String goodsId, String price);
    }
}
