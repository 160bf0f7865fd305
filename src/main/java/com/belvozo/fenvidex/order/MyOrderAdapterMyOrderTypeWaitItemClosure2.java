package com.belvozo.fenvidex.order;

import android.view.View;

import com.belvozo.fenvidex.bean.MyOrderBean;

class MyOrderAdapterMyOrderTypeWaitItemClosure2 implements View.OnClickListener {
    final MyOrderAdapter.MyOrderTypeWaitItem waitItem;
    final MyOrderBean order;

    MyOrderAdapterMyOrderTypeWaitItemClosure2(MyOrderAdapter.MyOrderTypeWaitItem waitItem, MyOrderBean order) {
        this.waitItem = waitItem;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (this.waitItem.adapter.myOrderInterFace != null) {
            this.waitItem.adapter.myOrderInterFace.deleteOrder(this.order.id);

        }
    }
}
