/*
 * Presenter for driver certification. It holds the form values the activity passes through its
 * setters, sends them with addAuth, uploads single photos with updateAvatar, and fetches earlier
 * state with authStatus. Each request is added to the presenter's subscriptions and delivered to
 * the activity through deliverFirst, and its callbacks close the activity's loading dialog. A
 * successful submission posts UpdataMineEvent and shows a one-button dialog whose confirm finishes
 * the activity.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpdataMineEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DriverCertificationPresent extends BasePresent<DriverCertificationActivity> {

    @Inject
    public DataManager dataManager;
    //创建进度监听
    protected UploadProgressEvent mUploadProgressEvent;

    private String realName;
    private String idCardNumber;
    private String linkPhone;
    private String idcardFrontImg;
    private String idcardBackImg;
    private String driverLicense;
    private String vehicleLicense;
    private String type;

    public void addAuth() {
        // All eight fields are sent as they stand, so any setter that was not called leaves null
        // in the request.
        add(dataManager.addAuth(realName, idCardNumber, linkPhone, idcardFrontImg, idcardBackImg, driverLicense, vehicleLicense,type).compose(deliverFirst()).subscribe(getSubscribe((activity, data) -> {
            EventBus.getDefault().post(new UpdataMineEvent());
            activity.closeLoadingDialog();
            RemindDialogBuild.create(activity)
                    .setTitle("认证上传成功")
                    .setContent("认证需要审核,请耐心等待！")
                    .setOnConfirmListener(view -> {
                        activity.finish();
                    })
                    .buildSingle()
                    .show();
        }, (activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    public void updateAvatar(String imagePath, int typeIndex) {
        // The UploadProgressEvent is created and stored in the same expression that passes it to
        // the upload, so the error callback can still reach it through the field.
        add(QinniuUploadManager.uploadImg(dataManager, imagePath, "user", mUploadProgressEvent = new UploadProgressEvent(
                        1, DriverCertificationActivity.class.getName()))
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, data) -> {
                    mUploadProgressEvent = null;
                    // Hands the hosted URL and the slot index captured from this call back to the
                    // activity, which stores the URL for submission.
                    activity.getImageUrl(data.uploadUrl, typeIndex);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // For error code -9999, the event is marked as fully uploaded before the field
                    // is cleared.
                    if (throwable.code == -9999) mUploadProgressEvent.isAllUpload = true;
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    public void authStatus() {
        add(dataManager.authStatus().compose(deliverFirst()).subscribe(getSubscribe((activity, data) -> {
            // Only status code "1" fills the form and shows a dialog whose confirm finishes the
            // activity. Any other code leaves the form empty for a new submission.
            if (data.code.equals("1")) {
                activity.setData(data);
                RemindDialogBuild.create(activity)
                        .setTitle("待审核")
                        .setContent("认证需要审核,请耐心等待！")
                        .setOnConfirmListener(view -> {
                            activity.finish();
                        })
                        .buildSingle()
                        .show();
            }
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    /**
     * Plain stores; the activity calls all eight setters before addAuth.
     */
    public void setRealName(String realName){
        this.realName=realName;
    }

    public void setIdCardNumber(String idCardNumber){
        this.idCardNumber=idCardNumber;
    }

    public void setLinkPhone(String linkPhone){
        this.linkPhone=linkPhone;
    }

    public void setIdcardFrontImg(String idcardFrontImg){
        this.idcardFrontImg=idcardFrontImg;
    }

    public void setIdcardBackImg(String idcardBackImg){
        this.idcardBackImg=idcardBackImg;
    }

    public void setDriverLicense(String driverLicense){
        this.driverLicense=driverLicense;
    }

    public void setVehicleLicense(String vehicleLicense){
        this.vehicleLicense=vehicleLicense;
    }

    public void setType(String type){
        this.type=type;
    }
}
