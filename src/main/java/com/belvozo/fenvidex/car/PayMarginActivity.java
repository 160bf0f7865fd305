/*
 * Pays either for a newly placed order or for a deposit, through Alipay or WeChat Pay, and then
 * confirms the payment with the server. The launch bundle sets the purpose (payType) and decides
 * where the amount and order number come from. The user picks a channel and grants permissions,
 * and PayMarginPresent then fetches the channel-specific order data. Alipay runs on a background
 * thread and reports back through mHandler, which posts UpPayStatusEvent; this activity receives
 * that event itself, asks the presenter to query the order, and ends with a success dialog.
 * EventBus registration happens while the content view is inflated and is undone in onDestroy.
 */
package com.belvozo.fenvidex.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.bean.PayBean;
import com.belvozo.fenvidex.bean.PayMarginBean;
import com.belvozo.fenvidex.bean.WxPayBean;
import com.belvozo.fenvidex.event.UpPayStatusEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.event.UpdataOrderEvent;
import com.belvozo.fenvidex.utils.PayResult;
import com.belvozo.fenvidex.utils.WxUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(PayMarginPresent.class)
public class PayMarginActivity extends BaseActivity<PayMarginPresent> {

    private ImageView ivZfbPay, ivWxPay;
    private int type = 1;  //1支付宝  2微信 
    private int payType = 1;  //1下单  2支付保证金
    private TextView tvPrice;
    /**
     * The what code of the Message the Alipay thread sends to mHandler; handleMessage ignores any
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    public IWXAPI api;
    private PayReq req;
    private OrderSuccessBean orderSuccessBean;
    /**
     * Order number sent to both payment requests and to the status query; set in initData for
     * payType 1, or in getData once the deposit loads for payType 2.
     */
    private String orderId;//支付宝订单

    /**
     * Bundle for the deposit flow; handleIntent reads id and price only when payType is 2.
     */
    public static Bundle build(String orderId, int payType, String price) {
        Bundle bundle = BundleUtil.newInstance().build();
        bundle.putString("id", orderId);
        bundle.putInt("payType", payType);
        bundle.putString("price", price);
        return bundle;
    }

