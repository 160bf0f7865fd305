/*
 * Binds the rows of an order detail list, picking one of seven layouts by each bean's getType()
 * value and filling it with goods, deposit, driver and order fields. Each row delegate repeats the
 * same binding of shared fields first, then adds the controls its state needs: cancel and pay, a
 * logistics track list, madan images, confirm receipt, notify shipment, upload location or a
 * deposit amount dialog. Button actions are not carried out here; each one forwards to a method of
 * the OrderDetailsInterFace held by the adapter, checked for null at click time. Image taps, the
 * driver phone icon and the deposit dialog act directly instead, and some buttons are hidden by
 * reading the current user's type from UserManager during binding.
 */
package com.belvozo.fenvidex.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.OfferDialog;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.OrderDetailsBean;
import com.belvozo.fenvidex.bean.OrderDetailsItem;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds no row logic of its own beyond the constructor; all binding lives in the private delegate
 * classes, which reach the base adapter's mContext and this adapter's callback field because they
 * are inner classes.
 */
public class OrderDetailsAdapter extends MultiItemTypeAdapter<OrderDetailsBean> {

    /**
     * Receiver for every button action that leaves the adapter. It may be null: every call site
     * checks it, so a null listener makes those buttons do nothing, while image previews, dialing
     * and the deposit dialog still work because they never use it.
     */
    private OrderDetailsInterFace orderDetailsInterFace;


    /**
     * The bean list goes to the base adapter unchanged, and the listener is only stored, so any of
     * the three arguments is kept as passed.
     */
    public OrderDetailsAdapter(Context context, List<OrderDetailsBean> datas, OrderDetailsInterFace orderDetailsInterFace) {
        super(context, datas);

        // Each delegate's isForViewType compares item.getType() with one OrderDetailsItem constant
        // and ignores the position, so a row's layout depends only on its bean's type.
        addItemViewDelegate(new WaitItem());//待付款
        addItemViewDelegate(new CompleteItem());//货物已到
        addItemViewDelegate(new GoodsItem());//货物运输
        addItemViewDelegate(new DeliveryItem());//发货
        addItemViewDelegate(new RefuseItem());//拒绝订单
        addItemViewDelegate(new LineGoodsItem());//线上物流 货物运输
        addItemViewDelegate(new LineDeliveryItem());//线上物流 发货


        // Set after the delegates are registered. This order is harmless because the delegates
        // read the field only when a row is bound or clicked, never during registration.
        this.orderDetailsInterFace = orderDetailsInterFace;
    }

    /**
     * Row for the WAIT type. It shows the shared fields plus the deposit, offers a cancel button
     * behind a confirmation dialog, and offers a pay button that only users of type GOODS can see.
     */
    private class WaitItem implements ItemViewDelegate<OrderDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_wait;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only WAIT beans; position plays no part in the choice.
            return item.getType() == OrderDetailsItem.WAIT;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {

            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            TextView tvGoPay = holder.getView(R.id.tvGoPay);//去支付
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            // The stored time string is parsed with Long.valueOf before formatting, so a null or
            // non-numeric value throws NumberFormatException and stops the rest of this row's
            // binding.
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            // Null and empty both count as missing. For example, volume "12" shows "12立方", while
            // null or "" shows "未知"; the weight line below follows the same rule with the "吨"
            // suffix.
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            // Freight is shown exactly as stored after the currency sign, with no rounding or
            // number formatting.
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Image URLs are stored as one semicolon-joined string. For example, "a.jpg;b.jpg"
            // gives two entries and "a.jpg;b.jpg;" also gives two, because split drops trailing
            // empty strings.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");



            // Copied into a final list so the click lambda below can capture it and hand the whole
            // set to the preview screen.
            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }

