/*
 * Shows the driver's release hub, whose four image tiles lead to car management, my prices and my
 * orders. The second tile works differently: it broadcasts an UpdataLineEvent on the default
 * EventBus and closes this screen instead of opening a new one. Pressing back also finishes with a
 * right-slide transition.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.CarManagementActivity;
import com.belvozo.fenvidex.event.UpdataLineEvent;
import com.belvozo.fenvidex.goods.MyPriceActivity;
import com.belvozo.fenvidex.order.MyOrderActivity;

import org.greenrobot.eventbus.EventBus;

public class ReleaseDriverCenterActivity extends BaseActivity {
    @Override
    protected void initTitleBar(TitleBarBuild tb) {
        tb.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.release)
                .setLeftImage(R.drawable.icon_back);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_release_driver_center, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    protected void setListener() {
        // Each tile's click stream is subscribed once here, with this activity as the launch
        // context.
        clicks(R.id.iv1).subscribe(o -> {
            PageUtil.launchActivity(ReleaseDriverCenterActivity.this, CarManagementActivity.class);
        });
        clicks(R.id.iv2).subscribe(o -> {
            // The event carries no data, and this class has no subscriber for it, so any reaction
            // happens in whatever screen is registered on the default bus.
            EventBus.getDefault().post(new UpdataLineEvent());
            // The screen finishes right after posting so the user returns to the previous screen,
            // which can then respond to the event.
            ReleaseDriverCenterActivity.this.finish();
        });
        clicks(R.id.iv3).subscribe(o -> {
            PageUtil.launchActivity(ReleaseDriverCenterActivity.this, MyPriceActivity.class);
        });
        clicks(R.id.iv4).subscribe(o -> {
            PageUtil.launchActivity(ReleaseDriverCenterActivity.this, MyOrderActivity.class);
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-right pair replaces the default animation
        // for the finish that back just triggered.
        ReleaseDriverCenterActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
