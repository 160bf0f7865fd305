/*
 * Holds the warehouse form values the activity sets and submits them through
 * DataManager.saveHouse. It also uploads each picked photo through QinniuUploadManager. Progress
 * events are tagged with the activity's class name so its EventBus handler shows them. Both
 * requests use deliverFirst, and their callbacks receive the current activity to close dialogs,
 * report errors or pass results back.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

/**
 * 发布仓库
 */

public class ReleaseHousePresent extends BasePresent<ReleaseHouseActivity> {
    @Inject
    public DataManager dataManager;

    private String area;
    private String address;
    private String name;
    private String space;
    private String leader;
    private String tel;
    private String img;
    private String lng;
    private String lag;

    /**
     * Sends the fields exactly as last set; any setter that was never called sends null. On
     * success the loading dialog is closed, MyHouseActivity is opened and this screen finishes. On
     * failure the dialog is closed and the error message is shown.
     */
    public void saveHouse() {
        add(dataManager.saveHouse(area, address, name, space, leader, tel, img, lng, lag)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, o) -> {
                    ToastUtil.showToast("仓库发布成功!");
                    activity.closeLoadingDialog();
                    PageUtil.launchActivity(activity, MyHouseActivity.class);
                    activity.finish();
                }, (activity, throwable) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    protected UploadProgressEvent mUploadProgressEvent;

    public void updateAvatar(String path, int index) {
        // Tags the event with the activity's class name, the same name onUploadProgressEvent
        // filters on. It is also kept in mUploadProgressEvent until the upload ends.
        UploadProgressEvent progressEvent = mUploadProgressEvent = new UploadProgressEvent(1, ReleaseHouseActivity.class.getName());
        add(QinniuUploadManager.uploadImg(dataManager, path, "user", progressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, uploadProgressEvent) -> {
                    mUploadProgressEvent = null;
                    // Hands the uploaded URL back with the original slot index, so the image lands
                    // in the slot the user tapped.
                    activity.getImageUrl(uploadProgressEvent.uploadUrl, index);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // For this error code the event is marked isAllUpload before the error message
                    // is shown.
                    if (throwable.code == -9999) {//七牛
                        progressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLag(String lag) {
        this.lag = lag;
    }
}
