/*
 * Holds the fields of an invoice request, set one by one through setters, and addTax sends them
 * through DataManager and reports back to ApplyInvoiceActivity. On success the loading dialog is
 * closed before getDataSuccess is called. On failure the error message is shown as a toast and the
 * dialog is closed.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class ApplyInvoicePresent extends BasePresent<ApplyInvoiceActivity> {
    @Inject
    public DataManager dataManager;
    //抬头名称
    private String headName;
    //税务号
    private String taxNumber;
    //开票金额
    private String amount;
    //开票事由
    private String content;
    //订单号
    private String orderNo;


    /**
     * Reads the five fields when called, in the order head name, tax number, amount, content,
     * order number; any setter not yet called leaves its field null.
     */
    public void addTax(){
        add(dataManager.addTax(headName,taxNumber,amount,content,orderNo)
        .compose(deliverFirst())
        .subscribe(getSubscribe((activity, baseData) -> {
            activity.closeLoadingDialog();
            activity.getDataSuccess();
        }, (activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }
    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
