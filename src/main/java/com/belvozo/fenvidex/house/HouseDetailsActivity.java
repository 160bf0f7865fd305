/*
 * Shows one house's details for a bundle "id" and lets the user open its images, dial its phone
 * and switch it up or down. handleIntent passes the id to HouseDetailsPresent, initData asks it to
 * load the details, and the presenter calls back getData, which fills the text views, the image
 * list, the map marker and the button. The type field records which request the button sends next,
 * and getData, UpHouse and DownHouse keep it in step with the button text. The MapView's lifecycle
 * is forwarded from the activity's own.
 */
package com.belvozo.fenvidex.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HouseDetailsBean;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(HouseDetailsPresent.class)
public class HouseDetailsActivity extends BaseActivity<HouseDetailsPresent> {
    private TextView tvAddress, tvName, tvSpace, tvPhone, tvImageSum, tvLinkMan,tvStatus;
    private ImageView ivHouseUrl;
    private Button btUpOrDown;
    /**
     * Replaced in getData; the image click handler reads the field when tapped, so it always opens
     * the latest list.
     */
    private ArrayList<String> imgUrl = new ArrayList<>();

    private MapView mvAddress = null;
    private BaiduMap mkMap;

    /**
     * type picks the button's request: 1 calls upHouse, 2 calls downHouse. It stays 1 until a
     * status of 1 arrives.
     */
    private int status = 0, type = 1;

    /**
     * Stores the id under "id", the same key handleIntent reads back.
     */
    public static Bundle build(String id) {
        return BundleUtil.newInstance("id", id).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        getPresenter().setId(bundle.getString("id"));
    }

    @Override
    protected void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setTitle(R.string.house_details)
                .setLeftImage(R.drawable.icon_back);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_house_details, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        tvAddress = findView(R.id.tvAddress);
        tvName = findView(R.id.tvName);
        tvSpace = findView(R.id.tvSpace);
        tvPhone = findView(R.id.tvPhone);
        tvImageSum = findView(R.id.tvImageSum);
        ivHouseUrl = findView(R.id.ivHouseUrl);
        btUpOrDown = findView(R.id.btUpOrDown);
        tvLinkMan = findView(R.id.tvLinkMan);
        tvStatus = findView(R.id.tvStatus);

        mvAddress = (MapView) findViewById(R.id.mvAddress);
        // Kept so initMap can draw on the map later, when the details arrive.
        mkMap = mvAddress.getMap();
    }

    @Override
    protected void initData(Bundle bundle) {
        getPresenter().houseDetail();
    }

    /**
     * Centres the map on the point, zooms in 5 levels from the current zoom, then adds a draggable
     * marker; each call adds one more marker.
     */
    private void initMap(double lag, double lng) {
        LatLng point = new LatLng(lag, lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MarkerOptions option = new MarkerOptions().draggable(true).position(point).icon(bitmap);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        mkMap.animateMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomBy(5);
        mkMap.animateMapStatus(mapStatusUpdate);
        mkMap.addOverlay(option);
    }

    @Override
    protected void setListener() {
        clicks(R.id.btUpOrDown)
                .subscribe(resp -> {
                    // Reads type at tap time, so the request follows the last getData, UpHouse or
                    // DownHouse.
                    if (type == 1)
                        getPresenter().upHouse();
                    else
                        getPresenter().downHouse();
                });
        clicks(R.id.ivHouseUrl)
                .subscribe(resp -> {
                    PageUtil.launchActivity(HouseDetailsActivity.this, LargerImageActivity.class, LargerImageActivity.build(imgUrl, false));
                });

        clicks(R.id.ivPhone)
                .subscribe(resp -> {
                    // Dials whatever number getData last put in tvPhone, trimmed.
                    PhoneUtils.dial(HouseDetailsActivity.this, tvPhone.getText().toString().trim());
                });
    }

    /* 获取地图 Activity 生命周期 */
    @Override
    protected void onResume() {
        super.onResume();
        mvAddress.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvAddress.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvAddress.onDestroy();
    }


    public void getData(HouseDetailsBean bean) {
        // Status 1 sets type 2, so the next tap calls downHouse; status 2 sets type 1. Any other
        // status leaves type and both labels unchanged.
        if (bean.status == 1) {
            type = 2;
            tvStatus.setText("发布中...");
            btUpOrDown.setText("下架");
        } else if (bean.status == 2) {
            tvStatus.setText("已关闭");
            btUpOrDown.setText("上架");
            type = 1;
        }
        tvAddress.setText(bean.address);
        tvName.setText(bean.name);
        tvSpace.setText(bean.space + "平方米");
        tvPhone.setText(bean.tel);
        tvLinkMan.setText(bean.leader);

        imgUrl = new ArrayList<>();
        // Example: "a.jpg;;null;b.jpg" splits to four parts; the empty part and the literal "null"
        // are skipped, leaving two URLs and a count of 2.
        String[] images = bean.img.split(";");

        for (int i = 0; i < images.length; i++) {
            if (!TextUtils.isEmpty(images[i]) && !images[i].equals("null")) {
                imgUrl.add(images[i]);
            }
        }

        tvImageSum.setText(imgUrl.size() + "张图片");
        // Passes null when no URL survived the filter.
        GlideUtils.loadImage(HouseDetailsActivity.this, imgUrl.isEmpty() ? null : imgUrl.get(0), ivHouseUrl);
        // The map is moved only when both strings are non-empty; non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(bean.lag) && !TextUtils.isEmpty(bean.lng))
            initMap(Double.valueOf(bean.lag), Double.valueOf(bean.lng));
        // bean.flag alone decides whether the up/down button is shown.
        if (bean.flag)
            btUpOrDown.setVisibility(View.VISIBLE);
        else
            btUpOrDown.setVisibility(View.GONE);
    }

    /**
     * Called after a successful upHouse; leaves the same state as status 1 in getData.
     */
    public void UpHouse() {
        tvStatus.setText("发布中...");
        type = 2;
        btUpOrDown.setText("下架");
    }


    /**
     * Called after a successful downHouse; leaves the same state as status 2 in getData.
     */
    public void DownHouse() {
        tvStatus.setText("已关闭");
        type = 1;
        btUpOrDown.setText("上架");
    }
}
