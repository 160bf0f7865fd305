/*
 * Lists the user's orders of one kind, taking the title and type from the launch bundle, and
 * serves as the adapter's callback for per-order buttons. Server actions (cancel, notice send,
 * send goods, reject, confirm) each set the order id on the presenter and then call a presenter
 * method that relies on that shared id. Navigation actions open other pages with the row's bean.
 * The activity registers with EventBus while building its content view and unregisters in
 * onDestroy. Events either reload the list or repeat send goods.
 */
package com.belvozo.fenvidex.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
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
 * Description：订单类型
 */
@RequiresPresenter(OrderTypePresent.class)
public class OrderTypeActivity extends BaseListActivity<MyOrderBean, OrderTypePresent>implements MyOrderAdapter.MyOrderInterFace {
    /**
     * id keeps the order from the last sendGoods(String, String) call, so the UpPayMarginEvent
     * handler can repeat send goods for it.
     */
    private String title, id;
    public int type;

    /**
     * The keys "typeName" and "type" must match those read in handleIntent.
     */
    public static Bundle getBundle(String typeName, int type) {
        return BundleUtil.newInstance("typeName", typeName).putInt("type", type).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        title = bundle.getString("typeName");
        type = bundle.getInt("type");
        // The type is kept both in this activity, exposed by getType, and in the presenter.
        getPresenter().setType(type);
    }

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(title);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List list) {
        // Passes this activity as the MyOrderInterFace, so row buttons in the adapter call the
        // action methods below.
        return new MyOrderAdapter(this, list, this);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registration happens here and is paired with the unregister in onDestroy, so both
        // @Subscribe handlers only fire while the activity exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_my_order_type, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    public int getType() {
        return type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void deleteOrder(String id) {
        showLoadingDialog();
        // setId must come before cancleOrder because the presenter acts on the id stored here, as
        // do the other server actions below.
        getPresenter().setId(id);
        getPresenter().cancleOrder();
    }

    @Override
    public void pay(MyOrderBean myOrderBean) {
        // Converts the row into the same OrderSuccessBean shape that OrderSuccessfulActivity sends
        // to the margin page, with linkMan used as the name.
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
        // The id is saved for a later UpPayMarginEvent. Unlike the other server actions, no
        // loading dialog is shown here.
        this.id = id;
        getPresenter().setId(id);
        getPresenter().sendGoods();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoods(UpPayMarginEvent event) {
        showLoadingDialog();
        getPresenter().setId(id);
        getPresenter().sendGoods();
    }

    public void upDataView() {
        // Reloads the list the same way as the UpdataOrderEvent handler.
        this.requestRefreshData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataViewEvent(UpdataOrderEvent event) {
        this.requestRefreshData(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
