package com.belvozo.fenvidex.order;

import android.text.TextUtils;

import com.fenvidex.basicframework.dialog.OfferDialog;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.car.PayMarginActivity;

class MyOrderAdapterMyOrderTypeDeliveryItemClosure2 implements OfferDialog.OnClickListenerSure {
    final MyOrderAdapter.MyOrderTypeDeliveryItem deliveryItem;
    final MyOrderBean order;

    MyOrderAdapterMyOrderTypeDeliveryItemClosure2(MyOrderAdapter.MyOrderTypeDeliveryItem deliveryItem, MyOrderBean order) {
        this.deliveryItem = deliveryItem;
        this.order = order;
    }

    @Override
    public void getSureContent(String content) {
        if (TextUtils.isEmpty(content) || ".".equals(content)) {
            ToastUtil.showToast("请填写保证金金额！");
            return;
        }
        if (Double.valueOf(content) <= 0) {
            ToastUtil.showToast("输入金额不能是0");
            return;
        }
        PageUtil.launchActivity(((MyOrderAdapter) this.deliveryItem.adapter).mContext, PayMarginActivity.class, PayMarginActivity.build(this.order.orderNo, 2, content));
    }
}
