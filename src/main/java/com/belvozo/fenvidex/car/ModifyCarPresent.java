/*
 * Drives the car edit screen. The activity fills the car fields through the setters and then calls
 * updateCar, which sends them all in one DataManager request. updateAvatar uploads one image and
 * hands its URL back to the activity. Results reach the activity through deliverFirst and
 * getSubscribe callbacks, and every callback, success or error, closes the loading dialog.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpdataCarEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ModifyCarPresent extends BasePresent<ModifyCarActivity> {

    @Inject
    public DataManager dataManager;

    private String carNumber;
    private String shippingTon;
    private String volume;
    private String carLength;
    private String carType;
    private String carImg;
    private String name;
    private String linkPhone;
    private String id;

    /**
     * Progress event of the upload in flight; updateAvatar sets it when an upload starts and
     * resets it to null on success or failure.
     */
    protected UploadProgressEvent mUploadProgressEvent;

    /**
     * Uploads to the "user" folder with a new event built from 1 and ModifyCarActivity's class
     * name. Position plays no part in the upload and is only passed back with the URL, so the
     * activity can tell which slot the image belongs to.
     */
    public void updateAvatar(String path, int position) {
        // 上传图片
        add(QinniuUploadManager.uploadImg(dataManager, path, "user", mUploadProgressEvent = new UploadProgressEvent(1, ModifyCarActivity.class.getName()))
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, event) -> {
                    mUploadProgressEvent = null;
                    activity.getImageUrl(event.uploadUrl, position);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // For error code -9999 the event is flagged isAllUpload before the field is
                    // cleared below; the flag has to be set first because the event is reached
                    // only through this field.
                    if (throwable.code == -9999) {
                        mUploadProgressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    /**
     * Sends whatever the setters stored, so a field that was never set goes out as null. On
     * failure the activity is not finished and keeps its entered values.
     */
    public void updateCar() {
        add(dataManager.updateCar(id, carNumber, shippingTon, volume, carLength, carType, carImg, name, linkPhone)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, o) -> {
                    ToastUtil.showToast("车辆修改成功!");
                    // Posts UpdataCarEvent on the default EventBus so other subscribers learn the
                    // car changed, before this activity finishes.
                    EventBus.getDefault().post(new UpdataCarEvent());
                    activity.closeLoadingDialog();
                    activity.finish();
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

    public void setId(String id) {
        this.id = id;
    }
}
