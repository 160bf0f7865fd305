/*
 * Lets the user publish a warehouse by filling in an address, a name, a space, a contact and a
 * phone number, attaching up to six photos and fixing a map position. initView binds the views and
 * initData starts Baidu location and loads the province, city and county lists used by the city
 * picker. Either a location fix or a finger lift on the map sets lag/lng and moves the single pin.
 * Each photo tap opens the picture selector; its result goes to the presenter for upload, and the
 * uploaded URL comes back through getImageUrl, which fills the slot. The bottom button validates
 * the form, copies every field into the presenter and calls saveHouse. EventBus is registered
 * while the content view is built and unregistered in onDestroy.
 */
package com.belvozo.fenvidex.house;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.CityBean;
import com.belvozo.fenvidex.bean.ImageViewItem;
import com.belvozo.fenvidex.ui.CityPickerDialog;
import com.belvozo.fenvidex.ui.MapRelativelayout;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布仓库
 */
@RequiresPresenter(ReleaseHousePresent.class)
public class ReleaseHouseActivity extends BaseActivity<ReleaseHousePresent> {

    private TextView tvUnLoadAddress;
    private EditText etUnloadAddress;
    private EditText etHouseName;
    private EditText etSpace;
    private EditText etLeader;
    private EditText etTel;
    /**
     * Holds the six photo slots in screen order. Only the first starts as an empty placeholder;
     * upDateView reveals each later slot once the slot before it holds an image.
     */
    private List<ImageViewItem> ivList = new ArrayList<>();

    /**
     * Read from the JSON files in initData. chooseCity looks names up here by id, and falls back
     * to the picker's own names when no entry matches.
     */
    private CityBean cityBean;//城市数据
    private CityBean countryBean;//区/县数据
    private CityBean provinceBean;//省数据
    private MapRelativelayout mprlMap;
    private ScrollView slLayout;
    /**
     * Set only by chooseCity, to the county id, or to the city id when no county was picked. It
     * stays null until a choice is made and is passed to the presenter as it is.
     */
    private String areaId;//区域id
    /**
     * Created lazily on the first progress event and dropped once all uploads finish, so the next
     * upload gets a new dialog.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;//七牛云进度条

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.house_details_release);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registering here, before any upload can start, ensures the progress events posted during
        // an upload reach onUploadProgressEvent.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_release_house, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        // mBaiduMap must be assigned here, because initBaiDu dereferences it to install the touch
        // listener.
        mMapView = (MapView) findViewById(R.id.mvAddress);
        mprlMap = findView(R.id.mprlMap);
        mBaiduMap = mMapView.getMap();
        slLayout = findView(R.id.slLayout);
        mprlMap.setScrollView(slLayout);
        ivList.add(new ImageViewItem(this, findView(R.id.iv1), ImageViewItem.VISIBLEDEF));
        ivList.add(new ImageViewItem(this, findView(R.id.iv2), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv3), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv4), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv5), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv6), ImageViewItem.Gone));
        tvUnLoadAddress = findView(R.id.tvUnloadAddress);
        etUnloadAddress = findView(R.id.etUnloadAddress);
        etHouseName = findView(R.id.etHouseName);
        etSpace = findView(R.id.etSpace);
        etLeader = findView(R.id.etLeader);
        etTel = findView(R.id.etTel);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initView having already set mBaiduMap.
        initBaiDu();
        String city = FileUtils.getJson("city.json", this);
        cityBean = new Gson().fromJson(city, CityBean.class);
        String country = FileUtils.getJson("country.json", this);
        countryBean = new Gson().fromJson(country, CityBean.class);
        String province = FileUtils.getJson("province.json", this);
        provinceBean = new Gson().fromJson(province, CityBean.class);
    }

    /**
     * @描述 百度定位
     */
    private MapView mMapView = null;

