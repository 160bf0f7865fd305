/*
 * Holds the values of a goods listing form and runs the network calls the release screen needs.
 * The activity fills the eighteen fields through the setters, then saveGoods sends them all in one
 * DataManager request. updateAvatar uploads an image and returns its URL with a caller-given
 * index, and dictList fetches a dictionary list for display. Each request is registered with add
 * and piped through deliverFirst. Its success and error callbacks receive the
 * ReleaseGoodsActivity, and every branch closes the activity's loading dialog.
 */
package com.belvozo.fenvidex.goods;

import android.util.Log;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.single.SingleCertificationActivity;

import javax.inject.Inject;

public class ReleaseGoodsPresent extends BasePresent<ReleaseGoodsActivity> {

    /**
     * Filled by injection. saveGoods, updateAvatar and dictList all dereference it, so injection
     * must finish before any of them runs.
     */
    @Inject
    public DataManager dataManager;
    /**
     * Progress event of the latest upload. updateAvatar sets it, and either outcome resets it to
     * null, so a non-null value means that upload has not yet finished. Starting a second upload
     * replaces it.
     */
    protected UploadProgressEvent mUploadProgressEvent;
    /**
     * The form fields below are sent exactly as stored. Any field never set goes out as null, and
     * nothing here checks for blanks or formats.
     */
    private String departureId;
    private String destinationId;
    private String departureAddress;
    private String destinationAddress;
    private String shippingWay;
    private String payWay;
    private String weigh;
    private String volume;
    private String goodsName;
    private String freight;
    private String shippingTime;
    private String carType;
    private String carLength;
    private String remarks;
    private String linkMan;
    private String linkPhone;
    private String goodsImg;
    private String timeArea;

    public ReleaseGoodsPresent() {
    }

    /**
     * Sends the stored fields in a fixed order that must match DataManager.saveGoods's parameter
     * order, since every argument is a String and a swap would still compile.
     */
    public void saveGoods() {
        add(dataManager.saveGoods(
                departureId, destinationId, departureAddress, destinationAddress, shippingWay, payWay, weigh, volume,
                goodsName, freight, shippingTime, carType, carLength, remarks, linkMan, linkPhone, goodsImg, timeArea)
                .compose(deliverFirst())
                .subscribe(getSubscribe((releaseGoodsActivity, result) -> {
                    ToastUtil.showToast("发布货物成功");
                    releaseGoodsActivity.closeLoadingDialog();
                    // goodsName is saved to preferences only after the server accepts the listing,
                    // so a failed release leaves the previous value.
                    SPUtils.getInstance().putString("goods_name", goodsName);
                    // Opens MyGoodsActivity and then finishes this screen, so pressing back does
                    // not return to the submitted form.
                    PageUtil.launchActivity(releaseGoodsActivity, MyGoodsActivity.class);
                    releaseGoodsActivity.finish();
                }, (releaseGoodsActivity, throwable) -> {
                    // Error code 5 opens a certification screen chosen by the logged-in user's
                    // type: 2 opens GoodsCertificationActivity, 3 opens
                    // SingleCertificationActivity and 1 opens DriverCertificationActivity. A
                    // logged-out user or any other type opens nothing. The error toast is shown in
                    // every case.
                    if (throwable.code == 5) {
                        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 2) {
                            PageUtil.launchActivity(releaseGoodsActivity, GoodsCertificationActivity.class);
                        } else if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 3) {
                            PageUtil.launchActivity(releaseGoodsActivity, SingleCertificationActivity.class);
                        } else if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 1) {
                            PageUtil.launchActivity(releaseGoodsActivity, DriverCertificationActivity.class);
                        }
                    }
                    ToastUtil.showToast(throwable.msg);
                    releaseGoodsActivity.closeLoadingDialog();
                })));
    }

    public void updateAvatar(String photo, int index) {
        // The same event goes to the field and to a local. The error callback uses the local, so
        // it marks this upload's event even if a later call has replaced the field.
        UploadProgressEvent progressEvent = mUploadProgressEvent = new UploadProgressEvent(1, ReleaseGoodsActivity.class.getName());
        add(QinniuUploadManager.uploadImg(dataManager, photo, "user", progressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((releaseGoodsActivity, userInfo) -> {
                    // Cleared before the URL is delivered, so the activity sees no pending upload
                    // when it handles the result.
                    mUploadProgressEvent = null;
                    // The index given to updateAvatar comes back unchanged next to the uploaded
                    // URL.
                    releaseGoodsActivity.getImageUrl(userInfo.uploadUrl, index);
                    Log.e("userInfo.uploadUrl", "userInfo.uploadUrl " + userInfo.uploadUrl);
                    releaseGoodsActivity.closeLoadingDialog();
                }, (releaseGoodsActivity, throwable) -> {
                    // Only code -9999 sets isAllUpload on this upload's event. Other failures just
                    // show the message.
                    if (throwable.code == -9999) {
                        progressEvent.isAllUpload = true;
                    }
                    releaseGoodsActivity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    /**
     * dictType is passed through unchanged, and the returned list goes straight to showHouseType.
     */
    public void dictList(String dictType) {
        add(dataManager.dictList(dictType)
                .compose(deliverFirst())
                .subscribe(getSubscribe((releaseGoodsActivity, list) -> {
                    releaseGoodsActivity.showHouseType(list);
                    releaseGoodsActivity.closeLoadingDialog();
                }, ((releaseGoodsActivity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    releaseGoodsActivity.closeLoadingDialog();
                }))));
    }

    public String getDepartureId() {
        return departureId;
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDepartureAddress() {
        return departureAddress;
    }

    public void setDepartureAddress(String departureAddress) {
        this.departureAddress = departureAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getWeigh() {
        return weigh;
    }

    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    /**
     * timeArea has a setter but no getter. Only saveGoods reads it.
     */
    public void setTimeArea(String timeArea) {
        this.timeArea = timeArea;
    }
}