    /**
     * Bundle for the order flow; handleIntent reads orderSuccessBean only when payType is 1.
     */
    public static Bundle build(OrderSuccessBean success, int payType) {
        Bundle bundle = BundleUtil.newInstance().build();
        bundle.putSerializable("orderSuccessBean", success);
        bundle.putInt("payType", payType);
        return bundle;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // A missing payType defaults to 1; a value other than 1 or 2 leaves both the presenter and
        // orderSuccessBean untouched.
        payType = bundle.getInt("payType", 1);
        if (payType == 2) {
            getPresenter().setPrice(bundle.getString("price"));
            getPresenter().setId(bundle.getString("id"));
        } else if (payType == 1){
            orderSuccessBean = (OrderSuccessBean) bundle.getSerializable("orderSuccessBean");
        }
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        SimpleDemoTitleBar titleBar = titleBarBuild.config(SimpleDemoTitleBar.newInstance());
        // Any payType other than 1 shows the deposit title.
        titleBar.setLeftImage(R.drawable.icon_back)
                .setTitle(payType == 1? R.string.title_pay : R.string.pay_margin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id string is registered again in wxPay right before each request is sent.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registered here, before any event can arrive, and unregistered in onDestroy;
        // onUploadPayEvent only fires while registered.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_pay_margin, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        ivZfbPay = findView(R.id.ivZfbPay);
        ivWxPay = findView(R.id.ivWxPay);
        tvPrice = findView(R.id.tvPay);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Deposit flow: the amount and order number are unknown until getDepositAmount returns and
        // the presenter calls getData and closes this loading dialog.
        if (payType == 2) {
            showLoadingDialog();
            getPresenter().getDepositAmount();
        } else if (payType ==1) {
            // Order flow: the amount and order number come straight from the bean passed to build.
            tvPrice.setText("付款金额(¥" + orderSuccessBean.amount + ")");
            orderId = orderSuccessBean.orderNo;
        }

    }

    @Override
    protected void setListener() {
        clicks(R.id.rlZfbPay).subscribe(o -> choose(1));
        clicks(R.id.rlWxPay).subscribe(o -> choose(2));
        // Paying starts with a permission request under code 2; PermissionGen then calls
        // requestPhotoSuccess or requestPhotoFail, which carry that same code.
        clicks(R.id.tvPay).subscribe(o -> PermissionGen.with(PayMarginActivity.this)
                .addRequestCode(2)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .request());
    }

    @PermissionSuccess(requestCode = 2)
    public void requestPhotoSuccess() {
        showLoadingDialog();
        // Order number and purpose are pushed into the presenter first, because alipayApp and
        // wxpay read payOrderId and type from its fields. Example: Alipay selected in the deposit
        // flow sends type "2" with the deposit order number.
        getPresenter().setPayOrderId(orderId);
        if (type == 1) {
            getPresenter().setType("" + payType);
            getPresenter().alipayApp();
        } else if (type == 2){
            getPresenter().setType("" + payType);
            getPresenter().wxpay();
        }
    }

    @PermissionFail(requestCode = 2)
    public void requestPhotoFail() {
        // Denied permissions send the user to the system settings page instead of paying.
        PageUtil.goToSetting(this);
    }


    /**
     * 支付宝支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPayEvent(UpPayStatusEvent event) {
        // Reached after Alipay reports status 9000 through mHandler; the presenter id is set to
        // the payment's order number so query checks that same order, and getPaySatus handles the
        // answer.
        showLoadingDialog();
        getPresenter().setId(orderId);
        getPresenter().query();
    }

    public void getZhiFuBaoOrderId(String info) {
        // Stored in a field because the anonymous Runnable reads orderInfo when it runs.
        orderInfo = info;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread; the result map goes back to the main thread as a Message.
                PayTask alipay = new PayTask(PayMarginActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private String orderInfo;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Delivered back to this activity's onUploadPayEvent on the main thread,
                        // which starts the server-side status query.
                        UpPayStatusEvent event = new UpPayStatusEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    public void getData(PayMarginBean payMarginBean) {
        // Deposit flow: keeps the server's order number for the payment requests and shows the
        // deposit amount on the tvPay view, which is also the pay button.
        orderId = payMarginBean.orderNo;
        tvPrice.setText("支付保证金 (¥" + payMarginBean.depositAmount + ")");

    }

    public void getPaySatus(PayBean payBean) {
        // UpdataOrderEvent is posted at once, while UpdataMineEvent waits for the user to confirm;
        // the dialog cannot be cancelled, so confirming is the only way it closes and the activity
        // finishes.
        EventBus.getDefault().post(new UpdataOrderEvent());
        RemindDialogBuild.create(this)
                .setTitle("支付成功")
                .setContent("您已支付成功!")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new UpdataMineEvent());
                        finish();
                    }
                })
                .buildSingleNotCancelable()
                .show();
    }

    private void choose(int type) {
        // Any value other than 1 highlights WeChat, but requestPhotoSuccess starts a payment only
        // for 1 or 2.
        this.type = type;
        if (type == 1) {
            ivZfbPay.setImageResource(R.drawable.ic_pay_yes);
            ivWxPay.setImageResource(R.drawable.ic_pay_no);
        } else {
            ivZfbPay.setImageResource(R.drawable.ic_pay_no);
            ivWxPay.setImageResource(R.drawable.ic_pay_yes);
        }
    }
    public void wxPay(String prepayid) {
        // Builds the app-side WeChat pay request from the server's prepay id with a fresh nonce
        // and timestamp; the sign is computed from the filled request, so it must come after the
        // other fields.
        req = new PayReq();
        req.appId = "WX_APP_ID";
        req.partnerId = "WX_PARTNER_ID";
        req.prepayId = prepayid;
        req.nonceStr = WxUtils.getRandomString();
        req.timeStamp = WxUtils.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        String sign = WxUtils.getSign(req);
        req.sign = sign;
        api.registerApp("WX_APP_ID");
        api.sendReq(req);
    }

    public void getWxOrderId(WxPayBean wxPayBean) {
        // wxPay, including the SDK send, runs on a separate thread rather than inside the
        // presenter callback.
        new Thread(new Runnable() {
                               @Override
                               public void run() {
                                   wxPay(wxPayBean.prepayid);
                               }
                           }
        ).start();

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in getActivityContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
