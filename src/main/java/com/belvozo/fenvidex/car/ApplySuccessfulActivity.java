/*
 * Shows a screen with no dynamic content. The title bar has a back icon and the apply_successful
 * title, and activity_apply_successful supplies the whole body. initData and initView are empty,
 * so neither reads its bundle. The only behaviour is that tapping tvButton opens MyPriceActivity.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.goods.MyPriceActivity;

public class ApplySuccessfulActivity extends BaseActivity {
    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.apply_successful);

    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        // With a null parent, the layout's root view gets no layout params from a container.
        return layoutInflater.inflate(R.layout.activity_apply_successful,null);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle, View view) {

    }

    @Override
    protected void setListener() {
        //从新报价
        clicks(R.id.tvButton).subscribe(aVoid -> {
            PageUtil.launchActivity(this, MyPriceActivity.class);
        });
    }
}
