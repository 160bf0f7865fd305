/*
 * Lets the user report a location for an order. It shows the order's image, number, creation time
 * and route, finds the device with the Baidu location client, and lets the user drag the map to
 * pick another point. handleIntent must run before initData, because the presenter's order id and
 * the header text both come from the order bean read there. Location fixes and map touches both
 * write the shared lag, lng and address fields and redraw the one marker. The button passes these
 * values to ReportAddressPresent, which uploads them, and the lifecycle overrides forward events
 * to the MapView and release the location client and geocoder on destroy.
 */
package com.belvozo.fenvidex.order;

import android.Manifest;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import kr.co.namee.permissiongen.PermissionGen;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ReportAddressPresent.class)
public class ReportAddressActivity extends BaseActivity<ReportAddressPresent> {
    private MapView mvAddress = null;
    private BaiduMap mBaiduMap; //百度地图对象
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private ImageView ivHead;
    private TextView tvOrderNo;//运单编号
    private TextView tvTime;//出发时间
    private TextView tvAddress;//出发到目的地
    private MyOrderBean myOrderBean;
    /**
     * Latitude (lag) and longitude of the point to report. Both stay 0 until a location fix or a
     * map touch sets them, and the button treats either one being 0 as having no location yet.
     */
    private double lag, lng;
    private Point mpoint;
    /**
     * Last map point picked by touch. It is static, so it is shared by every instance of this
     * activity.
     */
    private static LatLng mlatlng;
    /**
     * Reverse geocoder created with the activity. Its callback replaces address after a map touch,
     * and it is destroyed in onDestroy.
     */
    GeoCoder mSearch = GeoCoder.newInstance();
    /**
     * The single marker drawn at the report point. It is removed before each new one is added, so
     * only one shows at a time.
     */
    private Marker mMarker;
    /**
     * Address text sent with the upload, set from a location fix or a reverse-geocode result. It
     * is still null if neither has arrived.
     */
    private String address;

