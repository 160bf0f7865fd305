/*
 * Submits a goods track report for ReportGoodsActivity. Callers set orderNo and remarks, then
 * addGoodsTrack passes both to the injected DataManager. On success the activity shows a toast,
 * closes its loading dialog and finishes. On failure it toasts the error message and closes the
 * dialog but stays open.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class ReportGoodsPresent extends BasePresent<ReportGoodsActivity> {

    /**
     * Assigned by ReportGoodsPresent_MembersInjector and null until that runs, so injection must
     * precede addGoodsTrack.
     */
    @Inject
    public DataManager dataManager;
    private String orderNo;
    private String remarks;

    public ReportGoodsPresent() {
    }

    /**
     * Both fields are read when this is called, so set them first; any left unset are sent as
     * null.
     */
    public void addGoodsTrack() {
        add(dataManager.addGoodsTrack(orderNo, remarks)
                .compose(deliverFirst())
                .subscribe(getSubscribe((reportGoodsActivity, result) -> {
                    ToastUtil.showToast("上报成功!");
                    reportGoodsActivity.closeLoadingDialog();
                    reportGoodsActivity.finish();
                }, (reportGoodsActivity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    reportGoodsActivity.closeLoadingDialog();
                })));
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
