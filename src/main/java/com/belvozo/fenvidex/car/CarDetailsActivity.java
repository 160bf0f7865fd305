/*
 * Displays one saved vehicle, read-only, from a MyCarBean passed in the launch bundle. Numeric
 * values get unit suffixes for display. The semicolon-separated photo string is split into
 * stringList, the first photo is shown with a count, and tapping it opens LargerImageActivity with
 * the whole list.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Uses the plain BasePresent because nothing is loaded or submitted; every value shown comes from
 * the bundle.
 */
public class CarDetailsActivity extends BaseActivity<BasePresent> {
    //车牌号
    private TextView etCarNumber;
    //车长
    private TextView etCarLength;
    //载重吨
    private TextView etShippingTon;
    //体积
    private TextView etVolume;
    //联系人姓名
    private TextView etName;
    //联系人电话
    private TextView etLinkPhone;
    //车类型
    private TextView etCarType;
    private MyCarBean myCarBean;
    //车辆照片
    private ImageView ivCarImg;
    //车辆照片数量
    private TextView ivCarSum;
    /**
     * Photo urls split from carImg, shared with the click handler that opens the larger view.
     */
    private ArrayList<String> stringList = new ArrayList<>();
    /**
     * Packs the car under the key myCarBean, the same key handleIntent reads back.
     */
    public static Bundle build(MyCarBean myCarBean) {
        return BundleUtil.newInstance("myCarBean", myCarBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        myCarBean = (MyCarBean) bundle.getSerializable("myCarBean");
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.car_details);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_car_details, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        etCarNumber = findView(R.id.etCarNumber);
        etCarLength = findView(R.id.etCarLength);
        etShippingTon = findView(R.id.etShippingTon);
        etVolume = findView(R.id.etVolume);
        etName = findView(R.id.etName);
        etLinkPhone = findView(R.id.etLinkPhone);
        etCarType = findView(R.id.etCarType);
        ivCarImg = findView(R.id.ivCarImg);
        ivCarSum = findView(R.id.ivCarSum);
    }

    @Override
    protected void initData(Bundle bundle) {
        etCarNumber.setText(myCarBean.carNumber);
        // Values are shown with units appended, so a length of 9.6 appears as 9.6米.
        etCarLength.setText(myCarBean.carLength + "米");
        etShippingTon.setText(myCarBean.shippingTon + "吨");
        etVolume.setText(myCarBean.volume + "立方米");
        etName.setText(myCarBean.name);
        etLinkPhone.setText(myCarBean.linkPhone);
        etCarType.setText(myCarBean.carType);
        // Splitting a;b;c gives three urls, so the first is loaded and the count reads 3张图片; an
        // empty carImg still yields one empty entry, so get(0) has an element.
        String carImg[] = myCarBean.carImg.split(";");
        // Cleared first so that running initData again does not add the urls twice.
        stringList.clear();
        for (int i = 0; i < carImg.length; i++) {
            stringList.add(i, carImg[i]);
        }
        GlideUtils.loadImage(this,stringList.get(0),ivCarImg);
        ivCarSum.setText(stringList.size() + "张图片");
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivCarImg).subscribe(aVoid -> {
            PageUtil.launchActivity(this, LargerImageActivity.class,
                    LargerImageActivity.build(stringList, false));
        });
    }
}
