/*
 * Shows one order's details in a RecyclerView and turns the list's button callbacks into follow-up
 * pages or presenter actions. The order id arrives through the Bundle that getBundle builds, and
 * initData passes it to the presenter before the details request. getData takes the loaded
 * OrderDetailsBean, copies its order and goods fields into myOrderBean, picks a display type, and
 * makes the bean the list's only item. Most callbacks depend on getData having run first, because
 * they read myOrderBean. The activity registers with EventBus when its content view is built and
 * unregisters in onDestroy.
 */
package com.belvozo.fenvidex.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.bean.OrderDetailsBean;
import com.belvozo.fenvidex.bean.OrderDetailsItem;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.car.ApplyInvoiceActivity;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.car.UploadMemoActivity;
import com.belvozo.fenvidex.event.UpPayMarginEvent;
import com.belvozo.fenvidex.goods.ReportGoodsActivity;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 订单详情
 */

@RequiresPresenter(OrderDetailsPresent.class)
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresent> implements OrderDetailsAdapter.OrderDetailsInterFace {

    private String id;
    private RecyclerView rlContent;
    /**
     * Shared by reference with the adapter; getData clears it and adds one OrderDetailsBean, so
     * after a load it holds exactly one item.
     */
    private ArrayList list = new ArrayList();
    private OrderDetailsAdapter orderTypeDetailsAdapter;
    /**
     * Stays null until getData runs; every callback that reads it needs the details to have
     * loaded.
     */
    private MyOrderBean myOrderBean;
    /**
     * Starts as the order's status and may be remapped in getData before it is stored on the bean.
     */
    private int type;

    /**
     * Callers use this to build the launch extras; the "id" key must match the one handleIntent
     * reads.
     */
    public static Bundle getBundle(String id) {
        Bundle bundle = BundleUtil.newInstance().build();
        bundle.putString("id", id);

        return bundle;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registration happens here rather than in onCreate, and onDestroy undoes it, so events
        // reach the activity only while its view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_order_type_details, null);
    }

    @Override
    public void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle("订单详情");
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        rlContent = findView(R.id.rlContent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlContent.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter gets the same list instance plus this activity as its callback interface, so
        // later changes to list show up after a notify.
        orderTypeDetailsAdapter = new OrderDetailsAdapter(this, list, this);
        rlContent.setAdapter(orderTypeDetailsAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingDialog();
        // The id goes to the presenter before orderDetail, so the request is made for the order
        // taken from the bundle.
        getPresenter().setId(id);
        showLoadingDialog();
        getPresenter().orderDetail();
    }

    public void getData(OrderDetailsBean orderDetailsBean) {
        myOrderBean = new MyOrderBean();

        myOrderBean.id = orderDetailsBean.orderInfo.id;
        myOrderBean.orderNo = orderDetailsBean.orderInfo.orderNo;
        myOrderBean.status = orderDetailsBean.orderInfo.status;
        myOrderBean.amount = orderDetailsBean.orderInfo.amount;
        myOrderBean.goodsId = orderDetailsBean.orderInfo.goodsId;
        myOrderBean.goodsImg = orderDetailsBean.goodsInfo.goodsImg;
        myOrderBean.goodsName = orderDetailsBean.goodsInfo.goodsName;
        myOrderBean.departure = orderDetailsBean.goodsInfo.departure;
        myOrderBean.destination = orderDetailsBean.goodsInfo.destination;
        myOrderBean.linkMan = orderDetailsBean.goodsInfo.linkMan;
        myOrderBean.createTime = orderDetailsBean.orderInfo.createTime;
        // For a user whose type is not UserInfo.GOODS, status DWLIVERY becomes LINE_DWLIVERY and
        // GOODS becomes LINE_GOODS; other statuses, and every status for a GOODS user, pass
        // through unchanged.
        type = orderDetailsBean.orderInfo.status;
        if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS && type == OrderDetailsItem.DWLIVERY) {
            type = OrderDetailsItem.LINE_DWLIVERY;
        }
        if (UserManager.getInstance().getUserInfo().type != UserInfo.GOODS && type == OrderDetailsItem.GOODS) {
            type = OrderDetailsItem.LINE_GOODS;
        }
        // The chosen type is written onto the bean that goes to the adapter, so the mapping above
        // affects what the list shows.
        orderDetailsBean.setType(type);
        // Clearing first keeps the list at a single entry when the details are reloaded.
        list.clear();
        list.add(orderDetailsBean);
        orderTypeDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void deleteOrder() {
        //删除订单
        showLoadingDialog();
        // Uses the id copied from orderInfo instead of the bundle id.
        getPresenter().setId(myOrderBean.id);
        getPresenter().cancleOrder();
    }

    @Override
    public void pay() {
        //付款
        OrderSuccessBean orderSuccessBean = new OrderSuccessBean();
        orderSuccessBean.orderNo = myOrderBean.orderNo;
        orderSuccessBean.amount = myOrderBean.amount;
        orderSuccessBean.name = myOrderBean.linkMan;

        // Mode 1 sends the order number, the amount and the goods contact name to the payment
        // page.
        PageUtil.launchActivity(this, PayMarginActivity.class, PayMarginActivity.build(orderSuccessBean, 1));
    }

    @Override
    public void noticeSend() {
        //提醒发货
        showLoadingDialog();
        getPresenter().setId(myOrderBean.id);
        getPresenter().noticeSend();
    }

    @Override
    public void sendGoods() {
        //发货
        getPresenter().sendGoods();
    }

    public void sendGoodsPresent() {
        // Opens the same payment page in mode 2, passing only the order number.
        PageUtil.launchActivity(this, PayMarginActivity.class, PayMarginActivity.build(myOrderBean.orderNo, 2, ""));
    }

    @Override
    public void uploadLocation() {
        //上报地址
        PageUtil.launchActivity(this, ReportAddressActivity.class, ReportAddressActivity.build(myOrderBean));
    }

    @Override
    public void addMadan() {
        //填写货单
        PageUtil.launchActivity(this, UploadMemoActivity.class, UploadMemoActivity.build(myOrderBean));
    }

    @Override
    public void confirmOrder() {
        //确认收货
        showLoadingDialog();
        getPresenter().setId(myOrderBean.id);
        getPresenter().confirmOrder();

    }

    @Override
    public void addTax() {
        //申请发票
        PageUtil.launchActivity(this, ApplyInvoiceActivity.class, ApplyInvoiceActivity.build(myOrderBean));
    }

    @Override
    public void goodsLookMore() {
        PageUtil.launchActivity(this, OrderTrackActivity.class, OrderTrackActivity.build(myOrderBean));
    }

    @Override
    public void otherLookMore() {
        //运输
        PageUtil.launchActivity(this, ReportGoodsActivity.class, ReportGoodsActivity.build(myOrderBean));
    }

    /**
     * Runs on the main thread, so the dialog and presenter call happen on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGoods(UpPayMarginEvent event) {
        showLoadingDialog();
        getPresenter().setId(myOrderBean.id);
        getPresenter().sendGoods();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
