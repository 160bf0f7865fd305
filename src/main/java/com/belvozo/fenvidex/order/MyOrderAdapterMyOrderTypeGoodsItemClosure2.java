package com.belvozo.fenvidex.order;

import android.view.View;

import com.belvozo.fenvidex.bean.MyOrderBean;

class MyOrderAdapterMyOrderTypeGoodsItemClosure2 implements View.OnClickListener {
    final MyOrderAdapter.MyOrderTypeGoodsItem goodsItem;
    final MyOrderBean order;

    MyOrderAdapterMyOrderTypeGoodsItemClosure2(MyOrderAdapter.MyOrderTypeGoodsItem goodsItem, MyOrderBean order) {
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
