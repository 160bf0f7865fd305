/*
 * Shows the user's bank cards as a paged list. The title bar's right icon opens
 * AddBankCardActivity, and each row offers a delete through BankAdapter. Page data comes from
 * BankPresent.getListData by way of the list base class. The activity subscribes to BankEvent on
 * the default EventBus, which BankPresent and ModifyBankCardPresent post after a delete or an
 * update, and it reloads the list when one arrives.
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
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.event.BankEvent;

import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(BankPresent.class)
public class BankActivity extends BaseListActivity<MyBankBean, BankPresent> {


    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_bank)
                .setRightImage(R.drawable.icon_tianjia)
                .setOnRightClickListener(v -> {
                    PageUtil.launchActivity(BankActivity.this, AddBankCardActivity.class);
                });
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        // The list is placed into the flContent container of activity_bank.
        return R.id.flContent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List dataList) {
        return new BankAdapter(BankActivity.this, dataList, new BankAdapter.DeleteBank() {
            @Override
            public void deleteItem(String id) {
                // The id must be stored first, because deleteBankCard reads it from the presenter
                // field rather than taking it as a parameter.
                getPresenter().setId(id);
                getPresenter().deleteBankCard();
            }
        });
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registration happens here, while the content view is built, and onDestroy unregisters to
        // match so the subscriber is not kept after the activity ends.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_bank, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upBankData(BankEvent bankEvent) {
        requestRefreshData(false);//Banka卡数据
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
