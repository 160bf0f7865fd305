/*
 * Login screen that signs a user in either with account and password or with phone number and SMS
 * code, passing each request to LoginPresent and getting results back through clearTime, getSeqNo
 * and showHint. The type field selects which form the login button checks, and showType switches
 * it along with the visible rows. Requesting a code stores the returned seqNo, which the code
 * login must send back. A location client also runs to save the device's latitude and longitude to
 * SPUtils, and an UpdataLoginEvent from the register flow closes this screen.
 */
package com.belvozo.fenvidex.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.event.UpdataLoginEvent;
import com.belvozo.fenvidex.ui.VerifyCodeTextView;
import com.belvozo.fenvidex.utils.TimeCount;
import com.belvozo.fenvidex.utils.ValidateUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(LoginPresent.class)
public class LoginActivity extends BaseActivity<LoginPresent> {
    private VerifyCodeTextView tvGetCode;
    private TextView tvForgetPassword;
    private TextView tvHint;
    private RelativeLayout codeRelative;
    private RelativeLayout passwordRelative;
    private CheckBox cbType;
    private TextView tvType;
    private EditText etAccount;
    private EditText etPassword;
    private EditText etCode;

    /**
     * Tags for the two login modes; type holds one of them and starts in password mode.
     */
    private static int codeType = 1;
    private static int passwordType = 2;

    private int type = passwordType;
    /**
     * Sequence number returned when a code is sent; stays null until sendMsgCode succeeds and is
     * passed unchanged to loginByCode.
     */
    private String seqNo;
    private MyLocationListener myListener;
    private LocationClient mLocationClient = null;
    /**
     * Registration happens while the view is inflated and is paired with the unregister in
     * onDestroy; without it setFinish never receives UpdataLoginEvent.
     */
    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        //注册eventBus
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_login, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        tvGetCode = findView(R.id.btCode);
        tvForgetPassword = findView(R.id.tvForgetPassword);
        tvHint = findView(R.id.tvHint);
        codeRelative = findView(R.id.rlCode);
        passwordRelative = findView(R.id.rlPassword);
        cbType = findView(R.id.btCodePassword);
        tvType = findView(R.id.tvType);
        etAccount = findView(R.id.etAccount);
        etPassword =findView(R.id.etPassword);
        etCode =findView(R.id.etCode);
        tvGetCode.setType(2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates mLocationClient; setListener and onDestroy call methods on it directly, so they
        // depend on this having run first.
        initBaiDu();
    }

