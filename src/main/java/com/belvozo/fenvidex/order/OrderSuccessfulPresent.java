/*
 * Submits a cash-on-delivery request for one order and reports the result on the attached
 * OrderSuccessfulActivity. Call setId before cashDelivery, because the request is built from that
 * field. Success closes the loading dialog and finishes the activity. Failure only closes the
 * dialog and shows the error text.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class OrderSuccessfulPresent extends BasePresent<OrderSuccessfulActivity> {

    @Inject
    public  DataManager dataManager;

    /**
     * Stays null until setId runs, and cashDelivery sends whatever value is held when it is
     * called.
     */
    private String id;

    /**
     * 货到付款
     */
    public void cashDelivery() {
        add(dataManager.cashDelivery(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                            ToastUtil.showToast("货到付款提交成功!");
                            activity.closeLoadingDialog();
                            activity.finish();
                        }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    public void setId(String id) {
        this.id = id;
    }
}
