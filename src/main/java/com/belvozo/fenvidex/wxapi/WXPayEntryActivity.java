/*
 * Receives the WeChat SDK's payment result, turns it into app feedback, then closes itself.
 * onCreate and onNewIntent both pass their intent to handleIntent, which calls back onResp.
 * Success is broadcast as an UpPayStatusEvent on the default EventBus for subscribers elsewhere,
 * while failure and cancellation only show a toast.
 */
package com.belvozo.fenvidex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.UpPayStatusEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 微信支付结果返回界面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The API object must exist before any intent is handled, since onNewIntent reuses this
        // same instance.
        api.handleIntent(getIntent(), this);
    }

    protected View getActivityContentView(LayoutInflater inflater) {
        // A bare View is enough because the screen only relays the result and is closed at once.
        return new View(this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type skip the switch but still finish the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.showToast("支付出错！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast("取消支付！");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new UpPayStatusEvent());
                    break;
                default:
                    ToastUtil.showToast("未知错误");
                    break;
            }
        }
        // Runs for every response, so the empty screen does not linger on top.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
