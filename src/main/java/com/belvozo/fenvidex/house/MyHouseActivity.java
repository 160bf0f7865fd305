/*
 * Shows the user's houses as a list screen: the base list activity gets rows through the
 * MyHousePresent named in @RequiresPresenter, binds them with MyHouseAdapter, and places the list
 * in the view with id flContent inside the inflated content layout. The setup hooks below are
 * empty, so this screen adds no listeners, views or data of its own beyond the base class.
 */
package com.belvozo.fenvidex.house;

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

@RequiresPresenter(MyHousePresent.class)
public class MyHouseActivity extends BaseListActivity {
    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.mine_my_house);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List dataList) {
        return new MyHouseAdapter(this, dataList);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied here.
        return inflater.inflate(R.layout.activity_my_order_type, null);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig config) {
        return R.id.flContent;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle bundle, View view) {

    }

    @Override
    protected void initData(Bundle bundle) {

    }
}
