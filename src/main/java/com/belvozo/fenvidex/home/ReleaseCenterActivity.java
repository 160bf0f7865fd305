/*
 * Shows a static release hub where each of four image tiles opens another screen: release goods,
 * my goods, release house and my orders. BaseActivity calls the hooks below to build the title
 * bar, inflate the layout and wire the tile clicks.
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
import com.belvozo.fenvidex.goods.MyGoodsActivity;
import com.belvozo.fenvidex.goods.ReleaseGoodsActivity;
import com.belvozo.fenvidex.house.ReleaseHouseActivity;
import com.belvozo.fenvidex.order.MyOrderActivity;

public class ReleaseCenterActivity extends BaseActivity {
    @Override
    protected void initTitleBar(TitleBarBuild tb) {
        // Uses the shared release title and a back icon on the left, like the other release hubs.
        tb.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.release)
                .setLeftImage(R.drawable.icon_back);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container.
        return inflater.inflate(R.layout.activity_release_center, null);
    }

    /**
     * Nothing to load, because every tile's target is fixed in setListener.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    protected void setListener() {
        // Each subscription maps one image id to one target screen, so swapping ids in the layout
        // changes which tile opens which page.
        clicks(R.id.iv1).subscribe(o -> {
            PageUtil.launchActivity(ReleaseCenterActivity.this, ReleaseGoodsActivity.class);
        });
        clicks(R.id.iv2).subscribe(o -> {
            PageUtil.launchActivity(ReleaseCenterActivity.this, MyGoodsActivity.class);
        });
        clicks(R.id.iv3).subscribe(o -> {
            PageUtil.launchActivity(ReleaseCenterActivity.this, ReleaseHouseActivity.class);
        });
        clicks(R.id.iv4).subscribe(o -> {
            PageUtil.launchActivity(ReleaseCenterActivity.this, MyOrderActivity.class);
        });
    }

    /**
     * Keeps the default back behaviour with no custom exit animation, unlike the driver and line
     * hubs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
