/*
 * Holds the certification form values and runs the three network calls behind
 * SingleCertificationActivity: fetching the current auth status, uploading one picked image, and
 * submitting the completed form. The activity fills every field through the setters and then calls
 * addAuthByRoute, which sends them all in a single request. Each call is wrapped with deliverFirst
 * and registered with add. Its success or error handler gets the attached activity, closes the
 * loading dialog and shows the outcome.
 */
package com.belvozo.fenvidex.single;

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

public class SingleCertificationPresent extends BasePresent<SingleCertificationActivity> {
    @Inject
    public DataManager dataManager;// 网络请求层
    /**
     * Set while an image upload is running and cleared when that upload succeeds or fails.
     */
    protected UploadProgressEvent mUploadProgressEvent;//上传进度monitor,仅供业务层使用

    /**
     * Field values are sent as they are; nothing is checked here, so validation relies on the
     * activity.
     */
    String realName; //真实姓名
    String idCardNumber; //身份证号
    String linkPhone;//联系电话
    String companyName;//公司名称
    String creditCode;//统一的信用代码
    String areaId;//区域id
    String businessLicense;//营业执照
    String cargoPolicy;//货运险保单
    String runRecord;//行驶记录
    String companyImg;//公司照片
    String type;//用户类型


    /**
     * 信息认证
     */
    public void addAuthByRoute() {
        add(dataManager.addAuthByRoute(realName,idCardNumber,linkPhone,companyName,creditCode,areaId,
                businessLicense,cargoPolicy,runRecord,companyImg,type)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, s) -> {
                    // UpdataMineEvent is posted before the dialog is built so listeners can
                    // refresh; confirming the dialog closes the certification screen.
                    EventBus.getDefault().post(new UpdataMineEvent());
                    activity.closeLoadingDialog();
                    RemindDialogBuild.create(activity)
                            .setTitle("认证上传成功")
                            .setContent("认证需要审核,请耐心等待！")
                            .setOnConfirmListener(view -> {
                                activity.finish();
                            }).buildSingle().show();
                }, (activity, e) -> {
                    ToastUtil.showToast(e.msg);
                    activity.closeLoadingDialog();
                })));
    }

    /**
     * 上传七牛
     */
    public void updateAvatar(String picturePath,int position) {
        // The event is tagged with the activity's class name so its onUploadProgressEvent accepts
        // the progress updates; the local copy stays reachable in the error handler even after the
        // field is cleared.
        UploadProgressEvent progressEvent = mUploadProgressEvent = new UploadProgressEvent(1, SingleCertificationActivity.class.getName());
        // The upload emits an UploadProgressEvent whose uploadUrl the success handler passes back
        // together with the slot position.
        add(QinniuUploadManager.uploadImg(dataManager, picturePath, "user", progressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, uploadProgressEvent) -> {
                    mUploadProgressEvent = null;
                    // position is the slot index the activity passed in, so the URL lands in the
                    // image slot that was tapped.
                    activity.getImageUrl(uploadProgressEvent.uploadUrl,position);
                    activity.closeLoadingDialog();
                }, (activity, e) -> {
                    // Only error code -9999 marks the progress event as fully uploaded; other
                    // errors leave it unchanged.
                    if (e.code == -9999) {
                        progressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(e.msg);
                    mUploadProgressEvent = null;
                })));
    }

    /**
     * 认证状态
     */
    public void authStatus(){
        add(dataManager.authStatus()
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, authStatusBean) -> {
                    // For code "1" the form is filled for display and a pending-review dialog is
                    // shown whose confirm closes the screen; any other code leaves the form empty.
                    if(authStatusBean.code.equals("1")){
                        activity.setData(authStatusBean);
                        RemindDialogBuild.create(activity)
                                .setTitle("待审核")
                                .setContent("认证需要审核,请耐心等待！")
                                .setOnConfirmListener(view -> {
                                    activity.finish();
                                }).buildSingle().show();
                    }
                    activity.closeLoadingDialog();
                }, (activity, e) -> {
                    ToastUtil.showToast(e.msg);
                    activity.closeLoadingDialog();
                })));
    }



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

    public void setCargoPolicy(String cargoPolicy) {
        this.cargoPolicy = cargoPolicy;
    }

    public void setRunRecord(String runRecord) {
        this.runRecord = runRecord;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
