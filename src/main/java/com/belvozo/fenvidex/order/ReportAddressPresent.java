/*
 * Holds the order number, coordinates and address set by ReportAddressActivity and uploads them
 * through DataManager. All setters should run before uploadLocation, which reads the fields as
 * they are at call time.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class ReportAddressPresent extends BasePresent<ReportAddressActivity> {
    @Inject
    public DataManager dataManager;

    private String orderNo;

    private String lng;

    private String lag;

    private String locationAddress;

    public void uploadLocation() {
        // On success it shows a toast, closes the dialog and finishes the activity. On error it
        // closes the dialog and shows the error's msg.
        add(dataManager.uploadLocation(orderNo, lng, lag, locationAddress).compose(this.deliverFirst())
                .subscribe(getSubscribe((activity, data) -> {
                    ToastUtil.showToast("上报位置成功!");
                    activity.closeLoadingDialog();
                    activity.finish();
                }, (activity, throwable) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLag(String lag) {
        this.lag = lag;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }
}
