/*
 * Runs the two network calls of the forgot-password screen through the injected DataManager and
 * reports back to ForgetPasswordActivity. Both calls use nucleus deliverFirst, so each result
 * reaches the activity once it is attached. Each callback receives the activity as its first
 * argument.
 */
package com.belvozo.fenvidex.login;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;

import javax.inject.Inject;

public class ForgetPasswordPresent extends BasePresent<ForgetPasswordActivity> {

    @Inject
    public DataManager dataManager;


    /**
     * On success hands the returned seqNo to the activity for the later checkByCode call; on error
     * shows the message and resets the countdown.
     */
    public void sendMsgCode(String phone, String bizType) {
        add(dataManager.sendMsgCode(phone, bizType)
                .compose(this.deliverFirst())
                .subscribe(getSubscribe((activity, seqNo) -> {
                    ToastUtil.showToast(R.string.tip_send_verify_code_success);
                    activity.getSeqNo(seqNo);
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.clearTime();
                })));
    }

    /**
     * On success closes both the loading dialog and the screen; on error closes only the dialog,
     * so the user can try again.
     */
    public void checkByCode(String phone, String seqNo, String msgCd, String userPass, String confirmPass) {
        add(dataManager.checkByCode(phone, seqNo, msgCd, userPass, confirmPass)
                .compose(this.deliverFirst())
                .subscribe(getSubscribe((activity, userInfo) -> {
                    ToastUtil.showToast(R.string.tip_change_success);
                    activity.closeLoadingDialog();
                    activity.finish();
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }
}
