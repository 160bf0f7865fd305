package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

/**
 * Fetches a route's details for SingleIntroducedActivity using the id set through setId and passes
 * the response data to upData. On failure it toasts the error message, and both outcomes close the
 * loading dialog.
 */
public class SingleIntroducedPresent extends BasePresent<SingleIntroducedActivity> {

    @Inject
    public DataManager dataManager;
    private String id;

    public void routeDesc(){
        // deliverFirst hands only the first emitted result to the view.
        add(dataManager.routeDesc(id).compose(deliverFirst())
                .subscribe(getSubscribe((activity, bean) -> {
                    activity.upData(bean.data);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void setId(String id) {
        this.id = id;
    }
}
