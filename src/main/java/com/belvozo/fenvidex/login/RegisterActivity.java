/*
 * Registration screen that collects a phone number, SMS code, password twice, a user type and
 * agreement consent, then asks RegisterPresent to register. The radio group maps its three buttons
 * to the type strings "1", "2" and "3". Requesting a code stores the returned seqNo through
 * getSeqNo, and it is sent with the registration. On success the presenter calls registerSuccess,
 * which posts refresh events and closes the screen.
 */
package com.belvozo.fenvidex.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ValidateCodeType;
import com.belvozo.fenvidex.event.UpdataGoodsEvent;
import com.belvozo.fenvidex.event.UpdataLocationEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.ui.VerifyCodeTextView;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.belvozo.fenvidex.webgroup.WebActivity;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
@RequiresPresenter(RegisterPresent.class)
public class RegisterActivity extends BaseActivity<RegisterPresent> implements RadioGroup.OnCheckedChangeListener {
    private RadioButton rbDriver;
    private RadioButton rbGoods;
    private RadioButton rbLine;
    private VerifyCodeTextView tvCode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPassword2;
    private CheckBox cbAgreement;
    private RadioGroup rgUserType;
    private TextView tvAgreement;
    /**
     * User type sent to the server; it starts as "1" to match rbDriver being checked in initView.
     */
    private String type = "1";
    /**
     * Set only by a successful code request with a non-empty reply; otherwise it stays null and is
     * sent as is.
     */
    private String seqNo;

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_register, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        rbDriver = findView(R.id.rbDriver);
        rbGoods = findView(R.id.rbGoods);
        rbLine = findView(R.id.rbLine);
        tvCode = findView(R.id.btCode);
        etPhone = findView(R.id.etPhone);
        etCode = findView(R.id.etCode);
        etPassword = findView(R.id.etPassword);
        etPassword2 = findView(R.id.etPassword2);
        cbAgreement = findView(R.id.cbAgreement);
        rgUserType = findView(R.id.rgUserType);
        tvAgreement = findView(R.id.tvAgreement);
        tvCode.setType(1);
        // Both initial states are set before their listeners are attached, so neither callback
        // fires here; the agreement text keeps its layout color until the box is first toggled.
        cbAgreement.setChecked(false);
        rbDriver.setChecked(true);
        // The activity's own onCheckedChanged handles the user-type selection.
        rgUserType.setOnCheckedChangeListener(this::onCheckedChanged);
        // The agreement text color shows consent: one color when checked, another when not.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvAgreement.setTextColor(getResources().getColor(R.color.text3A95FF));
                } else {
                    tvAgreement.setTextColor(getResources().getColor(R.color.textA6A6A6));
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initStatusBar(StatusBarValue statusBarValue) {
        super.initStatusBar(statusBarValue);
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        statusBarValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    protected void setListener() {
        clicks(findView(R.id.ivBack)).subscribe(s -> finish());
        // Opens the agreement page from the path res/agreement/agreement.htm in WebActivity.
        clicks(findView(R.id.tvAgreement))
                .subscribe(s -> PageUtil.launchActivity(this, WebActivity.class,
                        WebActivity.build("蜂运物流服务协议", "res/agreement/agreement.htm")));
        clicks(findView(R.id.btCode)).subscribe(s -> sendSmsCode());
        // This link does not register; it runs registerSuccess, which posts the refresh events and
        // closes the screen.
        clicks(findView(R.id.tvLogin)).subscribe(s -> registerSuccess());
        clicks(findView(R.id.btRegister)).subscribe(s -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String password1 = etPassword.getText().toString().trim();
            String password2 = etPassword2.getText().toString().trim();
            // Checks run in a fixed order and stop at the first failure with a toast: agreement,
            // code, first password, second password, phone format, then password match. So with an
            // empty code and a bad phone, only the code message appears.
            if (!cbAgreement.isChecked()) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_agreement));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_null));
                return;
            }
            if (TextUtils.isEmpty(password1)) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_null_password));
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_null_password2));
                return;
            }
            if (!ValidateUtil.validatePhone(phone)) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_phone));
                return;
            }
            if (!password1.equals(password2)) {
                ToastUtil.showLongToast(AppManager.getString(R.string.tip_not_same));
                return;
            }
            // No loading dialog is shown here; the presenter reports back only through toasts and
            // registerSuccess.
            getPresenter().register(phone, password1, type, code,seqNo);
        });
    }

    /**
     * A bad number returns without a toast from this method. Otherwise the countdown starts and a
     * register-type code is requested, and RegisterPresent calls clearTime if the request fails.
     */
    public void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (!ValidateUtil.validatePhone(phone)) {
            return;
        }
        tvCode.startTimer();
        getPresenter().sendMsgCode(phone, ValidateCodeType.REGISTER.getValue() + "");
    }

    public void clearTime() {
        tvCode.clearTime();
    }

    /**
     * An id that matches none of the three buttons leaves type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rbDriver.getId()) {
            type = "1";
        } else if (checkedId == rbGoods.getId()) {
            type = "2";
        } else if (checkedId == rbLine.getId()) {
            type = "3";
        }
    }

    /**
     * Called by RegisterPresent after a successful registration and by the login link.
     */
    public void registerSuccess() {
        //通知刷新“我的”界面相关数据
        EventBus.getDefault().post(new UpdataMineEvent());
        //通知刷新货源界面相关数据
        EventBus.getDefault().post(new UpdataGoodsEvent());
        //通知刷新位置界面相关数据
        EventBus.getDefault().post(new UpdataLocationEvent());
        finish();
    }

    public void getSeqNo(String seqNo) {
        this.seqNo=seqNo;
    }
}
