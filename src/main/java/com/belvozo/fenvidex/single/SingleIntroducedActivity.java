/*
 * Shows one route's introduction: the activity takes a route id from its launch bundle, hands it
 * to SingleIntroducedPresent, shows a loading dialog and asks the presenter to fetch the details.
 * When the presenter calls back into upData, the semicolon-separated image list becomes rows of
 * two images for the RecyclerView, and the header image and text fields are filled. The adapter is
 * given listUrl once, so rows added to that list only appear after notifyDataSetChanged.
 */
package com.belvozo.fenvidex.single;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.listgroup.CommonAdapter;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.CarUrlBean;
import com.belvozo.fenvidex.bean.SingleDetailsBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SingleIntroducedPresent.class)
public class SingleIntroducedActivity extends BaseActivity<SingleIntroducedPresent> {

    private RecyclerView recyclerView;
    private ImageView ivHead;
    private TextView tvIntroduced;
    private TextView tvPhone;
    private TextView tvCarNumber;
    private TextView tvDeparture;
    private TextView tvDestination;
    private CommonAdapter<CarUrlBean> commonAdapter;
    private List<CarUrlBean> listUrl = new ArrayList<>();

    /**
     * Builds the launch bundle; the key "id" must match the one handleIntent reads back.
     */
    public static Bundle build(String id) {
        return BundleUtil.newInstance("id",id).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // Stores the id on the presenter so that the request started in initData has a route to
        // ask for.
        getPresenter().setId(bundle.getString("id"));
    }

    @Override
    protected void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.single_introduce);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_single_introduced, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        recyclerView=findView(R.id.rlContent);
        ivHead=findView(R.id.ivHead);
        tvIntroduced=findView(R.id.tvIntroduced);
        tvPhone=findView(R.id.tvPhone);
        tvCarNumber=findView(R.id.tvCarNumber);
        tvDeparture=findView(R.id.tvDeparture);
        tvDestination=findView(R.id.tvDestination);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        commonAdapter=new CommonAdapter<CarUrlBean>(this,R.layout.adapter_single_introduced,listUrl) {
            @Override
            protected void convert(ViewHolder holder, CarUrlBean carUrlBean, int position) {
                ImageView ivLeft=holder.getView(R.id.ivLeft);
                ImageView ivRight=holder.getView(R.id.ivRight);
                if (!TextUtils.isEmpty(carUrlBean.getLeftUrl())){
                    GlideUtils.loadImage(SingleIntroducedActivity.this,carUrlBean.getLeftUrl(),ivLeft);
                }
                if (!TextUtils.isEmpty(carUrlBean.getRightUrl())){
                    GlideUtils.loadImage(SingleIntroducedActivity.this,carUrlBean.getRightUrl(),ivRight);
                }
            }
        };
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(commonAdapter);
        // The loading dialog opened here is closed by the presenter on both success and failure.
        showLoadingDialog();
        getPresenter().routeDesc();
    }

    public void upData(SingleDetailsBean singleDetailsBean){
        // Pairs images two per row: for "a;b;c" the split gives three entries, even index 0 makes
        // row (a, b) and index 2 makes row (c) with no right URL. String.split drops trailing
        // empty entries, while an empty entry in between reaches the adapter, which skips empty
        // URLs.
        String[] images=singleDetailsBean.routeImg.split(";");
        CarUrlBean carUrlBean;
        for (int i=0;i<images.length;i++){
            if (i%2==0){
                carUrlBean=new CarUrlBean();
                carUrlBean.setLeftUrl(images[i]);
                if ((i+1)<images.length){
                    carUrlBean.setRightUrl(images[i+1]);
                }
                listUrl.add(carUrlBean);
            }
        }
        commonAdapter.notifyDataSetChanged();
        GlideUtils.loadImage(this,singleDetailsBean.headImg,ivHead);
        tvIntroduced.setText(singleDetailsBean.routeDesc);
        tvPhone.setText(singleDetailsBean.routeTel);
        tvCarNumber.setText(singleDetailsBean.companyName);
        tvDeparture.setText(singleDetailsBean.departure);
        tvDestination.setText(singleDetailsBean.destination);
    }
}
