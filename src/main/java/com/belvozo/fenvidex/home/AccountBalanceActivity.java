/*
 * Shows the account balance handed in through the launching Bundle above a paged list of balance
 * entries, and opens the withdrawal screen when the withdrawal view is tapped. getBundle writes
 * the balance under the "balance" key that handleIntent reads back into the balance field.
 * initView finds the TextView that initData then fills with that stored string.
 * AccountBalanceAdapter renders the rows, and the list is placed in the flContent container.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bank.WithdrawalActivity;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 作用描述  账户余额明细
 *
 */
@RequiresPresenter(AccountBalancePresent.class)
public class AccountBalanceActivity extends BaseListActivity {
    private String balance;
    private TextView tvBalance;

    /**
     * Builds the extras for launching this screen; the key must match the one read in
     * handleIntent, or getString finds nothing and balance stays null.
     */
    public static Bundle getBundle(String balance) {
        Bundle build = BundleUtil.newInstance().build();
        build.putString("balance", balance);
        return build;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        balance = bundle.getString("balance");
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBar) {
        titleBar.config(SimpleDemoTitleBar.newInstance()).setLeftImage(R.drawable.icon_back).setTitle("账户余额");
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mRvBase, List mDatas) {
        return new AccountBalanceAdapter(this, mDatas);
    }

    @Override
    protected View getActivityContentView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.activity_account_balance, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View root) {
        tvBalance = (TextView) root.findViewById(R.id.tvBalance);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initView having already assigned tvBalance and on handleIntent having stored
        // balance; the string is shown as given, with no formatting.
        tvBalance.setText(balance);
    }

    @Override
    protected void setListener() {
        // Each tap on tvWithdrawal starts WithdrawalActivity; the balance is not passed along.
        clicks(R.id.tvWithdrawal).subscribe(e -> PageUtil.launchActivity(this, WithdrawalActivity.class));
    }
}
