/*
 * Collects owner certification fields through setters and submits them in one request, uploads an
 * image, and checks the current certification status. Each request is added to the presenter's
 * subscriptions and delivered to the attached GoodsCertificationActivity through deliverFirst.
 * Every success and error path closes the activity's loading dialog. The setters must run before
 * addAuthByOwner, because it reads the fields as they stand at call time.
 */
package com.belvozo.fenvidex.goods;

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

public class GoodsCertificationPresent extends BasePresent<GoodsCertificationActivity> {

    @Inject
    public DataManager dataManager;

    private String type;
    private String realName;
    private String idCardNumber;
    private String linkPhone;
    private String companyName;
    private String creditCode;
    private String areaId;
    private String businessLicense;

    /**
     * Holds the progress event of the upload in flight and is reset to null when that upload
     * succeeds or fails.
     */
    protected UploadProgressEvent mUploadProgressEvent;

    public void addAuthByOwner(){
        // Arguments go in this fixed order with type last, and any field whose setter was never
        // called is sent as null.
        add(dataManager.addAuthByOwner(realName,idCardNumber,linkPhone,companyName,creditCode,areaId,businessLicense,type)
                .compose(deliverFirst()).subscribe(getSubscribe((activity, goodsCertificationBean) -> {
                    // Notifies subscribers on the default EventBus before the dialog appears.
                    EventBus.getDefault().post(new UpdataMineEvent());
                    activity.closeLoadingDialog();
                    // The confirm button finishes the activity, so the screen closes only after
                    // the user acknowledges the success dialog.
                    RemindDialogBuild
                            .create(activity)
                            .setTitle("认证上传成功")
                            .setContent("认证需要审核,请请耐心等待！")
                            .setOnConfirmListener(view -> activity.finish())
                            .buildSingle()
                            .show();
        },(activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    public void updateAvatar(String avatar) {
        // The same event is kept in a local for the error lambda and in the field, so the error
        // handler still reaches it after the field has been cleared.
        UploadProgressEvent progressEvent = mUploadProgressEvent = new UploadProgressEvent(1, GoodsCertificationActivity.class.getName());
        // The image is uploaded with the "user" argument, and ComposeUploadProgress is applied
        // before deliverFirst.
        add(QinniuUploadManager.uploadImg(dataManager, avatar, "user", progressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, s) -> {
                    mUploadProgressEvent = null;
                    // Hands the uploaded URL back to the activity.
                    activity.getImageUrl(s.uploadUrl);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // Only error code -9999 marks the progress event as fully uploaded, and other
                    // errors leave it unchanged.
                    if (throwable.code == -9999) {
                        progressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    public void authStatus(){
        add(dataManager.authStatus().compose(deliverFirst()).subscribe(getSubscribe((activity, goodsCertificationStatusBean) -> {
            // Only status code "1" fills the form and shows the pending dialog whose confirm
            // closes the screen, while any other code just dismisses the loading dialog.
            if (goodsCertificationStatusBean.code.equals("1")){
                activity.setData(goodsCertificationStatusBean);
                RemindDialogBuild
                        .create(activity)
                        .setTitle("待审核")
                        .setContent("认证需要审核,请耐心等待！")
                        .setOnConfirmListener(view -> activity.finish())
                        .buildSingle()
                        .show();
                }
            activity.closeLoadingDialog();
        },(activity, throwable) -> {
            ToastUtil.showToast(throwable.msg);
            activity.closeLoadingDialog();
        })));
    }

    /**
     * These setters only store values for the next addAuthByOwner call and send nothing
     * themselves.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setType(String type) {
        this.type = type;
    }
}
