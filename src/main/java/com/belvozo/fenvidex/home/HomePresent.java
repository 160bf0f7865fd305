/*
 * Loads home-screen data through the injected DataManager and routes each result to HomeFragment.
 * Every request is registered with add, composed with deliverFirst and subscribed through
 * getSubscribe. Each success or error callback closes the loading dialog, and errors also show
 * e.msg in a toast. getIndex feeds setData, init stores the support phone and may open the update
 * screen, and getUserInfo updates the cached contact name and the message icon.
 */
package com.belvozo.fenvidex.home;

import android.util.Log;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.UpdateInfo;
import com.belvozo.fenvidex.update.UpdateManager;
import com.belvozo.fenvidex.update.VersionActivity;
import com.belvozo.fenvidex.utils.GlideUtils;

import javax.inject.Inject;

public class HomePresent extends BasePresent<HomeFragment> {
    /**
     * Injected; it must be set before any request method runs.
     */
    @Inject
    public DataManager dataManager;

    public void getIndex(String parentid) {
        add(dataManager.getIndex(parentid)
                .compose(deliverFirst())
                .subscribe(getSubscribe((view, bean) -> {
                    view.setData(bean);
                    view.closeLoadingDialog();
                }, (view, e) -> {
                    ToastUtil.showToast(e.msg);
                    view.closeLoadingDialog();
                })));
    }

    public void init() {
        add(dataManager.init()
                .compose(deliverFirst())
                .subscribe(getSubscribe((view, bean) -> {
                    SPUtils.getInstance().putString("key-phone_tel", bean.kefuTel);
                    // Any difference from the installed version string opens the update screen,
                    // not only a newer version; updateFlag true makes forceUpdate 1, otherwise 0.
                    if (!bean.androidVersion.equals(GlideUtils.getVersion(view.getActivity()))) {
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.version = new UpdateInfo.Version();
                        updateInfo.version.cancelText = "取消";
                        updateInfo.version.confirmText = "更新";
                        updateInfo.version.title = "新版本更新";
                        updateInfo.version.forceUpdate = bean.updateFlag ? 1 : 0;
                        updateInfo.version.downUrl = bean.androidDownloadUrl;
                        updateInfo.version.infoCode = bean.androidUpdateContent;
                        UpdateManager.getInstance().setUpdateInfo(updateInfo);
                        PageUtil.launchActivity(view.getActivity(), VersionActivity.class, null, R.anim.anim_activity_fade_in, 0);
                    }

                    view.closeLoadingDialog();
                }, (view, e) -> {
                    view.closeLoadingDialog();
                    Log.e("msg",e.code+" == "+e.msg);
                    ToastUtil.showToast(e.msg);
                })));
    }

    public void getUserInfo() {
        add(dataManager.getUserInfo()
                .compose(deliverFirst())
                .subscribe(getSubscribe((view, bean) -> {
                    // Copies only linkMan into the cached user info, then lets the view pick the
                    // message icon from the unread count.
                    UserManager.getInstance().getUserInfo()
                            .linkMan = bean.linkMan;
                    view.getUserInfo(bean);

                    view.closeLoadingDialog();
                }, (view, e) -> {
                    view.closeLoadingDialog();
                    ToastUtil.showToast(e.msg);
                })));
    }
}
