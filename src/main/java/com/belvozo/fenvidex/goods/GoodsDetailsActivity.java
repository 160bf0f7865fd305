/*
 * Shows a single goods item, chosen by an id from the launching Bundle, in a vertical
 * RecyclerView. handleIntent passes the id to GoodsDetailsPresent, initView builds the list and
 * adapter and requests the details, and the result comes back through getData. Adapter callbacks
 * for listing, delisting and pricing each show a loading dialog and then call the presenter.
 */
package com.belvozo.fenvidex.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.GoodsDetailsBean;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoodsDetailsPresent.class)
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresent> {

    private RecyclerView mRecyclerView;

    private ArrayList<GoodsDetailsBean> list;

    private GoodsDetailsAdapter goodsDetailsAdapter;

    @Override
    protected void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.goods_details)
                .setLeftImage(R.drawable.icon_back);
    }

    /**
     * Builds the Bundle that handleIntent reads, so both must use the same "id" key.
     */
    public static Bundle build(
            String id
    ) {

        return BundleUtil.newInstance(
                "id", id
        ).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // A Bundle without the "id" key gives null here.
        getPresenter().setId(bundle.getString("id"));
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_goods_details_base, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mRecyclerView = findView(R.id.rlContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        list = new ArrayList<>();
        // The adapter is given this same list instance, so changes made in getData appear after
        // notifyDataSetChanged.
        goodsDetailsAdapter = new GoodsDetailsAdapter(this, list, new GoodsDetailsAdapter.UpOrDownGoods() {

            @Override
            public void upGoods() {
                showLoadingDialog();
                getPresenter().upGoods();
            }

            @Override
            public void downGoods() {
                showLoadingDialog();
                getPresenter().downGoods();
            }

            @Override
            public void addPrice(String goodsId, String price) {
                showLoadingDialog();
                getPresenter().setGoodsId(goodsId);
                getPresenter().setPrice(price);
                getPresenter().addPrice();
            }
        });
        mRecyclerView.setAdapter(goodsDetailsAdapter);
        // The details request starts only after the adapter is attached, so getData always has a
        // list and adapter to update.
        showLoadingDialog();
        getPresenter().goodsDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Clearing first means the list holds at most one item, and repeated loads replace it instead
     * of stacking.
     */
    public void getData(GoodsDetailsBean goodsDetailsBean) {
        list.clear();
        list.add(goodsDetailsBean);
        goodsDetailsAdapter.notifyDataSetChanged();
    }
}
