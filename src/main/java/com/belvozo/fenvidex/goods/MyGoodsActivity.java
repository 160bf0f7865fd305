/*
 * Screen listing the user's goods in two tabs, paired with MyGoodsPresent through the
 * RequiresPresenter annotation. The base tab-list activity calls these overrides to set up the
 * title bar, find the tab labels and their indicators, inflate the content layout and pick the
 * container that holds the list. MyGoodsAdapter renders each page of data the presenter loads.
 */
package com.belvozo.fenvidex.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.list.BaseTabListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.belvozo.fenvidex.R;

import java.util.List;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyGoodsPresent.class)
public class MyGoodsActivity extends BaseTabListActivity {

    @Inject
    public DataManager dataManager;

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild
                .config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_goods_list);
    }

    @Override
    public int[] initTabViewIDs() {
        return new int[]{R.id.tv1, R.id.tv2};
    }

    @Override
    public int[] getIndicatorViewId() {
        return new int[]{R.id.v1, R.id.v2};
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List data) {
        return new MyGoodsAdapter(MyGoodsActivity.this, data);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        // With a null root, this inflate call does not apply the layout params of the layout's
        // root element.
        return layoutInflater.inflate(R.layout.activity_my_goods, null);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }
}
