/*
 * Loads pages of MySingleDemandBean for MySingleDemandActivity and toggles one entry through
 * upPindan or downPindan. Callers must call setId before either toggle, since both send the stored
 * id. On success each toggle shows a toast, refreshes the activity through UpData and closes its
 * loading dialog. On failure it closes the dialog and shows the error's message.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MySingleDemandBean;

import java.util.List;

import rx.Observable;

public class MySingleDemandPresent extends BaseListPresent<MySingleDemandBean, MySingleDemandActivity> {
    @Override
    public Observable<Response<List<MySingleDemandBean>>> getListData(int page) {
        // The page number is sent as a string, so page 2 becomes "2".
        return dataManager.myPindan(page+"");
    }

    /**
     * Both toggles share this field; it stays null until setId runs and keeps the last id set.
     */
    private String id;

    public void upPindan(){

        // The handlers passed to the inherited getSubscribe receive the activity as their first
        // argument, along with the response or error.
        add(dataManager.upPindan(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {

                    ToastUtil.showToast("上架成功");
                    // Reloading the list lets the row show its new status.
                    activity.UpData();
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void downPindan(){

        add(dataManager.downPindan(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {

                    ToastUtil.showToast("下架成功");
                    activity.UpData();
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public void setId(String id) {
        this.id = id;
    }
}
