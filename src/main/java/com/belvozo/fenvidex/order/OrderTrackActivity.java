/*
 * Shows the tracking history of one order as a vertical list, with a separate empty view. The
 * order arrives as a serialized MyOrderBean under the key "id", which build writes and
 * handleIntent reads. handleIntent passes the order's orderNo to OrderTrackPresent. initData then
 * shows the loading dialog and requests the list, and the presenter answers through getData or
 * error.
 */
package com.belvozo.fenvidex.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.bean.OrderTrackBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Description：订单跟踪
 */
@RequiresPresenter(OrderTrackPresent.class)
public class OrderTrackActivity extends BaseActivity<OrderTrackPresent> {

    private RecyclerView mRecyclerView;
    private RelativeLayout rlNull;
    private List<OrderTrackBean> listData;
    private OrderTrackAdapter orderTrackAdapter;
    private MyOrderBean myOrderBean;

    /**
     * Uses the same "id" key that handleIntent reads back, so renaming one key without the other
     * leaves myOrderBean null.
     */
    public static Bundle build(MyOrderBean myOrderBean) {
        return BundleUtil.newInstance("id", myOrderBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        myOrderBean = (MyOrderBean) bundle.getSerializable("id");
        getPresenter().setOrderNo(myOrderBean.orderNo);
    }

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_order_goods_track);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_track, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mRecyclerView = findView(R.id.rlContent);
        rlNull = findView(R.id.rlNull);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter keeps this exact list object, so getData refills it in place; assigning a
        // new list here later would leave the adapter showing stale rows.
        listData = new ArrayList<>();
        orderTrackAdapter = new OrderTrackAdapter(this, listData);
        mRecyclerView.setAdapter(orderTrackAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingDialog();
        // Dereferences the myOrderBean that handleIntent stored, so a missing bundle entry fails
        // here with a NullPointerException.
        getPresenter().setOrderNo(myOrderBean.orderNo);
        getPresenter().goodsTrackList();
    }

    @Override
    protected void setListener() {
    }

    public void getData(List<OrderTrackBean> data) {
        // A null or empty result shows the empty view and returns without touching listData, so
        // any rows already displayed stay in the adapter.
        if (data == null || data.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Reverses the caller's list in place, so a response of [a, b, c] is displayed as c, b, a.
        Collections.reverse(data);
        listData.clear();
        listData.addAll(data);
        orderTrackAdapter.notifyDataSetChanged();
    }

    public void error(){
        rlNull.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
