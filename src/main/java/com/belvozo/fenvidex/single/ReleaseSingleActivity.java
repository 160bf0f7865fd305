/*
 * Builds and submits a shared shipment order from a single form screen. Views are bound in
 * initView, and listeners registered in setListener fill private fields: picked area ids, car-type
 * ids and shipping way. A location listener fills latitude and longitude in the background. On
 * submit, the form text and those fields are checked, copied into the presenter through its
 * setters, and then savePindan is called. Car-type options are fetched by the presenter's
 * dictList, which calls back into showHouseType; the presenter also closes the loading dialog.
 */
package com.belvozo.fenvidex.single;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.ui.CarPicker3Dialog;
import com.belvozo.fenvidex.ui.CityPickerDialog;
import com.belvozo.fenvidex.ui.TimePickerDialog;
import com.belvozo.fenvidex.utils.ValidateUtil;

import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import nucleus.factory.RequiresPresenter;

/**
 * The presenter named here is the one getPresenter() returns, so every setter call and request
 * below goes to ReleaseSinglePresent.
 */
@RequiresPresenter(ReleaseSinglePresent.class)
public class ReleaseSingleActivity extends BaseActivity<ReleaseSinglePresent> {


    private RadioGroup rgShippingWay;
    /**
     * Shipping way code sent with the order: "1" for bubble goods, "2" for heavy goods. It starts
     * at "1" to match the bubble-goods button that initData checks.
     */
    private String shippingWay = "1";
    private EditText etDestinationAddress;
    private RadioButton rbBubbleGoods;
    private TextView tvCity;
    private TextView etCarType;
    private EditText tvCarLength;
    private EditText etRemainTons;
    private EditText etVolume;
    private EditText etLinkMan;
    private EditText etLinkPhone;
    private EditText tvDepartureAddress;
    private TextView tvOutAddress;
    private TextView tvPurposeAddress;
    TextView tvTime;
    /**
     * Comma-joined car-type ids from the picker. The car-type field shows only the labels, so this
     * is the value that is actually submitted.
     */
    private String carType = "";

