/*
 * Shows where a driver is on a Baidu map and how far the driver is from the phone. The order row
 * arrives serialized under "myOrderBean". initData places a marker built from a custom view at the
 * row's coordinates, centres and zooms the map, and fills in the name and vehicle text.
 * setListener builds a LocationClient through initBaiDu, asks for fine location permission under
 * request code 2 and starts locating. MyLocationListener writes the time and distance line once a
 * fix with a city arrives, then stops the client, and the lifecycle methods forward to the
 * MapView.
 */
package com.belvozo.fenvidex.car;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.FoundSingleBean;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvozo.fenvidex.utils.TimeUtils;
import com.zhy.autolayout.utils.AutoUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

//司机位置
public class DriverPositionActivity extends BaseActivity<BasePresent> {
    /**
     * Order row read in handleIntent; initData and the location listener both read from it, so it
     * must be set before either runs.
     */
    private FoundSingleBean.FoundSingleBeanRows myOrderBean;
    private MapView mvAddress = null;

    private BaiduMap mkMap;
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    private TextView tvDriverName, tvDriverSize, tvDriverDistance;

    /**
     * Activity传参
     */
    public static Bundle getBundle(FoundSingleBean.FoundSingleBeanRows bean) {
        Bundle bundle = BundleUtil.newInstance()
                .build();
        bundle.putSerializable("myOrderBean", bean);
        return bundle;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        myOrderBean = (FoundSingleBean.FoundSingleBeanRows) bundle.getSerializable("myOrderBean");

    }

    @Override
    protected void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.driver_position);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_driver_position, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        tvDriverName = findView(R.id.tvDriverName);
        tvDriverSize = findView(R.id.tvDriverSize);
        tvDriverDistance = findView(R.id.tvDriverDistance);
        mvAddress = (MapView) findViewById(R.id.mvAddress);
        // mkMap is taken from the MapView here, and initData uses it to move the camera and add
        // the marker, so it depends on this having run first.
        mkMap = mvAddress.getMap();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // lag is used as latitude and lng as longitude; Double.valueOf throws if either string is
        // null or not numeric.
        LatLng ll = new LatLng(Double.valueOf(myOrderBean.lag), Double.valueOf(myOrderBean.lng));
        mvAddress.showZoomControls(false);
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_driver_position, null);
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvName.setText(myOrderBean.linkMan);
        // Applies the layout library's size scaling to the view before fromView turns it into the
        // marker bitmap.
        AutoUtils.auto(itemView);
        // The marker icon is a snapshot of the view, so later changes to tvName would not show on
        // the map.
        BitmapDescriptor dot = BitmapDescriptorFactory.fromView(itemView);
        final MarkerOptions markerOptions = new MarkerOptions()
                .draggable(true)
                .position(ll)
                .icon(dot);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mkMap.animateMapStatus(u);
        // zoomBy changes the zoom by 5 levels relative to the current one rather than setting an
        // absolute level.
        MapStatusUpdate v = MapStatusUpdateFactory.zoomBy(5);
        mkMap.animateMapStatus(v);
        mkMap.addOverlay(markerOptions);
        tvDriverName.setText(myOrderBean.linkMan);
        tvDriverSize.setText(myOrderBean.carLength + "米 " + myOrderBean.carType);
    }

    @Override
    protected void setListener() {
        // initBaiDu must run first because it creates mLocationClient, which the start call below
        // and the permission callbacks use.
        initBaiDu();
        PermissionGen.with(this)
                .addRequestCode(2)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
        // Locating starts here without waiting for the permission result; requestLocationSuccess
        // starts it again once permission is granted.
        mLocationClient.start();

    }

    private void initBaiDu() {
        myListener = new MyLocationListener();
        //声明LocationClient类
        mLocationClient = new LocationClient(AppManager.getInstance().getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setIsNeedAddress(true);
        //可选，是否使用gps，默认false
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        mLocationClient.setLocOption(option);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which dispatches to the methods annotated with
        // request code 2.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 2)
    public void requestLocationSuccess() {
        mLocationClient.start();

    }

    @PermissionFail(requestCode = 2)
    public void requestLocationFail() {
        // On denial the user is sent to the settings page instead of the screen closing.
        PageUtil.goToSetting(this);
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A location without a city is treated as unusable and the client is started again;
            // the first fix with a city fills the distance line and stops updates.
            if (!TextUtils.isEmpty(location.getCity())) {
                // Both points are passed longitude first, then latitude, the reverse of the LatLng
                // order in initData; the row's strings pass through null2Length0 before parsing.
                String distance = GetJuLiUtils.getDistance
                        (Double.valueOf(StringUtils.null2Length0(myOrderBean.lng)),Double.valueOf(StringUtils.null2Length0(myOrderBean.lag)), location.getLongitude(), location.getLatitude());
                // When getDistance returns this literal, it is shown as is. Any other result is
                // parsed and divided by 1000, so "2500" is shown as 2.5 followed by the kilometre
                // label.
                if (distance.equals("未知")) {
                    tvDriverDistance.setText(TimeUtils.getTimeData(Long.valueOf(myOrderBean.createTime)) + " 离我" + distance + "公里");
                } else {
                    tvDriverDistance.setText(TimeUtils.getTimeData(Long.valueOf(myOrderBean.createTime)) + " 离我" +
                            Double.valueOf(distance) / 1000 + "公里");
                }
                mLocationClient.stop();
            } else {
                mLocationClient.start();
            }
        }
    }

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
        // The listener is unregistered before stopping, so the client no longer calls back into
        // this finished activity.
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
    }
}
