/*
 * Resets a password through an SMS code, in two steps that must run in order. Tapping tvCode
 * validates the phone, starts the countdown and asks the presenter to send a code. On success the
 * presenter hands back a sequence number through getSeqNo; on failure it calls clearTime to stop
 * the countdown. Tapping btChange validates the form and passes that stored seqNo, with the code
 * and both passwords, to checkByCode, which closes the page on success.
 */
package com.belvozo.fenvidex.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ValidateCodeType;
import com.belvozo.fenvidex.ui.VerifyCodeTextView;
import com.belvozo.fenvidex.utils.ValidateUtil;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ForgetPasswordPresent.class)
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresent> {


    private VerifyCodeTextView tvCode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPassword2;
    /**
     * Sequence number returned by the send-code request. It is null until a send succeeds, and
     * checkByCode is still called with it even then.
     */
    private String seqNo;


    @Override
    protected void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.forget_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses tvCode, so initView must have assigned it before this runs.
        tvCode.setType(2);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_forget, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        tvCode = findView(R.id.tvCode);
        etPhone = findView(R.id.etPhone);
        etCode = findView(R.id.etCode);
        etPassword = findView(R.id.etPassword);
        etPassword2 = findView(R.id.etPassword2);
    }

    @Override
    protected void setListener() {
        clicks(findView(R.id.tvCode)).subscribe(c -> {
            String phone = etPhone.getText().toString().trim();
            if (!ValidateUtil.validatePhone(phone)) {
                return;
            }

            tvCode.startTimer();
            // The countdown starts before the request returns; clearTime undoes it if sending
            // fails. The biz type is the RESET_PWD value turned into a string.
            getPresenter().sendMsgCode(phone, "" +ValidateCodeType.RESET_PWD.getValue());
        });

        clicks(findView(R.id.btChange)).subscribe(c -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password2 = etPassword2.getText().toString().trim();
            Log.e("phone", "phone == " + phone);
            // Checks run in a fixed order and stop at the first failure: code, password and
            // confirmation are non-empty, the phone is valid, the two passwords match, then each
            // password meets the password rule.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(AppManager.getString(R.string.tip_not_null));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(AppManager.getString(R.string.tip_not_null_password));
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                ToastUtil.showToast(AppManager.getString(R.string.tip_not_null_password2));
                return;
            }
            // When ValidateUtil fails, this method returns without showing a toast of its own.
            if (!ValidateUtil.validatePhone(phone)) {
                return;
            }
            if (!password.equals(password2)) {
                ToastUtil.showToast(AppManager.getString(R.string.tip_not_same));
                return;
            }
            if (!ValidateUtil.validatePassword(password)) {
                return;
            }

            if (!ValidateUtil.validatePassword(password2)) {
                return;
            }
            // The presenter closes this loading dialog in both its success and its error callback.
            showLoadingDialog();
            getPresenter().checkByCode(phone, seqNo, code, password, password2);
        });


    }

    /**
     * Called by the presenter when sending the code fails.
     */
    public void clearTime() {
        tvCode.clearTime();
    }

    /**
     * Stores the sequence number despite its name; the presenter calls it after a code has been
     * sent.
     */
    public void getSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
