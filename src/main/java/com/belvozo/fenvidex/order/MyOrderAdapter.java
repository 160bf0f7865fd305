/*
 * Renders a list of freight orders as cards, choosing one of five card layouts by the order's
 * numeric status (1 to 5), and turns button taps into dialogs, screen launches or calls on a
 * host-supplied callback. Each status has its own inner delegate class. That class fills the
 * shared card fields (image, number, goods, load summary, amount, time, distance, route, phone),
 * then adjusts labels and visibility by whether the signed-in user's type equals UserInfo.GOODS.
 * Order actions reach the host through the MyOrderInterFace instance passed to the constructor,
 * sometimes after a confirm dialog whose static listener reads it back through a delegate's
 * adapter field. Bail amounts typed into OfferDialog are checked before PayMarginActivity is
 * opened.
 */
package com.belvozo.fenvidex.order;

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
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.StringUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.car.ApplyInvoiceActivity;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class MyOrderAdapter extends MultiItemTypeAdapter<MyOrderBean> {

    /**
     * Host callback for order actions; may be null, and every call through it is preceded by a
     * null check at click time, so a null callback makes those buttons do nothing.
     */
    MyOrderInterFace myOrderInterFace;


    /**
     * Registers one delegate per status value 1, 2, 3, 4 and 5, so each item matches at most one
     * delegate; the callback is stored after registration but is only read later inside click
     * handlers.
     */
    public MyOrderAdapter(Context context, List<MyOrderBean> mDatas, MyOrderInterFace myOrderInterFace) {
        super(context, mDatas);

        addItemViewDelegate(new MyOrderTypeWaitItem());
        addItemViewDelegate(new MyOrderTypeDeliveryItem());
        addItemViewDelegate(new MyOrderTypeGoodsItem());
        addItemViewDelegate(new MyOrderTypeCompleteItem());
        addItemViewDelegate(new MyOrderTypeRefuseItem());

        this.myOrderInterFace = myOrderInterFace;
    }

    /**
     * Opens the order details screen, passing only the order's id in the bundle built by
     * OrderDetailsActivity.getBundle.
     */
    private void launchOrderDetails(int type, MyOrderBean item) {
        PageUtil.launchActivity(mContext, OrderDetailsActivity.class, OrderDetailsActivity.getBundle(item.id));
    }


    //待确认
    class MyOrderTypeWaitItem implements ItemViewDelegate<MyOrderBean> {
        /**
         * Explicit handle to the enclosing adapter so the static DeleteOrderListener can reach
         * myOrderInterFace through this delegate.
         */
        final MyOrderAdapter adapter = MyOrderAdapter.this;

        private MyOrderTypeWaitItem() {}

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_wait;
        }

        @Override
        public boolean isForViewType(MyOrderBean item, int position) {
            // Status 1 cards use the wait layout.
            return item.status == 1;
        }

        @Override
        public void convert(ViewHolder holder, MyOrderBean item, int position) {
            // Fills a status-1 card and wires its buttons; views come from a recycled holder, so
            // any visibility set here must be set on every call to avoid stale state from a
            // previous item.
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            // tvPayB is set in all three branches below, so a recycled card never keeps the
            // previous item's visibility: hidden for GOODS users, hidden when item.flag is true,
            // shown otherwise.
            TextView tvPayB = holder.getView(R.id.tvPayB);
            //用户不显示支付给我的保证金
            if (UserManager.getInstance().getUserInfo().type == UserInfo.GOODS) {
                tvPayB.setVisibility(View.GONE);
            } else if (item.flag) {
                tvPayB.setVisibility(View.GONE);
            } else {
                tvPayB.setVisibility(View.VISIBLE);
            }
            // goodsImg holds ';'-separated image paths and only the first is shown, e.g.
            // "a.jpg;b.jpg" loads "a.jpg"; a value without ';' is used whole.
            GlideUtils.loadImage(mContext, item.goodsImg.split(";")[0], ivLineHead);
            tvOrderNo.setText(item.orderNo);
            tvGoodsName.setText(item.goodsName);
            // Builds the load summary, e.g. weigh "10", carLength "9.6" gives "10吨 " + linkMan + "
            // 9.6米 " + carType; an empty weigh or carLength drops that part with its unit.
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + item.linkMan + " " + (TextUtils.isEmpty(item.carLength) ? "" : item.carLength + "米 ") + item.carType);
            tvMoney.setText("¥" + item.amount);
            // createTime is a numeric string parsed to a long before formatting.
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            // Distance between the order's lng/lag and the coordinates saved under
            // "longitude"/"latitude" in SPUtils, each defaulting to "0" when not stored.
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")), Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            // The returned string is either "未知", shown as is, or a number divided by 1000 for
            // display, e.g. "2500" shows "距我 2.5 公里".
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");
            tvAddress.setText(item.departure + "-" + item.destination);

            // Dials the order's contact number.
            holder.setOnClickListener(R.id.ivPhone, v -> {
                PhoneUtils.dial(mContext, item.linkPhone);
            });

            TextView tvDeleteOrder = holder.getView(R.id.tvDeleteOrder);
            TextView tvPay = holder.getView(R.id.tvPay);

            //用户不显示
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvDeleteOrder.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
            }


            // Tapping anywhere else on the card opens the details screen.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchOrderDetails(1, item);
                }
            });

            //取消订单
            holder.setOnClickListener(R.id.tvDeleteOrder, v -> RemindDialogBuild.create(mContext)
                    .setContent("是否,取消订单？")
                    .setOnConfirmListener(new DeleteOrderListener(MyOrderTypeWaitItem.this, item))
                    .buildDouble().show());

            //保证金支付
            holder.setOnClickListener(R.id.tvPay, v -> {
                // Pay is handed to the host with the whole order.
                if (myOrderInterFace != null) {
                    myOrderInterFace.pay(item);
                }
            });

            //保证金支付
            holder.setOnClickListener(R.id.tvPayB, v -> {
                // Asks for a bail amount; the typed text goes to MarginAmountListener, which
                // validates it before opening the payment screen.
                OfferDialog capitalDialog = new OfferDialog(
                        RemindDialogBuild.create(mContext)
                                .setTitle("保证金")
                                .setContent("请输入保证金金额")
                );
                capitalDialog.setOnClickListenerSure(new MarginAmountListener(item));
                capitalDialog.show();
            });
        }
    }

    /**
     * Confirm action of the cancel-order dialog; holds the delegate rather than the adapter
     * because it is static and has no implicit outer instance.
     */
    static class DeleteOrderListener implements View.OnClickListener {
        final MyOrderTypeWaitItem waitItem;
        final MyOrderBean order;

        DeleteOrderListener(MyOrderTypeWaitItem waitItem, MyOrderBean order) {
            this.waitItem = waitItem;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Checked when the user confirms, not when the dialog was built, so a callback cleared
            // in between is respected.
            if (this.waitItem.adapter.myOrderInterFace != null) {
                this.waitItem.adapter.myOrderInterFace.deleteOrder(this.order.id);

            }
        }
    }

    /**
     * Validates the bail amount typed into OfferDialog and starts the margin payment for this
     * order.
     */
    class MarginAmountListener implements OfferDialog.OnClickListenerSure {
        final MyOrderBean order;

        MarginAmountListener(MyOrderBean order) {
            this.order = order;
        }

        @Override
        public void getSureContent(String content) {
            // Rejects empty input and a lone "." before parsing, since neither is a number.
            if (TextUtils.isEmpty(content) || ".".equals(content)) {
                ToastUtil.showToast("请填写保证金金额！");
                return;
            }
            // Rejects amounts that parse to zero or less, e.g. "0.00" gives 0.0 and only shows a
            // toast.
            if (Double.valueOf(content) <= 0) {
                ToastUtil.showToast("输入金额不能是0");
                return;
            }
            // Passes the order number, the constant 2 and the amount as the typed string, so
            // "50.5" reaches PayMarginActivity exactly as entered.
            PageUtil.launchActivity(mContext, PayMarginActivity.class, PayMarginActivity.build(this.order.orderNo, 2, content));
        }
    }

    //待装货
    class MyOrderTypeDeliveryItem implements ItemViewDelegate<MyOrderBean> {

        private MyOrderTypeDeliveryItem() {}

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_delivery;
        }

        @Override
        public boolean isForViewType(MyOrderBean item, int position) {
            // Status 2 cards use the delivery layout.
            return item.status == 2;
        }

        @Override
        public void convert(ViewHolder holder, MyOrderBean item, int position) {
            // Fills a status-2 card; the label and button texts differ between GOODS users and
            // everyone else.
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            TextView tvPay = holder.getView(R.id.tvPay);
            TextView tvTypeName = holder.getView(R.id.tvTypeName);
            // The label change is guarded by isLogin, so a logged-out state keeps the layout's
            // text here.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvTypeName.setText("去装货");
            }
            GlideUtils.loadImage(mContext, item.goodsImg.split(";")[0], ivLineHead);
            tvOrderNo.setText(item.orderNo);
            tvGoodsName.setText(item.goodsName);
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + item.linkMan + " " + (TextUtils.isEmpty(item.carLength) ? "" : item.carLength + "米 ") + item.carType);
            tvMoney.setText("¥" + item.amount);
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")), Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");
            tvAddress.setText(item.departure + "-" + item.destination);
            holder.setOnClickListener(R.id.ivPhone, v -> {
                PhoneUtils.dial(mContext, item.linkPhone);
            });

            TextView tvHint = holder.getView(R.id.tvHint);
            //用户不显示
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvHint.setText("发货");
                // tvPay is made visible only for non-GOODS users, then hidden again below if
                // item.flag is true; for GOODS users it is left as it was.
                tvPay.setVisibility(View.VISIBLE);
            }

            if (item.flag) {
                tvPay.setVisibility(View.GONE);
            }


            // The user-type test picks a value for launchOrderDetails: 7 for non-GOODS users, 2
            // for GOODS users.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchOrderDetails(UserManager.getInstance().getUserInfo().type != UserInfo.GOODS ? 7 : 2, item);
                }
            });

            //开始发货
            holder.setOnClickListener(R.id.tvHint, v -> {
                // One button, two meanings: a GOODS user sends a reminder by order id, anyone else
                // starts shipping with id and order number; nothing happens when the callback is
                // null.
                if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type == UserInfo.GOODS) {
                    myOrderInterFace.noticeSend(item.id);
                } else if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                    myOrderInterFace.sendGoods(item.id, item.orderNo);
                }
            });

            //保证金支付
            holder.setOnClickListener(R.id.tvPay, v -> {
                // Same bail-amount flow as on status-1 cards, sharing MarginAmountListener.
                OfferDialog capitalDialog = new OfferDialog(
                        RemindDialogBuild.create(mContext)
                                .setTitle("保证金")
                                .setContent("请输入保证金金额")
                );
                capitalDialog.setOnClickListenerSure(new MarginAmountListener(item));
                capitalDialog.show();
            });
        }
    }

    //待交货/发货中
    class MyOrderTypeGoodsItem implements ItemViewDelegate<MyOrderBean> {
        /**
         * Lets the static RefuseOrderListener and ConfirmOrderListener reach the adapter's
         * callback through this delegate.
         */
        final MyOrderAdapter adapter = MyOrderAdapter.this;

        private MyOrderTypeGoodsItem() {}

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_goods;
        }

        @Override
        public boolean isForViewType(MyOrderBean item, int position) {
            // Status 3 cards use the goods layout.
            return item.status == 3;
        }

        @Override
        public void convert(ViewHolder holder, MyOrderBean item, int position) {
            // Fills a status-3 card, whose three action buttons each switch their action by user
            // type.
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            TextView tvTypeName = holder.getView(R.id.tvTypeName);
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvTypeName.setText("传回单");
            }
            GlideUtils.loadImage(mContext, item.goodsImg.split(";")[0], ivLineHead);
            tvOrderNo.setText(item.orderNo);
            tvGoodsName.setText(item.goodsName);
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + item.linkMan + " " + (TextUtils.isEmpty(item.carLength) ? "" : item.carLength + "米 ") + item.carType);
            tvMoney.setText("¥" + item.amount);
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")), Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");
            tvAddress.setText(item.departure + "-" + item.destination);
            holder.setOnClickListener(R.id.ivPhone, v -> {
                PhoneUtils.dial(mContext, item.linkPhone);
            });

            TextView tvTracking = holder.getView(R.id.tvTracking);
            TextView tvRefused = holder.getView(R.id.tvRefused);
            TextView tvOk = holder.getView(R.id.tvOk);
            //用户不显示
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvRefused.setText("上传位置");
                tvOk.setText("上传回单");
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 3 for GOODS users and 6 for others to launchOrderDetails.
                    launchOrderDetails(UserManager.getInstance().getUserInfo().type == UserInfo.GOODS ? 3 : 6, item);
                }
            });

            // GOODS users get a confirm dialog before refusal; others upload their location
            // directly with the whole order.
            holder.setOnClickListener(R.id.tvRefused, v -> {
                if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type == UserInfo.GOODS) {
                    RemindDialogBuild.create(mContext)
                            .setContent("是否,拒收|关闭？")
                            .setOnConfirmListener(new RefuseOrderListener(MyOrderTypeGoodsItem.this, item))
                            .buildDouble()
                            .show();
                } else if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                    if (myOrderInterFace != null) {
                        myOrderInterFace.uploadLocation(item);
                    }
                }
            });

            // GOODS users confirm receipt through a dialog; others go straight to addMadan with
            // the order.
            holder.setOnClickListener(R.id.tvOk, v -> {
                if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type == UserInfo.GOODS) {
                    RemindDialogBuild.create(mContext)
                            .setContent("是否,确认收货？")
                            .setOnConfirmListener(new ConfirmOrderListener(MyOrderTypeGoodsItem.this, item))
                            .buildDouble()
                            .show();
                } else if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                    myOrderInterFace.addMadan(item);
                }
            });

            // GOODS users view the order's track; others add a goods track point for it.
            holder.setOnClickListener(R.id.tvTracking, v -> {
                if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type == UserInfo.GOODS) {
                    myOrderInterFace.orderTrack(item);
                } else if (myOrderInterFace != null && UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                    myOrderInterFace.addGoodsTrack(item);
                }
            });


        }

    }

    /**
     * Confirm action of the refuse dialog; forwards only the order id to refuse.
     */
    static class RefuseOrderListener implements View.OnClickListener {
        final MyOrderTypeGoodsItem goodsItem;
        final MyOrderBean order;

        RefuseOrderListener(MyOrderTypeGoodsItem goodsItem, MyOrderBean order) {
            this.goodsItem = goodsItem;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            if (this.goodsItem.adapter.myOrderInterFace != null) {
                this.goodsItem.adapter.myOrderInterFace.refuse(this.order.id);
            }
        }
    }

    /**
     * Confirm action of the receipt dialog; forwards only the order id to confirmOrder.
     */
    static class ConfirmOrderListener implements View.OnClickListener {
        final MyOrderTypeGoodsItem goodsItem;
        final MyOrderBean order;

        ConfirmOrderListener(MyOrderTypeGoodsItem goodsItem, MyOrderBean order) {
            this.goodsItem = goodsItem;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            if (this.goodsItem.adapter.myOrderInterFace != null) {
                this.goodsItem.adapter.myOrderInterFace.confirmOrder(this.order.id);
            }
        }
    }

    //已完成
    private class MyOrderTypeCompleteItem implements ItemViewDelegate<MyOrderBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_complete;
        }

        @Override
        public boolean isForViewType(MyOrderBean item, int position) {
            // Status 4 cards use the complete layout.
            return item.status == 4;
        }

        @Override
        public void convert(ViewHolder holder, MyOrderBean item, int position) {
            // Fills a status-4 card; apart from the shared fields it only wires the invoice
            // button.
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            GlideUtils.loadImage(mContext, item.goodsImg.split(";")[0], ivLineHead);
            tvOrderNo.setText(item.orderNo);
            tvGoodsName.setText(item.goodsName);
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + item.linkMan + " " + (TextUtils.isEmpty(item.carLength) ? "" : item.carLength + "米 ") + item.carType);
            tvMoney.setText("¥" + item.amount);
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")), Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");
            tvAddress.setText(item.departure + "-" + item.destination);

            holder.setOnClickListener(R.id.ivPhone, v -> {
                PhoneUtils.dial(mContext, item.linkPhone);
            });

            TextView tvApply = holder.getView(R.id.tvApply);
            // Only GOODS users can request an invoice; the button is hidden for everyone else.
            if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
                tvApply.setVisibility(View.GONE);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchOrderDetails(4, item);
                }
            });


            holder.setOnClickListener(R.id.tvApply, v -> {
                // Opens invoice application with the whole order built into the bundle.
                PageUtil.launchActivity(mContext, ApplyInvoiceActivity.class, ApplyInvoiceActivity.build(item));
            });
        }


    }


    //已拒收
    private class MyOrderTypeRefuseItem implements ItemViewDelegate<MyOrderBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_order_refuse;
        }

        @Override
        public boolean isForViewType(MyOrderBean item, int position) {
            // Status 5 cards use the refuse layout.
            return item.status == 5;
        }

        @Override
        public void convert(ViewHolder holder, MyOrderBean item, int position) {
            // Fills a status-5 card with the shared fields only; beyond dialing and opening
            // details it has no action buttons.
            ImageView ivLineHead = holder.getView(R.id.ivLineHead);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvMessage = holder.getView(R.id.tvMessage);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvDistance = holder.getView(R.id.tvDistance);
            TextView tvMoney = holder.getView(R.id.tvMoney);
            TextView tvAddress = holder.getView(R.id.tvAddress);
            GlideUtils.loadImage(mContext, item.goodsImg.split(";")[0], ivLineHead);
            tvOrderNo.setText(item.orderNo);
            tvGoodsName.setText(item.goodsName);
            tvMessage.setText((TextUtils.isEmpty(item.weigh) ? "" : item.weigh + "吨 ") + item.linkMan + " " + (TextUtils.isEmpty(item.carLength) ? "" : item.carLength + "米 ") + item.carType);
            tvMoney.setText("¥" + item.amount);
            tvTime.setText(TimeUtils.getTimeData(Long.valueOf(item.createTime)));
            String distance = GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(item.lng)), Double.valueOf(StringUtils.null2Length0(item.lag)), Double.valueOf(SPUtils.getInstance().getString("longitude", "0")), Double.valueOf(SPUtils.getInstance().getString("latitude", "0")));
            tvDistance.setText("距我 " + (distance.equals("未知") ? distance : Double.valueOf(distance) / 1000) + " 公里");
            tvAddress.setText(item.departure + "-" + item.destination);
            holder.setOnClickListener(R.id.ivPhone, v -> {
                PhoneUtils.dial(mContext, item.linkPhone);
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchOrderDetails(5, item);
                }
            });
        }


    }


    /**
     * Actions the host screen performs for the adapter; calls are made only from click handlers,
     * and the ones taking an id receive the order's id string.
     */
    public interface MyOrderInterFace {

        //付保证金
        void pay(MyOrderBean item);

        //提醒发货
        void noticeSend(String id);

        //去发货
        void sendGoods(String id, String orderNo);

        //查看货物轨迹
        void orderTrack(MyOrderBean item);

        //订单拒收
        void refuse(String id);

        //订单确认
        void confirmOrder(String id);

        //删除订单
        void deleteOrder(String id);

        //上传位置
        void uploadLocation(MyOrderBean item);

        //上传货物位置
        void addGoodsTrack(MyOrderBean item);

        //上传托单底单
        void addMadan(MyOrderBean item);

    }
}
