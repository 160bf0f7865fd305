/*
 * Order list screen whose tabs and indicators drive a paged list of orders, rendered by
 * MyOrderAdapter, which calls back into this activity through MyOrderInterFace. Each order action
 * either opens another page with the order, or shows the loading dialog, sets the order id on the
 * presenter and starts a presenter request. Shipping is a two-step flow: sendGoods stores the id
 * and order number, sendGoodsPresent opens the margin payment page, and an UpPayMarginEvent then
 * repeats the shipping request with the stored id. The list is reloaded through upDataView or an
 * UpdataOrderEvent. Event subscriptions are registered when the content view is built and removed
 * in onDestroy.
 */
package com.belvozo.fenvidex.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseTabListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.car.UploadMemoActivity;
import com.belvozo.fenvidex.event.UpPayMarginEvent;
import com.belvozo.fenvidex.event.UpdataOrderEvent;
import com.belvozo.fenvidex.goods.ReportGoodsActivity;

import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：我的订单（全部订单，按状态分页签；页签序号即订单状态，0 为全部）
 */
@RequiresPresenter(MyOrderPresent.class)
public class MyOrderActivity extends BaseTabListActivity<MyOrderBean, MyOrderPresent> implements MyOrderAdapter.MyOrderInterFace {
    /**
     * Set only by sendGoods and kept for the rest of the flow: sendGoodsPresent reads orderNo and
     * the UpPayMarginEvent handler reads id, so id stays null until this page has started a
     * shipment.
     */
    private String id, orderNo;

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle("我的订单");
    }

    @Override
    public int[] initTabViewIDs() {
        // Six tab views; index i here pairs with index i in getIndicatorViewId, so both arrays
        // must keep the same length and order.
        return new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
    }

    @Override
    public int[] getIndicatorViewId() {
        return new int[]{R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6};
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List<MyOrderBean> list) {
        // The activity is passed twice, once as the Context and once as the MyOrderInterFace that
        // receives the row button callbacks.
        return new MyOrderAdapter(this, list, this);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registration happens here, before the view exists, and is paired with the unregister in
        // onDestroy, so the two @Subscribe methods below get events for the whole life of the
        // page.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_my_order, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The tab labels are changed only after super.initView, and findView is used to reach tabs
        // 3 and 4.
        super.initView(savedInstanceState, rootView);
        //司机、专线的待发货/待收货页签（同“我的”页面）
        if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS) {
            ((TextView) findView(R.id.tv3)).setText("去装货");
            ((TextView) findView(R.id.tv4)).setText("传回单");
        }
    }

    @Override
    public void deleteOrder(String id) {
        // The presenter request methods take no arguments and act on the id set just before, so
        // setId must always come first, both here and in every other action below.
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().cancleOrder();
    }

    @Override
    public void pay(MyOrderBean myOrderBean) {
        // The margin page gets a bean copied from the row, with the contact person used as the
        // name, and the build overload with mode 1; sendGoodsPresent uses the order-number
        // overload with mode 2.
        OrderSuccessBean orderSuccessBean = new OrderSuccessBean();
        orderSuccessBean.orderNo = myOrderBean.orderNo;
        orderSuccessBean.amount = myOrderBean.amount;
        orderSuccessBean.name = myOrderBean.linkMan;
        PageUtil.launchActivity(this, PayMarginActivity.class, PayMarginActivity.build(orderSuccessBean, 1));
    }

    @Override
    public void noticeSend(String id) {
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().noticeSend();
    }

    @Override
    public void sendGoods(String id, String orderNo) {
        this.id = id;
        this.orderNo = orderNo;
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().sendGoods();
    }

    /**
     * 发货需先缴纳保证金：去支付保证金，支付成功(UpPayMarginEvent)后继续发货
     */
    public void sendGoodsPresent() {
        // Closes the loading dialog that sendGoods opened before the page changes.
        closeLoadingDialog();
        PageUtil.launchActivity(this, PayMarginActivity.class, PayMarginActivity.build(orderNo, 2, ""));
    }

    @Override
    public void uploadLocation(MyOrderBean myOrderBean) {
        PageUtil.launchActivity(this, ReportAddressActivity.class, ReportAddressActivity.build(myOrderBean));
    }

    @Override
    public void addMadan(MyOrderBean myOrderBean) {
        PageUtil.launchActivity(this, UploadMemoActivity.class, UploadMemoActivity.build(myOrderBean));
    }

    @Override
    public void addGoodsTrack(MyOrderBean myOrderBean) {
        PageUtil.launchActivity(this, ReportGoodsActivity.class, ReportGoodsActivity.build(myOrderBean));
    }

    @Override
    public void refuse(String id) {
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().rejectOrder();
    }

    @Override
    public void orderTrack(MyOrderBean myOrderBean) {
        PageUtil.launchActivity(this, OrderTrackActivity.class, OrderTrackActivity.build(myOrderBean));
    }

    @Override
    public void confirmOrder(String id) {
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().confirmOrder();
    }

    /**
     * EventBus calls this on the main thread; the method name matches the adapter callback but
     * takes the event, so the two are separate overloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoods(UpPayMarginEvent event) {
        //只在本页发起过发货时继续
        if (id == null) return;
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().sendGoods();
    }

    public void upDataView() {
        // Passing false to requestRefreshData reloads the list; upDataViewEvent does the same when
        // an UpdataOrderEvent arrives.
        this.requestRefreshData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataViewEvent(UpdataOrderEvent event) {
        this.requestRefreshData(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
