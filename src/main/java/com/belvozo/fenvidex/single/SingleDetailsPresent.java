/*
 * Fetches the details of one route order by id and passes the response data to
 * SingleDetailsActivity.getData, closing the loading dialog on both success and error; setId must
 * be called first, which the activity does in handleIntent.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class SingleDetailsPresent extends BasePresent<SingleDetailsActivity> {
    @Inject
    public DataManager dataManager;// 网络请求层
    /**
     * Route order id that routeDetail sends.
     */
    private String id;


    /**
     * 散单详情
     */
    public void routeDetail() {
        add(dataManager.routeDetail(id)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {
                    activity.getData(response.data);
                    activity.closeLoadingDialog();
                }, (activity, e) -> {
                    ToastUtil.showToast(e.msg);
                    activity.closeLoadingDialog();
                })));
    }

    public void setId(String id) {
        this.id = id;
    }
}