    private MyLocationListener myLocationListener;
    private LocationClient mLocationClient;
    /**
     * lng and lag hold the last chosen coordinate. They stay 0 until a fix or a map touch, and the
     * confirm handler treats 0 as not located.
     */
    private double lng;
    private double lag;
    private BaiduMap mBaiduMap;
    /**
     * Written only by the touch listener. The location listener uses a local variable of the same
     * name instead.
     */
    private static LatLng mlatlng;
    private Point mpoint;
    /**
     * The single pin on the map. Both listeners remove it before adding a new one, so at most one
     * is shown.
     */
    private Marker mMarker;

    private void initBaiDu() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll latitude/longitude, the coordinate system the Baidu map uses, so a fix
        // can be placed on mBaiduMap without conversion.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mBaiduMap.setOnMapTouchListener(new MyTouchMapListener());
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(true);//地图手势
        mLocationClient.registerLocationListener(myLocationListener);
        // Request code 2 links this request to the @PermissionSuccess and @PermissionFail methods
        // below. The confirm button reissues the same request.
        PermissionGen.with(this)
                .addRequestCode(2)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
        // Starts at once, even before the permission answer. requestPhotoSuccess restarts the
        // client once access is granted.
        mLocationClient.start();
    }

    /**
     * 设置中心点。
     */
    private void setCenter(LatLng latlng) {
        // Always centers the map at zoom level 18, whatever the current zoom is.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latlng)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

    }

    /**
     * 设置覆盖物位置
     */
    private void setMoveMapCenter(LatLng latlng) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latlng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Runs when the code-2 permissions are granted. Restarting lets a fix be attempted now that
     * access is allowed.
     */
    @PermissionSuccess(requestCode = 2)
    public void requestPhotoSuccess() {
        //定位权限获取成功时重新定位
        mLocationClient.restart();
    }

    /**
     * Runs when a code-2 permission is refused, and opens the app's settings page.
     */
    @PermissionFail(requestCode = 2)
    public void requestPhotoFail() {
        //定位权限被拒绝时跳转到设置页
        PageUtil.goToSetting(this);
    }


    /**
     * 定位结果监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            // Only GPS or network fixes are accepted. Any other result restarts the client, so it
            // keeps retrying. A good fix stops the client, so each start places the pin at most
            // once.
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                mLocationClient.restart();
                return;
            } else {
                mLocationClient.stop();
            }
            lng = location.getLongitude();
            lag = location.getLatitude();
            LatLng mlatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // The old pin is removed first, so only one marker remains.
            if (mMarker != null) {
                mMarker.remove();
            }
            setMoveMapCenter(mlatlng);
            setCenter(mlatlng);
        }
    }

    public class MyTouchMapListener implements BaiduMap.OnMapTouchListener {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // On finger lift, the screen point of the map center is converted back to
                // latitude/longitude. The pin is moved to the new center, but the map is not
                // re-centered.
                case MotionEvent.ACTION_UP:
                    //获取地图中心点
                    mpoint = mBaiduMap.getMapStatus().targetScreen;
                    //获取地理位置
                    mlatlng = mBaiduMap.getProjection().fromScreenLocation(mpoint);
                    lag = mlatlng.latitude;
                    lng = mlatlng.longitude;
                    //清除覆盖物
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    setMoveMapCenter(mlatlng);
                    break;
            }
        }
    }

    @Override
    protected void setListener() {
        // Refreshes each slot's view and attaches a picker. finalI copies the loop index because
        // the click listener needs an effectively final value.
        for (int i = 0; i < ivList.size(); i++) {
            ivList.get(i).upDateImageView();
            int finalI = i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes request code 21 and this slot's index. onActivityResult reads them
                    // back to route the picked file to the right slot.
                    PictureSelector.create(ReleaseHouseActivity.this, 21, finalI).selectPicture(true, 670, 670, 1, 1);//选择图片
                }
            });
        }

        tvUnLoadAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择卸货地址
                chooseCity(tvUnLoadAddress);
            }
        });

        clicks(R.id.tvBottom)
                .subscribe(o -> {
                    //确定
                    String unloadAddress = tvUnLoadAddress.getText().toString().trim();
                    String unloadAddressDetails = etUnloadAddress.getText().toString().trim();
                    String houseName = etHouseName.getText().toString().trim();
                    String space = etSpace.getText().toString().trim();
                    String leader = etLeader.getText().toString().trim();
                    String tel = etTel.getText().toString().trim();

                    // tel is not part of this check. It is validated next by
                    // ValidateUtil.validatePhone, and if that fails the handler simply returns.
                    if (TextUtils.isEmpty(unloadAddress) || TextUtils.isEmpty(unloadAddressDetails) || TextUtils.isEmpty(houseName) || TextUtils.isEmpty(space)
                            || TextUtils.isEmpty(leader)) {
                        ToastUtil.showToast("所以资料都要填写");
                        return;
                    }

                    if (!ValidateUtil.validatePhone(tel)) {
                        return;
                    }

                    // A zero coordinate means no fix and no map touch has happened yet. The
                    // permission request is reissued instead of submitting.
                    if (lag == 0 || lng == 0) {
                        ToastUtil.showToast("未成功定位,请允许应用定位权限开启");
                        PermissionGen.with(ReleaseHouseActivity.this)
                                .addRequestCode(2)
                                .permissions(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request();
                        return;
                    }
                    // Joins the URLs of the filled slots with ';', skipping empty URLs and the
                    // text "null". For example, slots 0 and 2 holding a and c give "a;c".
                    String img = "";
                    for (int i = 0; i < ivList.size(); i++) {
                        //判断图片是否有数据
                        if (!TextUtils.isEmpty(ivList.get(i).getUrl()) && !ivList.get(i).getUrl().equals("null")) {
                            if (i == 0) {
                                img = ivList.get(i).getUrl();
                            } else {
                                img = img + ";" + ivList.get(i).getUrl();
                            }
                        }
                    }
                    if (TextUtils.isEmpty(img)) {
                        ToastUtil.showToast("至少选择一张仓库图片");
                        return;
                    }
                    // Every field must be set before saveHouse, because saveHouse sends whatever
                    // the presenter currently holds.
                    getPresenter().setArea(areaId);
                    getPresenter().setAddress(unloadAddressDetails);
                    getPresenter().setName(houseName);
                    getPresenter().setLeader(leader);
                    getPresenter().setLag(lag + "");
                    getPresenter().setLng(lng + "");
                    getPresenter().setSpace(space);
                    getPresenter().setTel(tel);
                    getPresenter().setImg(img);
                    getPresenter().saveHouse();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picture selector that carry data are handled. choose_item defaults
        // to slot 0 when it is absent.
        if (requestCode == 21 && data != null) {
            String path = data.getStringExtra("image_Path");
            int index = data.getIntExtra("choose_item", 0);
            // Starts the upload. Its URL returns through getImageUrl together with the same index.
            getPresenter().updateAvatar(path, index);
        }
    }

    /**
     * 选择城市
     *
     * @param tvAddress
     */
    private void chooseCity(TextView tvAddress) {
        CityPickerDialog dialog = new CityPickerDialog(this);
        dialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void address(City city) {
                // The nationwide entry is rejected, so an address always has a province or city.
                if (city.provinceName.equals("全国")) {
                    ToastUtil.showToast("地址不能选择全国!");
                    return;
                }
                //判断行政区ID是否为空，如果是空代表未选择到到区县
                if (TextUtils.isEmpty(city.areaId)) {
                    String address = "";
                    String province = "";
                    for (CityBean cityBean : provinceBean.getData()) {
                        // Matches by containment, so a short picker name matches the full name in
                        // the file. If nothing matches, city.cityName is used in place of the
                        // province.
                        if (cityBean.getName().contains(city.provinceName)) {
                            province = cityBean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(province)) {
                        province = city.cityName;
                    }
                    address = address + province;
                    //获取市
                    String cityName = "";
                    for (CityBean bean : cityBean.getData()) {
                        // City and county ids in the files are the picker id with "000000"
                        // appended; for example, cityId 4401 looks up 4401000000.
                        if (bean.getId().equals(city.cityId + "000000")) {
                            cityName = bean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = city.cityName;
                    }
                    address = address + cityName;
                    tvAddress.setText(address);
                    areaId = city.cityId;
                    return;
                }
                String address = "";
                // For these four names the address is the city name plus the county name, with no
                // province part.
                if (city.provinceName.equals("北京") || city.provinceName.equals("上海") ||
                        city.provinceName.equals("天津") || city.provinceName.equals("重庆")) {
                    //获取市
                    String cityName = "";
                    for (CityBean bean : cityBean.getData()) {
                        if (bean.getId().equals(city.cityId + "000000")) {
                            cityName = bean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = city.cityName;
                    }
                    address = address + cityName;
                    //获取区县
                    String countryName = "";
                    for (CityBean bean : countryBean.getData()) {
                        if (bean.getId().equals(city.areaId + "000000")) {
                            countryName = bean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(countryName)) {
                        countryName = city.areaName;
                    }
                    address = address + countryName;
                } else {
                    String province = "";
                    for (CityBean cityBean : provinceBean.getData()) {
                        if (cityBean.getName().contains(city.provinceName)) {
                            province = cityBean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(province)) {
                        province = city.cityName;
                    }
                    address = address + province;
                    //获取市
                    String cityName = "";
                    for (CityBean bean : cityBean.getData()) {
                        if (bean.getId().equals(city.cityId + "000000")) {
                            cityName = bean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = city.cityName;
                    }
                    address = address + cityName;
                    //获取区县
                    String countryName = "";
                    for (CityBean bean : countryBean.getData()) {
                        if (bean.getId().equals(city.areaId + "000000")) {
                            countryName = bean.getName();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(countryName)) {
                        countryName = city.areaName;
                    }
                    address = address + countryName;
                }

                tvAddress.setText(address);
                // A county was chosen, so its id is what gets submitted.
                areaId = city.areaId;

            }
        });
        dialog.show();
    }

    /**
     * 更新图片展示位置
     *
     * @param index 当前图片的位置
     * @param img   图片url
     */
    private void upDateView(int index, String img) {
        // Only the slot at index changes. If the slot after it is still hidden, it becomes an
        // empty placeholder, so filling the last visible slot exposes exactly one more; refilling
        // a slot that already has an image leaves the others unchanged.
        for (int i = 0; i < ivList.size(); i++) {
            if (i == index) {
                ivList.get(i).setType(ImageViewItem.VISIBLE);
                ivList.get(i).setUrl(img);
                if (i + 1 < ivList.size()) {
                    if (ivList.get(i + 1).getType() == ImageViewItem.Gone) {
                        ivList.get(i + 1).setType(ImageViewItem.VISIBLEDEF);
                        ivList.get(i + 1).upDateImageView();
                    }
                }
                ivList.get(i).upDateImageView();
            }
        }
    }


    @Override
    protected void onResume() {
        // Forwards the lifecycle to the map view, as Baidu MapView requires.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 上传图片成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String url, int index) {
        upDateView(index, url);
    }

    /**
     * 实时接收七牛云上传结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent progressEvent) {
        // Ignores progress events tagged for any other screen. The presenter tags its events with
        // this class name.
        if (progressEvent == null || !progressEvent.isExtraData(ReleaseHouseActivity.class.getName())) {
            return;
        }

        if (progressEvent.showLoadingDialog) {
            showLoadingDialog();
            return;
        }

        // Reuses the current dialog so that repeated progress events update one dialog instead of
        // stacking new ones.
        mUploadFileProgressDialog = mUploadFileProgressDialog != null ? mUploadFileProgressDialog : new UploadFileProgressDialog(this);

        // When all uploads finish, the progress dialog gives way to the plain loading dialog,
        // which the presenter closes once the result arrives.
        if (progressEvent.isAllUpload) {
            if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                mUploadFileProgressDialog.dismiss();
            }
            mUploadFileProgressDialog = null;
            showLoadingDialog();
        } else {
            closeLoadingDialog();
            mUploadFileProgressDialog.updateView(progressEvent);
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