    @Override
    protected void setListener() {
        clicks(findView(R.id.ivBack)).subscribe(s -> finish());
        clicks(findView(R.id.tvType)).subscribe(s -> showType());
        clicks(findView(R.id.llRegister)).subscribe(s -> PageUtil.launchActivity(this, RegisterActivity.class));
        clicks(findView(R.id.tvForgetPassword)).subscribe(s -> PageUtil.launchActivity(this, ForgetPasswordActivity.class));
        // Checks differ per mode: password mode only requires both trimmed fields to be non-empty,
        // while code mode requires a valid phone format and a non-empty code. The loading dialog
        // is shown only after the checks pass, and LoginPresent closes it on success or error.
        clicks(findView(R.id.btnLogin)).subscribe(s -> {
            if (type == passwordType) {
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtil.showLongToast("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil.showLongToast("密码不能为空");
                    return;
                }
                showLoadingDialog();
                getPresenter().login(etAccount.getText().toString().trim(),
                        etPassword.getText().toString().trim());
            } else {
                //验证手机号
                if (!ValidateUtil.validatePhone(etAccount.getText().toString().trim())) {
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showToast(AppManager.getString(R.string.tip_not_null));
                    return;
                }

                showLoadingDialog();
                // seqNo is whatever the last successful code request stored, or null if no code
                // was requested on this screen.
                getPresenter().loginByCode(etAccount.getText().toString().trim(), seqNo,
                        etCode.getText().toString().trim());
            }
        });
        // Show-password toggle. After the transformation method is swapped, the cursor is moved
        // back to the end of the text.
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        // The countdown starts before the server is asked, so LoginPresent calls clearTime to
        // reset it if the mobile check or the code send fails.
        clicks(findView(R.id.btCode)).subscribe(s -> {
            String phone = etAccount.getText().toString().trim();
            if (!ValidateUtil.validatePhone(phone)) {
                return;
            }
            tvGetCode.startTimer();
            showLoadingDialog();
            getPresenter().checkMobile(phone);
        });
        // Request code 2 ties this request to requestPhotoSuccess and requestPhotoFail below.
        PermissionGen.with(this)
                .addRequestCode(2)
                .permissions(
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
        // Locating starts at once, even while the permission prompt is open, and the success
        // callback restarts the client after permission is granted. mLocationClient must already
        // exist here, or this call throws NullPointerException.
        mLocationClient.start();    //调用此方法开始定位
    }

    @Override
    public void initStatusBar(StatusBarValue statusBarValue) {
        super.initStatusBar(statusBarValue);
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        statusBarValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionGen, which dispatches to the annotated method whose
        // request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 2)
    public void requestPhotoSuccess() {
        mLocationClient.restart();

    }

    @PermissionFail(requestCode = 2)
    public void requestPhotoFail() {
        // On denial, sends the user to the settings screen through PageUtil.
        PageUtil.goToSetting(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled; when data is present, its image_Path extra is shown as
        // a toast.
        if (requestCode == 21) {
            if (data != null) {
                ToastUtil.showLongToast(data.getStringExtra("image_Path"));
            }
        }
    }

    public void showType() {
        // Switches between the two modes. From password (2), one tap gives code (1), which hides
        // the password row and the forgot-password link and shows the code row; the next tap
        // reverses it.
        type = (type == codeType ? passwordType : codeType);
        if (type == codeType) {
            passwordRelative.setVisibility(View.GONE);
            codeRelative.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.GONE);
            tvType.setText(getResources().getString(R.string.login_type));
            type = codeType;
        } else if (type == passwordType) {
            passwordRelative.setVisibility(View.VISIBLE);
            codeRelative.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvType.setText(getResources().getString(R.string.login_type_code));
            type = passwordType;
        }
    }

    /**
     * Called by LoginPresent when a code request fails, so the get-code button's countdown is
     * reset.
     */
    public void clearTime() {
        tvGetCode.clearTime();
    }

    /**
     * Stores the seqNo delivered by LoginPresent after a code is sent; the code-login branch reads
     * it back.
     */
    public void getSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Messages containing the not_register string are shown inline in tvHint, with a TimeCount of
     * 5000 ms in 1000 ms steps bound to it. Any other message becomes a toast.
     */
    public void showHint(String message) {
        if (message.contains(AppManager.getString(R.string.not_register))) {
            tvHint.setText(message);
            TimeCount timeCount = new TimeCount(5000, 1000, tvHint);
            timeCount.start();
        } else {
            ToastUtil.showToast(message);
        }
    }

    /**
     * Sets the client to request address data, use GPS and notify on location change, and attaches
     * MyLocationListener; it does not start locating.
     */
    private void initBaiDu() {
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(AppManager.getInstance().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Keeps retrying until a fix with a city arrives. An empty city restarts the client; a
     * non-empty one stores latitude and longitude as strings in SPUtils (for example 31.23 becomes
     * "31.23") and stops the client.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!TextUtils.isEmpty(location.getCity())) {
                SPUtils.getInstance().putString("latitude", location.getLatitude() + "");
                SPUtils.getInstance().putString("longitude", location.getLongitude() + "");
                mLocationClient.stop();
            } else {
                mLocationClient.start();
            }
        }
    }

    /**
     * Runs on the main thread when RegisterPresent posts UpdataLoginEvent after a successful
     * registration, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinish(UpdataLoginEvent message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        //在ondestroy中解绑定
        EventBus.getDefault().unregister(LoginActivity.this);
        // Detaches the listener and stops the client, so no location callback reaches this
        // activity after it is destroyed.
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }
}
