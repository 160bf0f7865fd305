/*
 * Loads a driver's authentication detail for DriverIntroducedActivity. setUserId stores the id,
 * then getAuthDetail asks the injected DataManager for it and hands either the result or the error
 * message back to the view.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class DriverIntroducedPresent extends BasePresent<DriverIntroducedActivity> {
    private String userId;
    @Inject
    public DataManager dataManager;

    /**
     * Call setUserId first, since the request reads userId and would otherwise send null.
     */
    public void getAuthDetail() {
        add(
                dataManager.getAuthDetail(userId)
                        .compose(deliverFirst())
                        .subscribe(getSubscribe(
                                (activity, authDriverBean) -> {
                                    activity.upData(authDriverBean);
                                    // Both callbacks close the loading dialog, so it goes away
                                    // whether the request succeeds or fails.
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    ToastUtil.showToast(throwable.msg);
                                    activity.closeLoadingDialog();
                                }
                        ))

        );
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
