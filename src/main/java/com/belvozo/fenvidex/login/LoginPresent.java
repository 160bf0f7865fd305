/*
 * Presenter for LoginActivity that sends each login and code request through DataManager and
 * reports back to the view. Each call wraps its observable with deliverFirst and getSubscribe, so
 * the success or error lambda receives the activity along with the result. The code flow is a
 * chain: checkMobile's success triggers sendMsgCode, whose result becomes the seqNo that
 * loginByCode later sends.
 */
package com.belvozo.fenvidex.login;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ActivityManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ValidateCodeType;
import com.belvozo.fenvidex.event.UpdataGoodsEvent;
import com.belvozo.fenvidex.event.UpdataLocationEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.main.MainActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginPresent extends BasePresent<LoginActivity> {
    @Inject
    public DataManager dataManager;

    public void login(String nickName, String passWord) {
        // On success, posts three refresh events so other screens reload their data, then finishes
        // only the login screen. Errors close the dialog and toast the server message.
        add(dataManager.login(nickName, passWord).compose(deliverFirst()).subscribe(getSubscribe((activity, userInfo) -> {
            //通知刷新“我的”界面相关数据
            EventBus.getDefault().post(new UpdataMineEvent());
            //通知刷新货源界面相关数据
            EventBus.getDefault().post(new UpdataGoodsEvent());
            //通知刷新位置界面相关数据
            EventBus.getDefault().post(new UpdataLocationEvent());
            activity.finish();
            activity.closeLoadingDialog();
        }, (activity, error) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(error.msg);
        })));
    }

    /**
     * The loading dialog opened by the activity stays up through this check. sendMsgCode closes
     * it, or the error branch here does, which also resets the countdown and routes the message
     * through showHint.
     */
    public void checkMobile(String mobile) {
        add(dataManager.checkMobile(mobile).compose(deliverFirst()).subscribe(getSubscribe((activity, response) -> {
            // ValidateCodeType.LOGIN's value is turned into a string by concatenating it with an
            // empty string.
            sendMsgCode(mobile, ValidateCodeType.LOGIN.getValue() + "");
        }, (activity, error) -> {
            activity.closeLoadingDialog();
            activity.clearTime();
            activity.showHint(error.msg);
        })));
    }

    public void loginByCode(String nickName, String seqNo, String code) {
        // Unlike password login, success here finishes every activity tracked by ActivityManager,
        // then opens MainActivity, and posts no refresh events.
        add(dataManager.loginByCode(nickName, seqNo, code).compose(deliverFirst()).subscribe(getSubscribe((activity, userInfo) -> {
            activity.closeLoadingDialog();
            ActivityManager.getAppManager().finishAllActivity();
            PageUtil.launchActivity(activity, MainActivity.class);
        }, (activity, error) -> {
            activity.closeLoadingDialog();
            ToastUtil.showToast(error.msg);
        })));
    }

    /**
     * 发送验证码
     */
    public void sendMsgCode(String mobile, String type) {
        add(dataManager.sendMsgCode(mobile, type).compose(deliverFirst()).subscribe(getSubscribe((loginActivity, data) -> {
            ToastUtil.showToast(R.string.tip_send_verify_code_success);
            // data is the sequence number stored in the activity for the next loginByCode call.
            loginActivity.getSeqNo(data);
            loginActivity.closeLoadingDialog();
        }, (loginActivity, error) -> {
            loginActivity.showHint(error.msg);
            loginActivity.clearTime();
            loginActivity.closeLoadingDialog();
        })));
    }

}
