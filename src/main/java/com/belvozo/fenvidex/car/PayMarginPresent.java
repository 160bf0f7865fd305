/*
 * Holds the request inputs that PayMarginActivity sets and runs its server calls: deposit amount,
 * payment status query, deposit payment, and the WeChat and Alipay order requests. Each call reads
 * fields that must already be set through the setters, then hands the result to an activity method
 * and closes the loading dialog the activity opened. An error shows throwable.msg as a toast and
 * also closes the dialog.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpPayMarginEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PayMarginPresent extends BasePresent<PayMarginActivity> {

    @Inject
    public DataManager dataManager;
    /**
     * Deposit id for getDepositAmount and order number for query; the activity overwrites it
     * before each query.
     */
    private String id;
    private String price;
    /**
     * The activity's payType as a string, "1" for an order and "2" for a deposit, sent with both
     * pay requests.
     */
    private String type;

    public void getDepositAmount() {
        // deliverFirst ties the first result to the attached activity, and getSubscribe passes
        // that activity into each callback.
        add(dataManager.getDepositAmount(id, price)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, payMarginBean) -> {
                    activity.getData(payMarginBean);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void query() {
        add(dataManager.query(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, payBean) -> {
                    activity.getPaySatus(payBean);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void payDeposit() {
        // Pays the deposit for payOrderId with a fixed "1" argument; on success the dialog closes,
        // UpPayMarginEvent is posted and the activity finishes.
        add(dataManager.payDeposit(payOrderId, "1")
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, s) -> {
                    activity.closeLoadingDialog();
                    UpPayMarginEvent event = new UpPayMarginEvent();
                    event.setOrderNo("");
                    event.setPrice("111");
                    EventBus.getDefault().post(event);
                    activity.finish();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    /**
     * ===============================微信支付=============================================================================================================
     */
    public void wxpay() {
        // Returns the WeChat prepay data; getWxOrderId then builds and sends the signed request.
        add(dataManager.wxpay(type, payOrderId)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, wxPayBean) -> {
                    activity.getWxOrderId(wxPayBean);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    private String payOrderId;

    /**
     * Must be set before wxpay, alipayApp or payDeposit, which send it as the order number.
     */
    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    /**
     * ===================================支付宝支付======================================================================================================
     */
    public void alipayApp() {
        // Returns the Alipay order string, which getZhiFuBaoOrderId passes to the Alipay SDK.
        add(dataManager.alipayApp(type, payOrderId)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, s) -> {
                    activity.getZhiFuBaoOrderId(s);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