            // Hides the pay button for any user whose type is not GOODS; nothing in this method
            // sets it visible, so for GOODS users it keeps the visibility set by the layout.
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvGoPay.setVisibility(View.GONE);
            }

            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // The check is an exact string match, so only the text "0.00" shows "未交". A value such
            // as "150.00" shows "¥150.00", and a zero written another way, such as "0", is shown
            // with the currency sign.
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }

            // Only the first URL is loaded as the thumbnail, so the list needs at least one entry:
            // an empty goodsImg still yields one empty entry, but a string made only of
            // separators, such as ";", yields none and get(0) throws.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            // The count is the list size, empty entries included; for example an empty goodsImg
            // shows "1张图片".
            ivGoodsUrlSum.setText(goods.size() + "张图片");

            // Tapping the thumbnail opens the preview screen with the full image list and the flag
            // false.
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });

            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            // Driver data is optional. When driverInfo is null, the driver texts and the phone
            // icon's click handler are not set during this bind.
            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                // The number is read from the bean when the icon is tapped, not copied when the
                // row is bound.
                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            // Same parsing rule as the goods times: the order createTime must be a numeric string.
            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            //选择支付方式
            RadioGroup rgPay = holder.getView(R.id.rgPay);
            rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                }
            });

            //取消订单
            holder.getView(R.id.tvCancleOrder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling needs a second step: the first tap only opens a confirmation
                    // dialog, and deleteOrder runs only from that dialog's confirm listener.
                    RemindDialogBuild.create(mContext)
                            .setContent("是否," + "取消订单？")
                            .setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Without this check a null listener would throw on confirm;
                                    // with it, confirming just closes the dialog with no effect.
                                    if (orderDetailsInterFace != null) {
                                        orderDetailsInterFace.deleteOrder();
                                    }
                                }
                            }).buildDouble().show();
                }
            });

            //去支付

            holder.getView(R.id.tvGoPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pay is forwarded at once, with no dialog. The button is gone for users who
                    // are not of type GOODS, so this click can only come from a GOODS user.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.pay();
                    }
                }
            });
        }
    }

    /**
     * Row for the COMPLETE type. Beyond the shared fields it shows a logistics track list with a
     * more link, madan images, and an add button for users of type GOODS that calls addTax.
     */
    private class CompleteItem implements ItemViewDelegate<OrderDetailsBean> {
        /**
         * Holds the track list view of the row bound most recently; each convert call overwrites
         * it, so it never refers to more than one row at a time.
         */
        private RecyclerView mRecyclerView;

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_complete;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only COMPLETE beans.
            return item.getType() == OrderDetailsItem.COMPLETE;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {
            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");

            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }

            // Same thumbnail rule as the wait row: the first of the semicolon-separated URLs is
            // shown, and at least one entry must come out of the split.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // Exact match on "0.00" again; any other text, including other forms of zero, is shown
            // after "¥".
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);


            TextView tvLookMore = holder.getView(R.id.tvLookMore);//查看更多


            // An absent or empty track list replaces the more link's text with "暂无物流信息"; a
            // non-empty list leaves the layout's text as it is.
            if (bean.goodsTrackInfo == null || bean.goodsTrackInfo.size() == 0) {
                tvLookMore.setText("暂无物流信息");
            }
            // The click repeats the emptiness check, so tapping the placeholder text does nothing
            // and goodsLookMore fires only when at least one track entry exists.
            holder.setOnClickListener(R.id.tvLookMore, v -> {
                if (orderDetailsInterFace != null && bean.goodsTrackInfo != null && bean.goodsTrackInfo.size() > 0) {
                    orderDetailsInterFace.goodsLookMore();
                }
            });


            // A new layout manager and a new OrderLogisticsFollowAdapter are made on every bind,
            // so the nested list always shows this bean's goodsTrackInfo, which is passed through
            // even when null.
            mRecyclerView = holder.getView(R.id.rlvGoodsMessage);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager1);
            // Set after the manager is attached; a LinearLayoutManager built with only a context
            // is already vertical, so this line restates the default.
            mLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setAdapter(new OrderLogisticsFollowAdapter(mContext, bean.goodsTrackInfo));


            ImageView ivOrderUrl = holder.getView(R.id.ivOrderUrl);//麻单图片
            TextView tvOrderSum = holder.getView(R.id.tvOrderSum);//麻单图片数量

            // madanInfo uses the same semicolon format as goodsImg; for example "m1.jpg;m2.jpg"
            // gives two images and the label "2张图片".
            final String[] strMadanUrl = bean.madanInfo.split(";");

            final ArrayList<String> madan = new ArrayList<>();

            for (int i = 0; i < strMadanUrl.length; i++) {
                madan.add(strMadanUrl[i]);
            }

            // As with goods images, get(0) needs at least one entry from the split.
            GlideUtils.loadImage(mContext, madan.get(0), ivOrderUrl);
            tvOrderSum.setText(madan.size() + "张图片");
            // Tapping the madan thumbnail opens the preview screen with every madan URL, not only
            // the one shown.
            holder.setOnClickListener(R.id.ivOrderUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(madan, false));
            });

            //添加回单
            holder.getView(R.id.tvBottomGoods).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The listener is attached before the user type check below; hiding the view
                    // afterwards still prevents clicks, since a gone view cannot be tapped.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.addTax();
                    }
                }
            });

            // Fetches the same view again to hide it for users whose type is not GOODS, so only
            // GOODS users can reach addTax from this row.
            TextView tvBottomGoods = holder.getView(R.id.tvBottomGoods);//添加回单
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvBottomGoods.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Row for the GOODS type. Its layout and binding match the complete row, but the bottom button
     * confirms receipt through a dialog and is never hidden by user type.
     */
    private class GoodsItem implements ItemViewDelegate<OrderDetailsBean> {
        private RecyclerView mRecyclerView;

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_goods;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only GOODS beans.
            return item.getType() == OrderDetailsItem.GOODS;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {


            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Same semicolon format and split rules as in the other rows; the list must yield at
            // least one entry for the thumbnail call below.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");

            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // Shows "未交" only for the exact text "0.00".
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }
            // Loads the first image only; the count label below counts every entry, empty ones
            // included.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            TextView tvLookMore = holder.getView(R.id.tvLookMore);//查看更多


            // Placeholder text for a missing or empty track list, as in the complete row.
            if (bean.goodsTrackInfo == null || bean.goodsTrackInfo.size() == 0) {
                tvLookMore.setText("暂无物流信息");
            }
            // Forwards to goodsLookMore only when the listener exists and the track list is
            // non-empty.
            holder.setOnClickListener(R.id.tvLookMore, v -> {
                if (orderDetailsInterFace != null && bean.goodsTrackInfo != null && bean.goodsTrackInfo.size() > 0) {
                    orderDetailsInterFace.goodsLookMore();
                }
            });


            // Rebuilds the nested track list on each bind so a recycled row never keeps another
            // bean's adapter.
            mRecyclerView = holder.getView(R.id.rlvGoodsMessage);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager1);
            mLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setAdapter(new OrderLogisticsFollowAdapter(mContext, bean.goodsTrackInfo));


            ImageView ivOrderUrl = holder.getView(R.id.ivOrderUrl);//麻单图片
            TextView tvOrderSum = holder.getView(R.id.tvOrderSum);//麻单图片数量

            // madanInfo must be non-null here; an empty string still produces one entry, so the
            // thumbnail call does not fail on it.
            final String[] strMadanUrl = bean.madanInfo.split(";");

            final ArrayList<String> madan = new ArrayList<>();

            for (int i = 0; i < strMadanUrl.length; i++) {
                madan.add(strMadanUrl[i]);
            }

            // The first madan URL becomes the thumbnail and the count shows the total number of
            // entries.
            GlideUtils.loadImage(mContext, madan.get(0), ivOrderUrl);
            tvOrderSum.setText(madan.size() + "张图片");
            holder.setOnClickListener(R.id.ivOrderUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(madan, false));
            });

            //确认收货
            holder.getView(R.id.tvBottomGoods).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Confirming receipt takes two steps: this tap only opens the dialog, and
                    // confirmOrder runs from its confirm listener.
                    RemindDialogBuild.create(mContext)
                            .setContent("是否," + "确认收货？")
                            .setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Null check keeps the confirm button harmless when no
                                    // listener was supplied.
                                    if (orderDetailsInterFace != null) {
                                        orderDetailsInterFace.confirmOrder();
                                    }
                                }
                            }).buildDouble().show();
                }
            });


        }
    }

    /**
     * Row for the DWLIVERY type. It has no track list or madan images; it adds the order's payment
     * text and a notify button that calls noticeSend.
     */
    private class DeliveryItem implements ItemViewDelegate<OrderDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_delivery;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // The constant is matched as named; only beans with this exact type value use the
            // delivery layout.
            return item.getType() == OrderDetailsItem.DWLIVERY;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {

            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Semicolon-separated URLs as elsewhere; at least one entry is required for the
            // thumbnail.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");

            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // Exact comparison with "0.00" decides between "未交" and the amount after "¥".
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }

            // Thumbnail and count follow the same rules as the other rows.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            TextView tvPayWay1 = holder.getView(R.id.tvPayWay1);//订单支付方式
            // The payment text is shown as stored, with no mapping or fallback for null or empty.
            tvPayWay1.setText(bean.orderInfo.payment);


            //通知发货
            holder.getView(R.id.tvBottomDelivery).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwarded with no confirmation dialog, unlike cancel and confirm receipt.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.noticeSend();
                    }
                }
            });
        }
    }

    /**
     * Row for the REFUSED type. It shows the shared fields, deposit and payment text only; the
     * thumbnail and the phone icon are its only touch targets, and it calls no listener method.
     */
    private class RefuseItem implements ItemViewDelegate<OrderDetailsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_refuse;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only REFUSED beans.
            return item.getType() == OrderDetailsItem.REFUSED;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {

            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Same image string format; an input such as ";" leaves the list empty and the
            // thumbnail call fails.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");

            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // "0.00" exactly shows "未交"; anything else is printed after "¥".
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }

            // Thumbnail tap still opens the full image list even though the order is refused.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            TextView tvPayWay1 = holder.getView(R.id.tvPayWay1);//订单支付方式
            // Last binding step for this row; no buttons are wired after it.
            tvPayWay1.setText(bean.orderInfo.payment);
        }
    }

    /**
     * 线上物流 货物运输
     */
    private class LineGoodsItem implements ItemViewDelegate<OrderDetailsBean> {
        /**
         * Like the complete row's field, holds only the track list of the most recently bound row.
         */
        private RecyclerView mRecyclerView;


        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_line_goods;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only LINE_GOODS beans.
            return item.getType() == OrderDetailsItem.LINE_GOODS;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {


            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Same semicolon splitting as the other rows.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");



            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // Deposit label rule: exact "0.00" shows "未交", otherwise "¥" plus the stored text.
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }
            // First URL as thumbnail, total entries as the count label.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            TextView tvLookMore = holder.getView(R.id.tvLookMore);//查看更多


            // Missing or empty track list shows the placeholder text instead of the more link's
            // own text.
            if (bean.goodsTrackInfo == null || bean.goodsTrackInfo.size() == 0) {
                tvLookMore.setText("暂无物流信息");
            }
            holder.setOnClickListener(R.id.tvLookMore, v -> {
                if (orderDetailsInterFace != null && bean.goodsTrackInfo != null && bean.goodsTrackInfo.size() > 0) {
                    // This row calls otherLookMore, while the complete and goods rows call
                    // goodsLookMore for the same control, so the receiver can tell which kind of
                    // row opened the full track list.
                    orderDetailsInterFace.otherLookMore();
                }
            });


            // New manager and adapter per bind, with goodsTrackInfo passed even when null.
            mRecyclerView = holder.getView(R.id.rlvGoodsMessage);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager1);
            mLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setAdapter(new OrderLogisticsFollowAdapter(mContext, bean.goodsTrackInfo));


            ImageView ivOrderUrl = holder.getView(R.id.ivOrderUrl);//麻单图片
            TextView tvOrderSum = holder.getView(R.id.tvOrderSum);//麻单图片数量

            // madanInfo uses the same format as goodsImg; for example "x.jpg" alone gives one
            // entry and "1张图片".
            final String[] strMadanUrl = bean.madanInfo.split(";");

            final ArrayList<String> madan = new ArrayList<>();

            for (int i = 0; i < strMadanUrl.length; i++) {
                madan.add(strMadanUrl[i]);
            }

            // First madan entry as thumbnail; the split must yield at least one entry.
            GlideUtils.loadImage(mContext, madan.get(0), ivOrderUrl);
            tvOrderSum.setText(madan.size() + "张图片");
            holder.setOnClickListener(R.id.ivOrderUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(madan, false));
            });

            //上传位置
            holder.getView(R.id.tvBottom1).setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Upload location is forwarded at once, with no dialog and no user type check.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.uploadLocation();
                    }
                }
            });

            //添加麻单
            holder.getView(R.id.tvBottom2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding madan is likewise forwarded directly when a listener is present.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.addMadan();
                    }
                }
            });
        }
    }

    /**
     * 线上物流 发货
     */
    private class LineDeliveryItem implements ItemViewDelegate<OrderDetailsBean> {

        /**
         * Row for the LINE_DWLIVERY type. It adds the payment text, a button that calls sendGoods,
         * and a deposit button that collects an amount in a dialog and opens PayMarginActivity
         * itself instead of going through the listener.
         */
        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_details_line_delivery;
        }

        @Override
        public boolean isForViewType(OrderDetailsBean item, int position) {
            // Matches only LINE_DWLIVERY beans.
            return item.getType() == OrderDetailsItem.LINE_DWLIVERY;
        }

        @Override
        public void convert(ViewHolder holder, final OrderDetailsBean bean, final int position) {
            TextView tvDeparture = holder.getView(R.id.tvDeparture);//发货地
            TextView tvDestination = holder.getView(R.id.tvDestination);//收货地
            TextView tvTime = holder.getView(R.id.tvTime);//时间
            TextView tvShippingWay = holder.getView(R.id.tvShippingWay);//运输方式
            TextView tvCarType = holder.getView(R.id.tvCarType);//车辆
            TextView tvCarLength = holder.getView(R.id.tvCarLength);//长度
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);//货类
            TextView tvVolume = holder.getView(R.id.tvVolume);//体积
            TextView tvWeight = holder.getView(R.id.tvWeight);//重量
            TextView tvPrice = holder.getView(R.id.tvPrice);//运费
            TextView tvPayWay = holder.getView(R.id.tvPayWay);//付款方式
            TextView tvDeliveryTime = holder.getView(R.id.tvDeliveryTime);//发布时间内
            TextView tvCanUseTime = holder.getView(R.id.tvCanUseTime);//生效时间内
            TextView tvNote = holder.getView(R.id.tvNote);//备注
            ImageView ivGoodsUrl = holder.getView(R.id.ivGoodsUrl);//货物图片
            TextView ivGoodsUrlSum = holder.getView(R.id.ivGoodsUrlSum);//货物图片数量
            TextView tvLinkMan = holder.getView(R.id.tvLinkMan);//联系人
            TextView tvLinkPhone = holder.getView(R.id.tvLinkPhone);//联系人电话

            TextView tvDriverName = holder.getView(R.id.tvDriverName);//司机
            TextView tvDriverPhone = holder.getView(R.id.tvDriverPhone);//司机电话
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);//订单号
            TextView tvOrderPrice = holder.getView(R.id.tvOrderPrice);//订单金额
            TextView tvOrderTime = holder.getView(R.id.tvOrderTime);//订单时间
            tvDeparture.setText(bean.goodsInfo.departureAddress);
            tvDestination.setText(bean.goodsInfo.destinationAddress);
            tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.createTime)));
            tvShippingWay.setText(bean.goodsInfo.shippingWayName);
            tvCarType.setText(bean.goodsInfo.carType);
            tvCarLength.setText(bean.goodsInfo.carLength);
            tvGoodsName.setText(bean.goodsInfo.goodsName);
            tvVolume.setText(TextUtils.isEmpty(bean.goodsInfo.volume) ? "未知" : bean.goodsInfo.volume + "立方");
            tvWeight.setText(TextUtils.isEmpty(bean.goodsInfo.weigh) ? "未知" : bean.goodsInfo.weigh + "吨");
            tvPrice.setText("¥" + bean.goodsInfo.freight);
            tvPayWay.setText(bean.goodsInfo.payWayName);
            tvDeliveryTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.publishTime)));
            tvCanUseTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.goodsInfo.effectTime)));
            tvNote.setText(bean.goodsInfo.remarks);


            // Same semicolon splitting of goodsImg as in every other row.
            final String[] strFileUrl = bean.goodsInfo.goodsImg.split(";");



            final ArrayList<String> goods = new ArrayList<>();

            for (int i = 0; i < strFileUrl.length; i++) {
                goods.add(strFileUrl[i]);
            }
            //保证金
            TextView tvOrderPrice2 = holder.getView(R.id.tvOrderPrice2);
            // "0.00" exactly shows "未交"; any other text is printed after "¥".
            if (bean.orderInfo.depositAmount.equals("0.00")) {
                tvOrderPrice2.setText("未交");
            } else {
                tvOrderPrice2.setText("¥" + bean.orderInfo.depositAmount);
            }

            // Thumbnail and image count follow the shared rules.
            GlideUtils.loadImage(mContext, goods.get(0), ivGoodsUrl);
            ivGoodsUrlSum.setText(goods.size() + "张图片");
            holder.setOnClickListener(R.id.ivGoodsUrl, v -> {
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(goods, false));
            });
            tvLinkMan.setText(bean.goodsInfo.linkMan);
            tvLinkPhone.setText(bean.goodsInfo.linkPhone);

            if (bean.driverInfo != null) {
                tvDriverName.setText(bean.driverInfo.realName);
                tvDriverPhone.setText(bean.driverInfo.linkPhone);

                holder.setOnClickListener(R.id.ivPhone, v -> {
                    PhoneUtils.dial(mContext, bean.driverInfo.linkPhone);
                });
            }

            tvOrderTime.setText(ConvertUtils.millis2Date(Long.valueOf(bean.orderInfo.createTime)));
            tvOrderNo.setText(bean.orderInfo.orderNo);
            tvOrderPrice.setText("¥" + bean.orderInfo.amount);
            TextView tvPayWay1 = holder.getView(R.id.tvPayWay1);//订单支付方式
            // Payment text shown exactly as stored.
            tvPayWay1.setText(bean.orderInfo.payment);

            //发货
            holder.getView(R.id.tvBottom2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // sendGoods is forwarded without confirmation.
                    if (orderDetailsInterFace != null) {
                        orderDetailsInterFace.sendGoods();
                    }
                }
            });

            //交保证金
            holder.getView(R.id.tvBottom1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A fresh dialog is built on every tap, titled with "保证金" and prompting for an
                    // amount; the entered text reaches the listener set below.
                    OfferDialog offerDialog = new OfferDialog(RemindDialogBuild.create(mContext).
                            setTitle("保证金").setContent("请输入保证金金额"));
                    offerDialog.setOnClickListenerSure(new OfferDialog.OnClickListenerSure() {
                        @Override
                        public void getSureContent(String sureContent) {
                            // Rejects empty input and a lone "." before parsing. For example "" or
                            // "." shows "请填写保证金金额！" and nothing else happens.
                            if (TextUtils.isEmpty(sureContent) || ".".equals(sureContent)) {
                                ToastUtil.showToast("请填写保证金金额！");
                            } else {
                                // Parses the text as a double, so the dialog must deliver numeric
                                // text. For example "0" or "0.00" shows the zero warning, while
                                // "12.5" passes on to payment.
                                if (Double.valueOf(sureContent) <= 0) {
                                    ToastUtil.showToast("输入金额不能是0");
                                } else {
                                    // Opens the payment screen with the order number, the literal
                                    // 2 and the raw entered text rather than the parsed double, so
                                    // "12.50" is passed exactly as typed.
                                    PageUtil.launchActivity(mContext, PayMarginActivity.class, PayMarginActivity.build(bean.orderInfo.orderNo, 2, sureContent));
                                }
                            }

                        }
                    });
                    // Shown only after the confirm listener is attached, so no entry can be
                    // submitted before validation is in place.
                    offerDialog.show();
                }
            });
        }

    }

    /**
     * Every method is called from one or more click handlers in the delegates above, and only when
     * the adapter's reference is non-null; the adapter passes no arguments, so the receiver must
     * already know which order is shown.
     */
    public interface OrderDetailsInterFace {

        /**
         * Called from the wait row's cancel button, and only after the user confirms the dialog.
         */
        void deleteOrder();//删除订单

        /**
         * Called from the wait row's pay button, which users not of type GOODS cannot see.
         */
        void pay();//付款

        /**
         * Called from the complete row's bottom button, which only users of type GOODS can see.
         */
        void addTax();//添加回单

        /**
         * Called from the LINE_GOODS row's second bottom button.
         */
        void addMadan();//添加麻单

        /**
         * Called from the goods row's bottom button after the user confirms the receipt dialog.
         */
        void confirmOrder();//确认收货

        /**
         * Called from the LINE_GOODS row's more link, and only when its track list has at least
         * one entry.
         */
        void otherLookMore();//点击其他查看更多

        /**
         * Called from the delivery row's notify button, with no dialog.
         */
        void noticeSend();//通知发货

        /**
         * Called from the LINE_GOODS row's first bottom button.
         */
        void uploadLocation();//上传位置

        /**
         * Called from the LINE_DWLIVERY row's second bottom button.
         */
        void sendGoods();//发货

        /**
         * Called from the more link of the complete and goods rows, and only when the track list
         * is non-empty.
         */
        void goodsLookMore();//点击物流查看更多
    }
}
