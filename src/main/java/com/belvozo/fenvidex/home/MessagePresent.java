/*
 * Presenter for the message screen: each method starts one DataManager call, passes it through
 * deliverFirst, and uses getSubscribe to split the outcome into success and failure lambdas that
 * receive the MessageActivity. The subscription is then registered with add. Both branches close
 * the loading dialog, and failures toast the error's msg. Marking a message read and deleting it
 * also post an UpdataMineEvent on the default EventBus.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpdataMineEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MessagePresent extends BasePresent<MessageActivity> {

    /**
     * Must be injected before any method runs, since each one dereferences it.
     */
    @Inject
    public DataManager dataManager;

    public void getMessageList() {
        // Requests the list with an empty string argument.
        add(dataManager.getMessageList("").compose(deliverFirst()).subscribe(
                getSubscribe((messageActivity, result) -> {
                    messageActivity.getData(result.data);
                    messageActivity.closeLoadingDialog();
                }, (messageActivity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    messageActivity.closeLoadingDialog();
                })
        ));
    }

    public void isRead(String id) {
        add(dataManager.isRead(id).compose(deliverFirst()).subscribe(
                getSubscribe((messageActivity, result) -> {
                    // The event carries no payload, so listeners learn only that something
                    // changed.
                    EventBus.getDefault().post(new UpdataMineEvent());
                    messageActivity.closeLoadingDialog();
                }, (messageActivity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    messageActivity.closeLoadingDialog();
                })
        ));
    }

    public void delete(String id) {
        add(dataManager.delete(id).compose(deliverFirst()).subscribe(
                getSubscribe((messageActivity, result) -> {
                    EventBus.getDefault().post(new UpdataMineEvent());
                    ToastUtil.showToast("消息删除成功!");
                    messageActivity.closeLoadingDialog();
                    // upData runs only on success, after the toast and after the dialog closes.
                    messageActivity.upData();
                }, (messageActivity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    messageActivity.closeLoadingDialog();
                })
        ));
    }
}
