/*
 * Shows a just-submitted order's name and amount and offers two next steps: cash on delivery
 * through the presenter, or the margin-payment page. The order bean arrives serialized in the
 * launch bundle, and handleIntent passes its order number to the presenter. initData and the click
 * handlers read the bean and views later, so they rely on handleIntent and initView having run
 * first.
 */
package com.belvozo.fenvidex.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.car.PayMarginActivity;

import nucleus.factory.RequiresPresenter;

/**
 * Description：订单提交成功界面
 */
@RequiresPresenter(OrderSuccessfulPresent.class)
public class OrderSuccessfulActivity extends BaseActivity<OrderSuccessfulPresent> {
    private TextView tvName, tvPrice;
    private OrderSuccessBean orderSuccessBean;

    /**
     * The key "id" carries the whole serialized bean, not just an id, and handleIntent reads the
     * same key, so both sides must change together.
     */
    public static Bundle build(OrderSuccessBean orderSuccessBean) {
        return BundleUtil.newInstance("id", orderSuccessBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // There is no null check, so a bundle without this extra fails at the next line.
        orderSuccessBean = (OrderSuccessBean) bundle.getSerializable("id");
        getPresenter().setId(orderSuccessBean.orderNo);
    }

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.order_successful);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_successful, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        tvName = findView(R.id.tvName);
        tvPrice = findView(R.id.tvPrice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvName.setText(orderSuccessBean.name);
        // The amount is appended to a yuan sign as text, for example 300 shows as "¥300".
        tvPrice.setText("¥" + orderSuccessBean.amount);
    }

    @Override
    protected void setListener() {
        // Shows the loading dialog before asking the presenter for cash delivery on the order
        // number set in handleIntent.
        clicks(R.id.tvGoodsPay).subscribe(view -> {
            showLoadingDialog();
            getPresenter().cashDelivery();
        });
        // Uses the same bean shape and the same second argument, 1, that OrderTypeActivity.pay
        // passes to PayMarginActivity.build.
        clicks(R.id.tvGoPay).subscribe(view -> PageUtil.launchActivity(this, PayMarginActivity.class, PayMarginActivity.build(orderSuccessBean, 1)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
