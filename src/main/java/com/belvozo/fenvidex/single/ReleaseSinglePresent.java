/*
 * Holds every field of a shared shipment order and sends them to the server, then reports back to
 * ReleaseSingleActivity. The activity fills the fields through the setters just before calling
 * savePindan, so a request carries whatever values were last set. dictList fetches the options for
 * a dictionary type and hands the list to the activity's car-type picker. Both requests are added
 * to the presenter's subscriptions, and results reach the view through deliverFirst.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class ReleaseSinglePresent extends BasePresent<ReleaseSingleActivity> {
    @Inject
    public DataManager dataManager;
    /**
     * Every field is a string, including the coordinates, which the activity has already turned
     * into text.
     */
    private String shippingWay;
    private String departureId;
    private String destinationId;
    private String departureAddress;
    private String destinationAddress;
    private String weigh;
    private String volume;
    private String shippingTime;
    private String tujingCity;
    private String lng;
    private String lag;
    private String carType;
    private String carLength;
    private String linkMan;
    private String linkPhone;


    public void savePindan() {
        // Arguments are positional and match DataManager.savePindan's parameter order. Swapping
        // two setters or two arguments would send values under the wrong names.
        add(dataManager.savePindan(shippingWay,departureId,destinationId,departureAddress,
                destinationAddress,weigh,volume, shippingTime,tujingCity,lng,lag,carType,carLength,linkMan,linkPhone)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, result) -> {
                    // On success the loading dialog is closed, the user is sent to
                    // MySingleDemandActivity, and this form is finished so Back does not return to
                    // it.
                    ToastUtil.showToast("发布拼单成功!");
                    activity.closeLoadingDialog();
                    PageUtil.launchActivity(activity,MySingleDemandActivity.class);
                    activity.finish();

                },(activity, throwable) -> {
                    // On failure the form stays open with its inputs, so the user can submit again
                    // after the dialog closes.
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void dictList(String dictType) {
        add(dataManager.dictList(dictType)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, list) -> {
                    // The picker is shown first, then closeLoadingDialog is called on the same
                    // activity.
                    activity.showHouseType(list);
                    activity.closeLoadingDialog();
                },(activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDepartureAddress(String departureAddress) {
        this.departureAddress = departureAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setTujingCity(String tujingCity) {
        this.tujingCity = tujingCity;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLag(String lag) {
        this.lag = lag;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }
}
