/*
 * Lists the user's own single demands through MySingleDemandPresent, with MySingleDemandAdapter
 * drawing rows into flContent. The title bar's right image opens ReleaseSingleActivity to add a
 * new one. Row actions come back through the UpOrDownSingle callbacks, which store the row id on
 * the presenter and then start the listing or delisting request behind a loading dialog. UpData
 * forces a list refresh.
 */
package com.belvozo.fenvidex.single;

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
import com.belvozo.fenvidex.bean.MySingleDemandBean;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MySingleDemandPresent.class)
public class MySingleDemandActivity extends BaseListActivity<MySingleDemandBean,MySingleDemandPresent> implements MySingleDemandAdapter.UpOrDownSingle{
    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_single_demand)
                .setRightImage(R.drawable.icon_tianjia)
                .setOnRightClickListener(view -> {
                    PageUtil.launchActivity(MySingleDemandActivity.this,ReleaseSingleActivity.class);
                });
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mRecyclerView, List list) {
        // The activity is passed twice: once as the context and once as the UpOrDownSingle
        // listener that receives each row's up and down actions.
        return new MySingleDemandAdapter(this,list,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against a container here.
        return inflater.inflate(R.layout.activity_my_single_demand, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    public void UpData(){
        requestRefreshData(true);
    }


    /**
     * 上架单子
     */
    @Override
    public void upSingle(String id) {
        // The id must be set first, because upPindan takes no id argument.
        getPresenter().setId(id);
        showLoadingDialog();
        getPresenter().upPindan();
    }

    /**
     * 下架单子
     */
    @Override
    public void downSingle(String id) {
        // This follows the same order as upSingle: set the id, show the loading dialog, then call
        // downPindan.
        getPresenter().setId(id);
        showLoadingDialog();
        getPresenter().downPindan();
    }
}
