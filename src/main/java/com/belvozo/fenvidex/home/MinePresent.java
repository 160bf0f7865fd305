/*
 * Runs MineFragment's network work: fetching user info, uploading a new avatar and saving its URL.
 * Each request is composed with deliverFirst and wrapped by getSubscribe, so results and errors
 * reach whichever fragment is attached. Avatar changes run as a chain: updateAvatar uploads,
 * stores the returned URL with setHeadImg, then calls updateHeadImg. Every path closes the
 * fragment's loading dialog.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.main.MainActivity;

import javax.inject.Inject;

public class MinePresent extends BasePresent<MineFragment> {
    @Inject
    public DataManager dataManager;
    /**
     * Set by setHeadImg and read by updateHeadImg, so it must be set before that call.
     */
    private String headImg;

    public void updateAvatar(String imgUrl) {
        // Tagged with MainActivity's name so MineFragment.onUploadProgressEvent accepts the
        // progress this upload emits.
        mUploadProgressEvent = new UploadProgressEvent(1, MainActivity.class.getName());
        add(QinniuUploadManager.uploadImg(dataManager, imgUrl, "user", mUploadProgressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((mineFragment, uploadProgressEvent) -> {
                    mUploadProgressEvent = null;
                    mineFragment.closeLoadingDialog();
                    // Writes the new URL into the cached user before resetUserInfo and the
                    // fragment redraw.
                    UserManager.getInstance().getUserInfo().headImg = uploadProgressEvent.uploadUrl;
                    UserManager.getInstance().resetUserInfo();
                    mineFragment.upHeadImage();
                    setHeadImg(uploadProgressEvent.uploadUrl);
                    updateHeadImg();

                }, (mineFragment, errorThrowable) -> {
                    // For error code -9999 the shared progress event is marked complete before it
                    // is dropped.
                    if (errorThrowable.code == -9999) {
                        mUploadProgressEvent.isAllUpload = true;
                    }
                    mineFragment.closeLoadingDialog();
                    ToastUtil.showToast(errorThrowable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    public void updateHeadImg() {
        add(dataManager.updateHeadImg(headImg).compose(deliverFirst()).subscribe(getSubscribe((mineFragment, o) -> {
                    ToastUtil.showToast("头像修改成功!");
                    mineFragment.closeLoadingDialog();
                },

                (mineFragment, errorThrowable) -> {
                    mineFragment.closeLoadingDialog();
                    ToastUtil.showToast(errorThrowable.msg);
                }

        )));
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void getUserInfo() {
        add(dataManager.getUserInfo().compose(deliverFirst()).subscribe(getSubscribe((mineFragment, bean) -> {
            // Only linkMan is copied into the cached user; the whole bean goes to the fragment for
            // display.
            UserManager.getInstance().getUserInfo().linkMan=bean.linkMan;
            mineFragment.getUserInfo(bean);
            mineFragment.closeLoadingDialog();
        },
                (mineFragment, errorThrowable) -> {
                    mineFragment.closeLoadingDialog();
                    ToastUtil.showToast(errorThrowable.msg);

                }

        )));
    }
    /*******
     * 七牛云相关
     ************/
    /*=====七牛压缩上传进度事件=======*/
    protected UploadProgressEvent mUploadProgressEvent;

}
