/*
 * Drives a single-order details screen: orderDetail loads the order and hands the result to
 * activity.getData, and the other methods run actions on that same order through dataManager. Each
 * call reads the id set by setId, composes with deliverFirst(), subscribes with success and error
 * handlers that receive the activity, and registers the subscription via add(). Unlike the list
 * presenter, each successful action posts UpdataOrderEvent on the default EventBus and finishes
 * the activity instead of refreshing in place. Each error closes the loading dialog and shows the
 * error's msg, except code 3 in sendGoods.
 */
package com.belvozo.fenvidex.order;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpdataOrderEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsPresent extends BasePresent<OrderDetailsActivity> {

    /**
     * Filled by OrderDetailsPresent_MembersInjector, which must run before any request method,
     * since each one calls through this field.
     */
    @Inject
    public DataManager dataManager;

    /**
     * Shared by every request; if setId has not run, null is what gets passed to dataManager.
     */
    private String id;

    /**
     * A success hands the loaded object to activity.getData before the dialog closes; a failure
     * only closes the dialog and shows msg, so no data is shown.
     */
    public void orderDetail() {
        add(dataManager.orderDetail(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            activity.getData(object);
            activity.closeLoadingDialog();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void cancleOrder() {
        add(dataManager.cancleOrder(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("订单取消成功！");
            activity.closeLoadingDialog();
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void pay() {
        add(dataManager.pay(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("付款成功!");
            activity.closeLoadingDialog();
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void noticeSend() {
        add(dataManager.noticeSend(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            ToastUtil.showToast("提醒发货成功!");
            activity.closeLoadingDialog();
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void sendGoods() {
        add(dataManager.sendGoods(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast("发货成功!");
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            // Error code 3 calls the activity's sendGoodsPresent() and skips closing the loading
            // dialog; every other code closes it and shows msg.
            if (throwable.code == 3) {
                activity.sendGoodsPresent();
            } else {
                activity.closeLoadingDialog();
                ToastUtil.showToast(throwable.msg);
            }
        })));
    }


    public void confirmOrder() {
        add(dataManager.confirmOrder(id).compose(deliverFirst()).subscribe(getSubscribe((activity, object) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast("确认收货成功!");
            EventBus.getDefault().post(new UpdataOrderEvent());
            activity.finish();
        }, (activity, throwable) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(throwable.msg);
        })));
    }

    public void setId(String id) {
        this.id = id;
    }
}
