/*
 * Drives an order list screen: getListData pages MyOrderBean items from dataManager, and each
 * order action sends the id stored by setId to the matching dataManager call. Every action
 * composes the call with deliverFirst(), subscribes with a success and an error handler that both
 * receive the activity, and registers the subscription through add(). Handlers close the loading
 * dialog and show a toast, and most successes call activity.upDataView() so the list reloads.
 * setId must run before an action, since all actions read the one shared id field.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.list.BaseTabListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.event.UpdataOrderEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MyOrderPresent extends BaseTabListPresent<MyOrderBean, MyOrderActivity> {

    /**
     * Page numbers reach dataManager as strings built by concatenation, so pageIndex 2 and
     * pageSize 10 become "2" and "10".
     */
    @Override
    public Observable<Response<List<MyOrderBean>>> getListData(int pageIndex, int pageSize) {
        return dataManager.myOrder(pageIndex + "", pageSize + "");
    }

    /**
     * Holds null until setId is called and keeps the last value set, so one presenter acts on one
     * order at a time.
     */
    private String id;

    public void cancleOrder() {
        add(dataManager.cancleOrder(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("订单取消成功！");
            activity.upDataView();
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void pay() {
        add(dataManager.pay(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("付款成功!");
            activity.upDataView();
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    /**
     * Unlike the other actions, a success here does not call upDataView, so the list is not
     * reloaded.
     */
    public void noticeSend() {
        add(dataManager.noticeSend(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("提醒发货成功!");
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    /**
     * A success posts UpdataOrderEvent and finishes the activity instead of reloading the list.
     */
    public void sendGoods() {
        add(dataManager.sendGoods(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast("发货成功!");
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            // Error code 3 calls the activity's sendGoodsPresent() and leaves the loading dialog
            // open; any other code closes it and shows msg.
            if (throwable.code == 3) {
                activity.sendGoodsPresent();
            } else {
                activity.closeLoadingDialog();
                ToastUtil.showToast(throwable.msg);
            }
        })));
    }

    public void rejectOrder() {
        add(dataManager.rejectOrder(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("订单处理成功!");
            activity.upDataView();
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void confirmOrder() {
        add(dataManager.confirmOrder(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast("确认收货成功!");
            activity.upDataView();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void setId(String id) {
        this.id = id;
    }

}
