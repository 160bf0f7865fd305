/*
 * Drives the order list screen. getListData supplies pages of MyOrderBean to the list base class,
 * filtered by type. Six actions each send one request for the order id last passed to setId. Every
 * action closes the loading dialog and shows a toast on both success and failure. All actions
 * except noticeSend also call upDataView on success, so the list reloads; failures leave the list
 * as it is.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MyOrderBean;

import java.util.List;

import rx.Observable;

public class OrderTypePresent extends BaseListPresent<MyOrderBean, OrderTypeActivity> {
    /**
     * Sent with every page request. It is public and also has setType, and either route changes
     * the filter for the pages requested afterwards.
     */
    public int type;
    /**
     * Shared by all six actions, each of which reads the value present when it is called. setId
     * must come first, and a later setId redirects every following action.
     */
    private String id;

    /**
     * 我的订单列表
     */
    @Override
    public Observable<Response<List<MyOrderBean>>> getListData(int curPage) {
        // Both numbers become strings by concatenation, so page 2 with type 1 is requested as "2"
        // and "1". dataManager is the inherited field that the injector fills, so calling this
        // before injection throws a NullPointerException.
        return dataManager.myOrder(curPage + "", type + "");
    }

    /**
     * 取消订单
     */
    public void cancleOrder() {
        // Success shows the toast, reloads the list through upDataView and then closes the dialog.
        // Failure only closes the dialog and shows throwable.msg.
        add(dataManager.cancleOrder(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                            ToastUtil.showToast("订单取消成功！");
                            activity.upDataView();
                            activity.closeLoadingDialog();
                        }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    /**
     * 付款
     */
    public void pay() {
        add(dataManager.pay(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                                    ToastUtil.showToast("付款成功!");
                                    activity.upDataView();
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    /**
     * 提醒发货
     */
    public void noticeSend() {
        // Success here only shows the toast and closes the dialog. Unlike the other actions it
        // does not call upDataView, so the list is not reloaded.
        add(dataManager.noticeSend(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                                    ToastUtil.showToast("提醒发货成功!");
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    /**
     * 发货
     */
    public void sendGoods() {
        add(dataManager.sendGoods(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                                    ToastUtil.showToast("发货成功!");
                                    activity.upDataView();
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    /**
     * 拒绝订单
     */
    public void rejectOrder() {
        add(dataManager.rejectOrder(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                                    ToastUtil.showToast("订单处理成功!");
                                    activity.upDataView();
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    /**
     * 确认收货
     */
    public void confirmOrder() {
        add(dataManager.confirmOrder(id)
                .compose(this.deliverFirst())
                .subscribe(
                        this.getSubscribe((activity, data) -> {
                                    ToastUtil.showToast("确认收货成功!");
                                    activity.upDataView();
                                    activity.closeLoadingDialog();
                                }, (activity, throwable) -> {
                                    activity.closeLoadingDialog();
                                    ToastUtil.showToast(throwable.msg);
                                }
                        )));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
