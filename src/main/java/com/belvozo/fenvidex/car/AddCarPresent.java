/*
 * Collects a new vehicle's details through setters, uploads a picture, loads a dictionary list and
 * submits the vehicle, each as a DataManager request whose result is delivered back to
 * AddCarActivity. The setters only store strings. addCar reads all eight of them when it is
 * called, so they must be set first, and any left unset are sent as null. updateAvatar keeps its
 * UploadProgressEvent in a field for one upload and clears it on success and on error. Every
 * success and error callback here closes the activity's loading dialog.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class AddCarPresent extends BasePresent<AddCarActivity>{
    @Inject
    public DataManager dataManager;
    //车牌号
    private String carNumber;
    //载重吨
    private String shippingTon;
    //体积
    private String volume;
    //车长
    private String carLength;
    //车类型
    private String carType;
    //车照片
    private String carImg;
    //联系人姓名
    private String name;
    //联系人电话
    private String linkPhone;
    /**
     * Set at the start of updateAvatar and reset to null when that upload succeeds or fails.
     */
    protected UploadProgressEvent mUploadProgressEvent;
    /**
     * Uploads the file at path under the fixed key "user" with request code 1, reporting progress
     * through an event tagged with AddCarActivity's class name. type plays no part in the upload
     * and is passed back unchanged to getImageUrl together with the uploaded URL.
     */
    public void updateAvatar(String path, int type) {
        String key = "user";
        int requestCode = 1;
        mUploadProgressEvent = new UploadProgressEvent(requestCode, AddCarActivity.class.getName());
        add(QinniuUploadManager.uploadImg(dataManager, path, key, mUploadProgressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {
                            mUploadProgressEvent = null;
                            activity.getImageUrl(response.uploadUrl, type);
                            activity.closeLoadingDialog();

                        },
                        (activity, error) -> {
                            // Only error code -9999 flags the event as isAllUpload before it is
                            // dropped; any other error just clears it.
                            if (error.code == -9999) {
                                mUploadProgressEvent.isAllUpload = true;
                            }
                            activity.closeLoadingDialog();
                            ToastUtil.showToast(error.msg);
                            mUploadProgressEvent = null;
                        })));
    }

    //添加车
    public void addCar(){
        // The eight stored fields go out in this fixed order, with whatever the setters last
        // stored.
        add(dataManager.addCar(carNumber,shippingTon,volume,carLength,carType,carImg,name,linkPhone)
        .compose(deliverFirst())
        .subscribe(getSubscribe((activity, baseData) -> {
            ToastUtil.showToast("车辆添加成功!");
            activity.closeLoadingDialog();
            // Only a successful submit opens CarManagementActivity; a failure leaves the user on
            // this screen with the error toast.
            PageUtil.launchActivity(activity, CarManagementActivity.class);
        }, (activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    //车类型
    public void dictList(String s){
        // Requests the dictionary list for s and hands the result straight to showHouseType.
        add(dataManager.dictList(s)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, baseData) -> {
                    activity.showHouseType(baseData);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setShippingTon(String shippingTon) {
        this.shippingTon = shippingTon;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }
}
