/*
 * Shows the user's withdrawal records as a list. WithdrawalRecordPresent supplies the pages, and
 * BaseListActivity shows them through WithdrawalRecordAdapter inside the layout's flContent view.
 * The overrides only set up the title bar, layout and adapter, and the view, data and listener
 * hooks are left empty.
 */
package com.belvozo.fenvidex.bank;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.belvozo.fenvidex.R;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Binds WithdrawalRecordPresent as this activity's presenter, which is where the list pages come
 * from.
 */
@RequiresPresenter(WithdrawalRecordPresent.class)
public class WithdrawalRecordActivity extends BaseListActivity {
    @Override
    public void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_bank_withdrawal_record);
    }
    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Reuses the activity_my_order_type layout, whose flContent view hosts the list.
        return inflater.inflate(R.layout.activity_my_order_type, null);
    }
    @Override
    public int getListLayoutViewId(ListViewConfig config) {
        return R.id.flContent;
    }
    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List lstData) {
        return new WithdrawalRecordAdapter(this,lstData);
    }
    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    @Override
    protected void setListener() {
    }
}
