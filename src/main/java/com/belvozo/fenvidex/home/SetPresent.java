/*
 * Runs the settings screen's version check. init fetches server data through the injected
 * DataManager and compares the server's Android version string with the installed one. If they
 * differ, it builds an UpdateInfo, stores it on the UpdateManager singleton and opens
 * VersionActivity; if they match, it asks SetActivity to show its up-to-date dialog. dataManager
 * is filled by SetPresent_MembersInjector, so init must run after injection.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.UpdateInfo;
import com.belvozo.fenvidex.update.UpdateManager;
import com.belvozo.fenvidex.update.VersionActivity;
import com.belvozo.fenvidex.utils.GlideUtils;

import javax.inject.Inject;

public class SetPresent extends BasePresent<SetActivity> {
    @Inject
    public DataManager dataManager;

    public void init() {
        // The subscription is handed to add, and getSubscribe gives each callback the attached
        // SetActivity rather than a captured reference.
        add(dataManager.init().compose(deliverFirst()).subscribe(getSubscribe((setActivity, bean) -> {
                    // Any difference counts as an update, not only a newer server version: for
                    // example, server 1.2 against installed 1.3 still opens the update screen.
                    if (!bean.androidVersion.equals(GlideUtils.getVersion(setActivity))) {
                        UpdateInfo updateInfo=new UpdateInfo();
                        UpdateInfo.Version version=new UpdateInfo.Version();
                        // The cancel, confirm and title texts are fixed Chinese labels, not string
                        // resources.
                        version.cancelText="取消";
                        version.confirmText="更新";
                        version.title="新版本更新";
                        // true gives forceUpdate 1, and false gives 0.
                        version.forceUpdate=bean.updateFlag==true?1:0;
                        version.downUrl=bean.androidDownloadUrl;
                        version.infoCode=bean.androidUpdateContent;
                        updateInfo.version=version;
                        // The update details are placed on the singleton before VersionActivity is
                        // launched with a fade-in animation.
                        UpdateManager.getInstance().setUpdateInfo(updateInfo);
                        PageUtil.launchActivity(setActivity,VersionActivity.class,null,R.anim.anim_activity_fade_in,0);
                    } else {
                        setActivity.showVersionNewDialog();
                    }
                    // The loading dialog closes on both success branches and in the error
                    // callback.
                    setActivity.closeLoadingDialog();
                },
                (setActivity, errorThrowable) -> {
                    setActivity.closeLoadingDialog();
                    // The error's msg field is shown to the user as is.
                    ToastUtil.showToast(errorThrowable.msg);
                })));
    }
}