    /**
     * Packs the order into the extras under the key "id", which handleIntent reads back.
     */
    public static Bundle build(MyOrderBean myOrderBean) {
        return BundleUtil.newInstance("id", myOrderBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // The bean must be present under "id". Its id becomes the order number the presenter
        // uploads.
        myOrderBean = (MyOrderBean) bundle.getSerializable("id");
        getPresenter().setOrderNo(myOrderBean.id);
    }

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_bank_report_address);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_report_address, null);
    }

    @Override
    protected void initView(Bundle bundle, View rootView) {
        //获取地图控件引用
        mvAddress = findView(R.id.mvAddress);
        ivHead = findView(R.id.ivHead);
        tvOrderNo = findView(R.id.tvOrderNo);
        tvTime = findView(R.id.tvTime);
        tvAddress = findView(R.id.tvAddress);
        mBaiduMap = mvAddress.getMap();
    }

    @Override
    protected void initData(Bundle bundle) {
        // goodsImg holds ';'-separated image paths and only the first is shown, so "a.jpg;b.jpg"
        // loads a.jpg.
        GlideUtils.loadImage(this, myOrderBean.goodsImg.split(";")[0], ivHead);
        tvOrderNo.setText(myOrderBean.orderNo);
        // createTime is a millisecond timestamp held as a string, and Long.valueOf throws if it is
        // not numeric.
        tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(myOrderBean.createTime)));
        tvAddress.setText(myOrderBean.departure + "-" + myOrderBean.destination);
        // Location starts only after the views and the map exist, because the listener draws on
        // mBaiduMap.
        initBaiDu();
    }

    @Override
    protected void setListener() {
        // Only reverse geocoding is used. Its result comes from map-touch requests and overwrites
        // the address that will be uploaded.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                address = reverseGeoCodeResult.getAddress();
            }
        });

        clicks(R.id.tvButton).subscribe(v -> {
            // A zero latitude or longitude means no fix yet. In that case the upload is skipped
            // and the permissions are requested again.
            if (lag != 0 && lng != 0) {
                showLoadingDialog();
                // Coordinates are passed as strings built by concatenation, so 39.9 becomes
                // "39.9".
                getPresenter().setLag("" + lag);
                getPresenter().setLng("" + lng);
                getPresenter().setLocationAddress(address);
                // The loading dialog shown above is closed by the presenter's success or error
                // callback.
                getPresenter().uploadLocation();
            } else {
                ToastUtil.showToast("请允许应用开启定位权限！");
                PermissionGen.with(ReportAddressActivity.this)
                        .addRequestCode(2)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
            }
        });
    }

    /**
     * Sets up a GPS-enabled client that asks for address data in bd09ll coordinates and wires the
     * location and touch listeners. It then requests location and storage permissions with request
     * code 2 and starts locating.
     */
    private void initBaiDu() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);// 需要地址信息
        option.setCoorType("bd09ll");// 设置坐标类型
        mLocationClient.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(true);
        mBaiduMap.setOnMapTouchListener(new myTouchMapListener());
        mLocationClient.registerLocationListener(myLocationListener);
        PermissionGen.with(ReportAddressActivity.this)
                .addRequestCode(2)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
        // Starts right after the permission request is issued, and fixes arrive in
        // MyLocationListener.
        mLocationClient.start();
    }

    /**
     * 将地图中心移到指定坐标点
     *
     * @param latLng 地图的坐标点
     */
    private void setCenter(LatLng latLng) {
        // Zoom 18 is applied on every centring, so each fix resets the zoom level.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(18).build());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Adds a marker with the icon_gcoding image at the point and keeps it in mMarker so the next
     * update can remove it. Callers remove the old marker first.
     */
    private void setMoveMapCenter(LatLng point) {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        MarkerOptions options = new MarkerOptions().position(point)
                .icon(mCurrentMarker);
        mMarker = (Marker) mBaiduMap.addOverlay(options);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mBaiduMap == null) {
                return;
            }
            // A result that is not a network or GPS fix makes the client restart and try again,
            // while a network or GPS fix stops it. Either way, the result below is still applied.
            if (bdLocation.getLocType() != BDLocation.TypeNetWorkLocation && bdLocation.getLocType() != BDLocation.TypeGpsLocation) {
                // 不是网络或 GPS 定位结果时，重新定位
                mLocationClient.restart();
            } else {
                mLocationClient.stop();
            }
            lag = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            // Replaces any address from an earlier geocode with the one bundled in this fix.
            address = bdLocation.getAddress().address;
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (mMarker != null) {
                mMarker.remove();
            }
            setMoveMapCenter(ll);
            // Unlike a map touch, a fix also recentres the map on the new point.
            setCenter(ll);
        }
    }

    /**
     * 当Activity执行了onResume()的时候，
     * 调用这个方法，使MapView也执行onResume()方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvAddress.onResume();
    }

    /**
     * 当Activity执行了onPause的时候，
     * 调用这个方法，使MapView也执行onPause()方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        mvAddress.onPause();
    }

    /**
     * 当Activity执行了onDestory()的时候，
     * 调用这个方法，使MapView也执行onDestory()方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvAddress.onDestroy();
        // The location client and geocoder are released here, after the map view.
        mLocationClient.unregisterLocationListener(myLocationListener);
        mLocationClient.stop();
        mSearch.destroy();
    }

    /**
     * Turns a finger lift on the map into a new report point. The map's screen target is projected
     * back to a coordinate, which replaces lag and lng, starts a reverse geocode for the address
     * and moves the marker without recentring the map.
     */
    public class myTouchMapListener implements BaiduMap.OnMapTouchListener {

        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // 手指抬起时取地图中心点作为上报位置
                    mpoint = mBaiduMap.getMapStatus().targetScreen;
                    // targetScreen is the screen point of the map centre, so the chosen point is
                    // whatever lies under the centre after a drag.
                    mlatlng = mBaiduMap.getProjection().fromScreenLocation(mpoint);
                    lag = mlatlng.latitude;
                    lng = mlatlng.longitude;
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mlatlng));
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    setMoveMapCenter(mlatlng);
                    break;
            }
        }
    }
}
