/*
 * Presenter for RegisterActivity that sends the registration code and submits the registration
 * through DataManager, with each result passed back to the activity through deliverFirst and
 * getSubscribe.
 */
package com.belvozo.fenvidex.login;

import android.text.TextUtils;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.event.UpdataLoginEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresent extends BasePresent<RegisterActivity> {
    @Inject
    public DataManager dataManager;

    /**
     * 发送验证码
     */
    public void sendMsgCode(String mobile, String type) {
        add(dataManager.sendMsgCode(mobile, type).compose(deliverFirst()).subscribe(getSubscribe((registerActivity, data) -> {
            ToastUtil.showToast(R.string.tip_send_verify_code_success);
            // An empty reply leaves any earlier seqNo in place rather than clearing it.
            if (!TextUtils.isEmpty(data)) {
                registerActivity.getSeqNo(data);
            }
        }, (registerActivity, error) -> {
            // On failure the server message is toasted and the get-code button's countdown is
            // reset.
            ToastUtil.showToast(error.msg);
            registerActivity.clearTime();
        })));
    }

    /**
     * 注册
     */
    public void register(String mobile, String password, String userType, String verifyCode, String seqNo) {
        add(dataManager.register(mobile, password, userType, verifyCode, seqNo).compose(deliverFirst()).subscribe(getSubscribe((registerActivity, userInfo) -> {
            ToastUtil.showToast(R.string.tip_register_success);
            // UpdataLoginEvent reaches LoginActivity.setFinish and closes the login screen, then
            // registerSuccess closes this one.
            EventBus.getDefault().post(new UpdataLoginEvent());
            registerActivity.registerSuccess();
        }, (registerActivity, error) -> {
            ToastUtil.showToast(error.msg);
        })));
    }
}
