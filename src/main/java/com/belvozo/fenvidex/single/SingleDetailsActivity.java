/*
 * Shows the details of one route order, loaded by id through SingleDetailsPresent. The id arrives
 * in the launch bundle made by build and is handed to the presenter in handleIntent. initData then
 * shows the loading dialog and requests the details, and the presenter answers through getData.
 * Tapping the image opens LargerImageActivity with all parsed image URLs, and tapping the phone
 * icon dials the number on screen.
 */
package com.belvozo.fenvidex.single;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.SingleDetailsBean;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

/**
 * 散单详情
 */
@RequiresPresenter(SingleDetailsPresent.class)
public class SingleDetailsActivity extends BaseActivity<SingleDetailsPresent> {
    private TextView tvDepartureAddress;//出发地址
    private TextView tvDestinationAddress;//目的地址
    private TextView tvNameMessage;//公司名称
    private TextView tvPhoneSum;//电话信息
    private TextView tvSingleMessage;//散单信息
    private TextView tvLinkMan;//联系人
    private TextView tvTime;//创建时间
    private TextView tvImageSum;//图片数量
    private ImageView ivSingleUrl;//图片显示
    private TextView tvRoutePrice;

    /**
     * Creates the launch bundle with the id under key "id", the key that handleIntent reads back.
     */
    public static Bundle build(String id) {
        return BundleUtil.newInstance("id", id).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        getPresenter().setId(bundle.getString("id"));
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.single_details)
                .setLeftImage(R.drawable.icon_back);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_single_details, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        tvDepartureAddress = findView(R.id.tvDepartureAddress);
        tvDestinationAddress = findView(R.id.tvDestinationAddress);
        tvNameMessage = findView(R.id.tvNameMessage);
        tvPhoneSum = findView(R.id.tvPhoneSum);
        tvSingleMessage = findView(R.id.tvSingleMessage);
        tvLinkMan = findView(R.id.tvLinkMan);
        tvTime = findView(R.id.tvTime);
        tvImageSum = findView(R.id.tvImageSum);
        ivSingleUrl = findView(R.id.ivSingleUrl);
        tvRoutePrice = findView(R.id.tvRoutePrice);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingDialog();
        getPresenter().routeDetail();
    }

    @Override
    protected void setListener() {
        // imgUrl is read at tap time, so the list built by the latest getData call is the one
        // passed on.
        clicks(R.id.ivSingleUrl).subscribe(avoid->{
            PageUtil.launchActivity(this, LargerImageActivity.class,
                    LargerImageActivity.build(imgUrl,false));
        });

        clicks(R.id.ivPhone).subscribe(avoid->{
            // Dials whatever text tvPhoneSum shows, which getData sets from routeTel.
            PhoneUtils.dial(this,tvPhoneSum.getText().toString().trim());
        });
    }

    private ArrayList<String> imgUrl = new ArrayList<>();
    public void getData(SingleDetailsBean bean){
        tvDepartureAddress.setText(bean.departureAddress);
        tvDestinationAddress.setText(bean.destinationAddress);
        tvNameMessage.setText(bean.companyName);
        tvPhoneSum.setText(bean.routeTel);
        tvSingleMessage.setText(bean.routeDesc);
        tvLinkMan.setText(bean.linkMan);
        tvRoutePrice.setText(bean.routePrice);
        // createTime must be a string of epoch milliseconds; Long.valueOf throws
        // NumberFormatException for any other text.
        tvTime.setText(ConvertUtils.millis2DateTime(Long.valueOf(bean.createTime)));


        // routeImg is a semicolon-separated list; empty pieces and the literal text "null" are
        // dropped, so "a.jpg;;null;b.jpg" gives two URLs and the label "2张图片".
        imgUrl = new ArrayList<>();
        String[] images = bean.routeImg.split(";");
        for(int i = 0;i<images.length;i++){
            if(!TextUtils.isEmpty(images[i]) && !images[i].equals("null")){
                imgUrl.add(images[i]);
            }
        }
        tvImageSum.setText( imgUrl.size() + "张图片");
        // Only the first image is shown inline; when there are no images, null is passed to
        // GlideUtils.
        GlideUtils.loadImage(this, imgUrl.isEmpty() ? null : imgUrl.get(0), ivSingleUrl);
    }
}
