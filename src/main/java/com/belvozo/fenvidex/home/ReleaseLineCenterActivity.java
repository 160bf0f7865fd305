/*
 * Shows the line-operator release hub, where four image tiles open release line, release single,
 * my prices and my orders. Its layout, title bar and back animation follow the same pattern as the
 * driver hub, but every tile here opens a screen and none posts an event.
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
import com.belvozo.fenvidex.goods.MyPriceActivity;
import com.belvozo.fenvidex.order.MyOrderActivity;
import com.belvozo.fenvidex.single.ReleaseLineActivity;
import com.belvozo.fenvidex.single.ReleaseSingleActivity;

public class ReleaseLineCenterActivity extends BaseActivity {
    @Override
    protected void initTitleBar(TitleBarBuild tb) {
        tb.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.release)
                .setLeftImage(R.drawable.icon_back);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_release_line_center, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    protected void setListener() {
        // Tile ids iv1 to iv4 come from activity_release_line_center, so each id must exist in
        // that layout or the clicks call has no view to bind.
        clicks(R.id.iv1).subscribe(o -> {
            PageUtil.launchActivity(ReleaseLineCenterActivity.this, ReleaseLineActivity.class);
        });
        clicks(R.id.iv2).subscribe(o -> {
            PageUtil.launchActivity(ReleaseLineCenterActivity.this, ReleaseSingleActivity.class);
        });
        clicks(R.id.iv3).subscribe(o -> {
            // Tiles three and four open the same price and order screens as the driver hub.
            PageUtil.launchActivity(ReleaseLineCenterActivity.this, MyPriceActivity.class);
        });
        clicks(R.id.iv4).subscribe(o -> {
            PageUtil.launchActivity(ReleaseLineCenterActivity.this, MyOrderActivity.class);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after the super call, because the transition override only affects the finish
        // that the default back handling has just started.
        ReleaseLineCenterActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
