/*
 * Loads the tracking entries for one order number and hands them to OrderTrackActivity. Call
 * setOrderNo before goodsTrackList, since the request sends the stored value. On success the
 * response's data list, which may be null or empty, goes to getData. On failure the activity shows
 * its empty view and the message. Both paths close the loading dialog.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class OrderTrackPresent extends BasePresent<OrderTrackActivity> {

    @Inject
    public  DataManager dataManager;

    private String orderNo;


    /**
     * 运单列表
     */
    public void goodsTrackList() {
        add(dataManager.goodsTrackList(orderNo)
            .compose(this.deliverFirst())
            .subscribe(
                this.getSubscribe((activity, data) -> {
                activity.getData(data.data);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                            activity.error();
                            activity.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        }
                )));
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
