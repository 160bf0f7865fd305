/*
 * Presenter for UploadMemoActivity that submits an order number with an image value and uploads
 * image files through QinniuUploadManager. Both operations report to the activity by closing its
 * loading dialog and showing a toast. Success of a submit also finishes the activity.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class UploadMemoPresent extends BasePresent<UploadMemoActivity> {

    @Inject
    public DataManager dataManager;
    private String orderNo;
    private String img1;

    /**
     * Sends the orderNo and img1 values stored by setOrderNo and setImg1, so both setters must run
     * first or the fields are still null. On error only the dialog closes, so the activity stays
     * open for another try.
     */
    public void addMadan() {
        add(dataManager.addMadan(orderNo, img1)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, s) -> {
                    ToastUtil.showToast("上报成功!");
                    activity.closeLoadingDialog();
                    activity.finish();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void updateAvatar(String url, int chooseItem) {
        // The progress event is created with 1 and the activity's class name and stored in the
        // field before the upload starts, so the error handler below can still reach it.
        add(QinniuUploadManager.uploadImg(dataManager, url, "user", mUploadProgressEvent = new UploadProgressEvent(1, UploadMemoActivity.class.getName()))
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, uploadProgressEvent) -> {
                    mUploadProgressEvent = null;
                    // The uploaded URL comes from the emitted progress event, and chooseItem is
                    // handed back unchanged from the caller.
                    activity.getImageUrl(uploadProgressEvent.uploadUrl, chooseItem);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // Only error code -9999 sets isAllUpload on the stored event before it is
                    // cleared; any other code just clears it.
                    if (throwable.code == -9999) {
                        mUploadProgressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    /**
     * Set when updateAvatar starts and reset to null by either result handler, so a second call
     * made before the first finishes overwrites the first call's event.
     */
    protected UploadProgressEvent mUploadProgressEvent;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }
}