    /**
     * Departure area id from picker type 1. It holds the area id, or the city id when the picked
     * city has no area, and the submit check requires it.
     */
    private String outAreaId = "";
    /**
     * Destination id from picker type 2, filled the same way as outAreaId and also required on
     * submit.
     */
    private String putAreaId = "";
    /**
     * Comma-joined ids of any number of via cities (picker type 3). It is optional on submit and
     * grows with each pick, duplicates included.
     */
    private String otherAreaId = "";


    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.release_single);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_release_single,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState,View v) {
        tvOutAddress = findView(R.id.tvOutAddress);
        tvDepartureAddress = findView(R.id.tvDepartureAddress);
        tvPurposeAddress = findView(R.id.tvPurposeAddress);
        etDestinationAddress = findView(R.id.etDestinationAddress);
        tvCity = findView(R.id.tvCity);
        etCarType = findView(R.id.etCarType);
        tvCarLength = findView(R.id.tvCarLength);
        etRemainTons = findView(R.id.etRemainTons);
        etVolume = findView(R.id.etVolume);
        tvTime = findView(R.id.tvTime);
        etLinkMan = findView(R.id.etLinkMan);
        etLinkPhone = findView(R.id.etLinkPhone);
        rgShippingWay = findView(R.id.rgShippingWay);
        rbBubbleGoods = findView(R.id.rbBubbleGoods);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This uses the bound views, so it depends on initView having run first.
        rbBubbleGoods.setChecked(true);
        // The client must be created here before start() below, and before
        // onRequestPermissionsResult can call restart().
        initBaiDu();
        PermissionGen.with(ReleaseSingleActivity.this)
                .addRequestCode(REQ_CONTACT)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request();
        mLocationClient.start();
    }

    @Override
    protected void setListener() {
        // Any checked id other than the two known buttons leaves shippingWay unchanged.
        rgShippingWay.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbBubbleGoods){
                shippingWay = "1";
            }else if (checkedId == R.id.rbHeavyGoods){
                shippingWay = "2";
            }
        });

        clicks(R.id.tvOutAddress).subscribe(unit -> chooseCity(tvOutAddress,1));
        clicks(R.id.tvPurposeAddress).subscribe(unit -> chooseCity(tvPurposeAddress,2));
        clicks(R.id.rlCity).subscribe(unit -> chooseCity(tvCity,3));
        // Opening the car-type picker needs a server round trip; the dialog only appears when
        // dictList's result reaches showHouseType.
        clicks(etCarType).subscribe(unit -> getPresenter().dictList("carType"));
        clicks(R.id.llTime).subscribe(unit -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(ReleaseSingleActivity.this);
            timePickerDialog.OnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                @Override
                public void time(String time) {
                    tvTime.setText(time);

                }
            });
            timePickerDialog.show();
        });
        clicks(R.id.tvBottom).subscribe(unit -> {
            String departureAddress = tvDepartureAddress.getText().toString().trim();
            String destinationAddress = etDestinationAddress.getText().toString().trim();
            String etCarTypes = etCarType.getText().toString().trim();
            String carLength = tvCarLength.getText().toString().trim();
            String remainTons = etRemainTons.getText().toString().trim();
            String volume = etVolume.getText().toString().trim();
            String shippingTime = tvTime.getText().toString().trim();
            String linkMan = etLinkMan.getText().toString().trim();
            String linkPhone = etLinkPhone.getText().toString().trim();
            // Weight, volume and via cities are left out here. Weight and volume have their own
            // at-least-one rule below, and via cities are optional.
            if (TextUtils.isEmpty(departureAddress) || TextUtils.isEmpty(destinationAddress) ||
                    TextUtils.isEmpty(etCarTypes)|| TextUtils.isEmpty(carLength) ||
                    TextUtils.isEmpty(shippingTime) || TextUtils.isEmpty(linkMan) || TextUtils.isEmpty(linkPhone)
                    || TextUtils.isEmpty(outAreaId) || TextUtils.isEmpty(putAreaId)){
                ToastUtil.showToast("所有资料都要填写");
                return;
            }

            if (TextUtils.isEmpty(remainTons) && TextUtils.isEmpty(volume)){
                ToastUtil.showToast("体积和重量至少要填写一项");
                return;
            }
            // lag and lng stay null until the first location fix and are reset only by new fixes.
            // A missing or zero fix blocks submission and asks for the location permission again,
            // and a granted permission restarts the client.
            if (lag == null || lng == null || lag == 0 || lng == 0){
                PermissionGen.with(ReleaseSingleActivity.this)
                        .addRequestCode(REQ_CONTACT)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .request();
                ToastUtil.showToast("请允许应用获取你的位置！");
                return;
            }
            if (!ValidateUtil.validatePhone(linkPhone)){
                return;
            }
            getPresenter().setShippingWay(shippingWay);
            getPresenter().setDestinationId(putAreaId);
            getPresenter().setDepartureId(outAreaId);
            getPresenter().setDepartureAddress(departureAddress);
            getPresenter().setDestinationAddress(destinationAddress);
            getPresenter().setWeigh(remainTons);
            getPresenter().setVolume(volume);
            getPresenter().setShippingTime(shippingTime);
            getPresenter().setTujingCity(otherAreaId);
            // Concatenating with "" turns the Double into its decimal string, for example 116.4
            // becomes "116.4".
            getPresenter().setLng(lng+"");
            getPresenter().setLag(lag+"");
            getPresenter().setCarType(carType);
            getPresenter().setCarLength(carLength);
            getPresenter().setLinkMan(linkMan);
            getPresenter().setLinkPhone(linkPhone);
            // The dialog is closed by the presenter in both the success and the error callback of
            // savePindan.
            showLoadingDialog();
            getPresenter().savePindan();
        });
    }

    public void showHouseType(List<HouseDialogBean> list){
        CarPicker3Dialog carPickerDialog = new CarPicker3Dialog(this,list);
        carPickerDialog.setCarSelectListener(new CarPicker3Dialog.OnCarSelectListener() {
            @Override
            public void getString(Map<Integer,HouseDialogBean> map) {
                // Labels and ids are appended in the same loop, so the n-th label and the n-th id
                // come from the same bean.
                StringBuffer labelBuffer = new StringBuffer();
                StringBuffer idBuffer = new StringBuffer();
                for (HouseDialogBean bean : map.values()) {
                    labelBuffer.append(bean.label);
                    labelBuffer.append(",");

                    idBuffer.append(bean.id);
                    idBuffer.append(",");
                }

                // Each append leaves a trailing comma, which is cut here. For example, beans (A,1)
                // and (B,2) give "A,B" and "1,2".
                String labels = labelBuffer.substring(0, labelBuffer.length() - 1);
                String ids = idBuffer.substring(0, idBuffer.length() - 1);
                etCarType.setText(labels);
                carType = ids;
            }
        });
        carPickerDialog.show();
    }

    /**
     * The type decides where the pick goes: 1 sets outAreaId, 2 sets putAreaId, and any other
     * value appends to the via list. The tvCity parameter hides the field of the same name, so the
     * text is written to whichever view was passed in.
     */
    private void chooseCity(TextView tvCity,int type){
        CityPickerDialog cityPickerDialog = new CityPickerDialog(this);
        cityPickerDialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void address(City city) {
                // With an area id the label includes the area and that id is stored. Otherwise the
                // label stops at the city and the city id is stored instead.
                if (!TextUtils.isEmpty(city.areaId)){
                    if (type == 1){
                        tvCity.setText(city.provinceName + "-" + city.cityName + "-" + city.areaName);
                        outAreaId = city.areaId;
                    }else if (type == 2){
                        tvCity.setText(city.provinceName + "-" + city.cityName + "-" + city.areaName);
                        putAreaId = city.areaId;
                    }else {
                        // Via picks are appended, never replaced. For example, picking P-C-A (id
                        // 10) and then P2-C2 with no area (city id 20) shows "P-C-A,P2-C2", and
                        // otherAreaId becomes "10,20".
                        String address = TextUtils.isEmpty(tvCity.getText().toString()) ? city.provinceName + "-" + city.cityName + "-" + city.areaName : tvCity.getText().toString() + ","+city.provinceName + "-" + city.cityName + "-" + city.areaName;
                        tvCity.setText(address);
                        if (TextUtils.isEmpty(otherAreaId)){
                            otherAreaId = city.areaId;
                        }else {
                            otherAreaId = otherAreaId + ","+city.areaId;
                        }
                    }

                }else {
                    if (type == 1){
                        tvCity.setText(city.provinceName + "-" + city.cityName);
                        outAreaId = city.cityId;
                    }else if (type == 2){
                        tvCity.setText(city.provinceName + "-" + city.cityName);
                        putAreaId = city.cityId;
                    }else {
                        String address = TextUtils.isEmpty(tvCity.getText().toString()) ? city.provinceName + "-" + city.cityName : tvCity.getText().toString() + ","+city.provinceName + "-" + city.cityName;
                        tvCity.setText(address);
                        if (TextUtils.isEmpty(otherAreaId)){
                            otherAreaId = city.cityId;
                        }else {
                            otherAreaId = otherAreaId + ","+city.cityId;
                        }
                    }

                }
            }
        });
        cityPickerDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen matches the request code and calls the method annotated for success or
        // failure below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * This code links the location permission request in initData and in the submit handler to the
     * two annotated callbacks.
     */
    private static final int REQ_CONTACT = 2;
    @PermissionSuccess(requestCode = REQ_CONTACT)
    public void requestPhotoSuccess() {
        // restart() rather than start(): the client was already started in initData, possibly
        // before the permission was granted.
        mLocationClient.restart();
    }

    @PermissionFail(requestCode = REQ_CONTACT)
    public void requestPhotoFail() {
        // A refused permission sends the user to the system settings page instead of retrying
        // here.
        PageUtil.goToSetting(ReleaseSingleActivity.this);
    }





    //定位
    private Double lag;
    /**
     * The latest latitude (lag) and longitude are written by MyLocationListener on each fix and
     * read by the submit handler, so each fix overwrites the previous one.
     */
    private Double lng;
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    private void initBaiDu() {
        myListener = new MyLocationListener();
        //声明LocationClient类
        mLocationClient = new LocationClient(AppManager.getInstance().getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption mOption = new LocationClientOption();
        mOption.setIsNeedAddress(true);//获取当前位置详细地址
        mOption.setOpenGps(true); // 打开gps
        mOption.setLocationNotify(true);//GPS有效时输出GPS结果
        mLocationClient.setLocOption(mOption);
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // There is no check of the fix type or error code, so whatever coordinates the
            // location object reports are stored.
            lng = location.getLongitude();
            lag = location.getLatitude();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before super.onDestroy, so no fix arrives
        // after the activity is destroyed.
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

}
