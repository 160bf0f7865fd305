/*
 * Loads the user's routes page by page and sends take-down or put-up requests for a single route.
 * The id must be set with setId before either request. On success the activity reloads its list
 * and closes its loading dialog. On failure the dialog is closed and the server message is shown.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MySingleBean;

import java.util.List;

import rx.Observable;

public class MyLinePresent extends BaseListPresent<MySingleBean,MyLineActivity> {
    /**
     * Route id used by the next downRoute or upRoute call; it stays set until overwritten.
     */
    private String id;

    /**
     * Page number goes as a decimal string; the reply is already a list Response, so it is
     * returned as is.
     */
    @Override
    public Observable<Response<List<MySingleBean>>> getListData(int page) {
        return dataManager.myRoute(page + "");
    }

    /**
     * On success shows a confirmation and refreshes the list through UpData. On failure shows
     * error.msg. The loading dialog is closed in both cases.
     */
    public void downRoute(){
        add(dataManager.downRoute(id).compose(deliverFirst())
                .subscribe(getSubscribe((activity, result) -> {
                    ToastUtil.showToast("线路下架成功!");
                    activity.UpData();
                    activity.closeLoadingDialog();
                }, (activity,error) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(error.msg);
                })));
    }

    /**
     * Same flow as downRoute, using the put-up endpoint.
     */
    public void upRoute(){
        add(dataManager.upRoute(id).compose(deliverFirst())
                .subscribe(getSubscribe((activity, result) -> {
                    ToastUtil.showToast("线路上架成功!");
                    activity.UpData();
                    activity.closeLoadingDialog();
                }, (activity,error) -> {
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(error.msg);
                })));
    }

    public void setId(String id) {
        this.id = id;
    }
}
