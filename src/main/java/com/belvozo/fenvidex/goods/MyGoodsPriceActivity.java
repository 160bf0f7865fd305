/*
 * Single-list screen of the user's goods price entries, paired with MyGoodsPricePresent. It reuses
 * the shared order layout, looks up the llType row in initView and hides it in initData. initView
 * must therefore run before initData, or llType is still null when it is used.
 */
package com.belvozo.fenvidex.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.belvozo.fenvidex.R;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyGoodsPricePresent.class)
public class MyGoodsPriceActivity extends BaseListActivity {

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild
                .config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_goods_price);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List data) {
        return new MyGoodsPriceAdapter(MyGoodsPriceActivity.this, data);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_my_order_base, null);
    }


    /**
     * Set in initView and read only in initData.
     */
    private LinearLayout llType;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        llType = (LinearLayout) findView(R.id.llType);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hides the type row that activity_my_order_base includes, leaving only the list in
        // flContent.
        llType.setVisibility(View.GONE);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }
}
