/*
 * Shows a launch screen as a vertical RecyclerView holding exactly one LaunchItem, whose type is
 * chosen from the stored first_login value. initView looks up the list and initData builds the
 * item and adapter, so initView has to run first or recyclerView is still null.
 */
package com.belvozo.fenvidex.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.utils.SPUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.LaunchItem;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected void initData(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        List<LaunchItem> launchItemList = new ArrayList<>();
        LaunchItem item = new LaunchItem();
        // Only a stored value of exactly 2 gives type 1; any other value gives type 2, for example
        // 0 or 1 both yield type 2.
        if (SPUtils.getInstance().getInt("first_login") == 2) {
            item.setType(1);
        } else {
            item.setType(2);

        }
        launchItemList.add(item);
        recyclerView.setAdapter(new LaunchAdapter(this, launchItemList));
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_launch, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        recyclerView = (RecyclerView) findView(R.id.rlContent);
    }

    @Override
    public void initStatusBar(StatusBarValue statusBarValue) {
        super.initStatusBar(statusBarValue);
        // Content is laid out fullscreen and the status bar made transparent, so the layout shows
        // beneath it.
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        statusBarValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    protected void setListener() {
    }

}
