/*
 * Shows a list of price offers for one item, with a header giving its status and how many offers
 * came in. The id and status arrive through the intent bundle. The id goes to the presenter, and
 * the status stays in the activity. The adapter calls back into upData to refresh the header and
 * into selectPrice when an offer is picked. openOrderSucessful then opens the order success page
 * for the given bean.
 */
package com.belvozo.fenvidex.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ChooseGoodsPriceBean;
import com.belvozo.fenvidex.bean.OrderSuccessBean;
import com.belvozo.fenvidex.order.OrderSuccessfulActivity;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ChoosePricePresent.class)
public class ChoosePriceActivity extends BaseListActivity<ChooseGoodsPriceBean.ChooseGoodsPriceBeans, ChoosePricePresent> implements ChoosePriceAdapter.UpDataSum {
    /**
     * Bound in initView, so upData must not run before initView.
     */
    private TextView tvSum;
    private TextView tvState;
    private ChooseGoodsPriceBean.ChooseGoodsPriceBeans chooseGoodsPriceBeans;
    /**
     * Read from the bundle; only 1 and 2 change the state text.
     */
    private int status;
    /**
     * The keys "id" and "status" must match those read in handleIntent.
     */
    public static Bundle build(String id,int status) {
        Bundle bundle = BundleUtil.newInstance().build();
        bundle.putString("id", id);
        bundle.putInt("status", status);
        return bundle;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        getPresenter().setId(bundle.getString("id"));
        // If the key is missing, getInt returns 0, and upData then leaves tvState untouched.
        status = bundle.getInt("status");
    }

    @Override
    public void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_choose);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List list) {
        // This activity is passed both as the first argument and as the UpDataSum callback.
        return new ChoosePriceAdapter(this, list, this);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_choose_price, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        tvSum = findView(R.id.tvSum);
        tvState = findView(R.id.tvState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
    @Override
    public void upData(){
        // Any status other than 1 or 2 keeps whatever text tvState already shows.
        if(status==1){
            tvState.setText("发布中");
        }else if(status==2){
            tvState.setText("已关闭");
        }
        // With counts 3 and 2 this reads "有3个司机接单、2个专线接单".
        tvSum.setText("有"+getPresenter().getSjSum()+"个司机接单、"+getPresenter().getZxSum()+"个专线接单");

    }
    @Override
    public void selectPrice(ChooseGoodsPriceBean.ChooseGoodsPriceBeans chooseGoodsPriceBeans){
        showLoadingDialog();
        // The price id is stored first because chosePrice takes no argument.
        getPresenter().setPriceId(chooseGoodsPriceBeans.id);
        getPresenter().chosePrice();
    }
    public void openOrderSucessful(OrderSuccessBean orderSuccessBean){
        // The bean is packed by OrderSuccessfulActivity.build, so that page reads it with its own
        // keys.
        PageUtil.launchActivity(this, OrderSuccessfulActivity.class, OrderSuccessfulActivity.build(orderSuccessBean));
    }

}
