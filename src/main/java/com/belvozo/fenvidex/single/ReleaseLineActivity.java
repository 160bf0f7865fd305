/*
 * Builds a form for publishing a route. Two pickers set the departure and destination ids. Six
 * photo slots upload images one at a time through the presenter. A background location client
 * keeps the latest longitude and latitude. A picked photo comes back through onActivityResult, and
 * the presenter uploads it. The presenter then calls getImageUrl, which stores the url in its slot
 * and reveals the next slot. Upload progress arrives as EventBus events, filtered by this class
 * name. On submit, the fields are checked, copied into the presenter's setters, and saveRoute is
 * called.
 */
package com.belvozo.fenvidex.single;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.ImageViewItem;
import com.belvozo.fenvidex.ui.CityPickerDialog;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * nucleus creates an instance of this presenter class for the activity, and getPresenter() returns
 * it.
 */
@RequiresPresenter(ReleaseLinePresent.class)
public class ReleaseLineActivity extends BaseActivity<ReleaseLinePresent> {

    /**
     * Six photo slots in display order. Only the first starts as a visible placeholder. Each later
     * slot stays Gone until the slot before it receives an image (see upDateView).
     */
    private List<ImageViewItem> ivList=new ArrayList<>();

    private TextView tvOutAddress;
    private TextView tvPurposeAddress;
    private EditText tvOutAddressMessage;
    private EditText tvPurposeAddressMessage;
    private EditText etName;
    private EditText etPhone;
    private EditText etIntroduce;
    private EditText etPrice;

    /**
     * Created on the first progress event that needs it, and set back to null once isAllUpload
     * arrives.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;

    /**
     * Holds the picked area id, or the city id when the picked city has no area id. It is null
     * until the user picks an address.
     */
    private String outAreaId;
    private String putAreaId;

    @Override
    public void initTitleBar(TitleBarBuild titleBar) {

        titleBar.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.release_line);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registers this activity for the @Subscribe methods below. onDestroy unregisters it, so
        // each registration has one matching unregister.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_release_line,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

        // Slot 0 starts as a visible empty placeholder, and slots 1 to 5 start hidden.
        ivList.add(new ImageViewItem(this,findView(R.id.iv1),ImageViewItem.VISIBLEDEF));
        ivList.add(new ImageViewItem(this,findView(R.id.iv2),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv3),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv4),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv5),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv6),ImageViewItem.Gone));

        tvOutAddress=findView(R.id.tvOutAddress);
        tvPurposeAddress=findView(R.id.tvPurposeAddress);
        tvOutAddressMessage=findView(R.id.tvOutAddressMessage);
        tvPurposeAddressMessage=findView(R.id.tvPurposeAddressMessage);
        etName=findView(R.id.etName);
        etPhone=findView(R.id.etPhone);
        etIntroduce=findView(R.id.etIntroduce);
        etPrice=findView(R.id.etPrice);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // initBaiDu has to run first because it creates mLocationClient. The start() call below
        // and onDestroy both use that client.
        initBaiDu();

        // Asks for fine location with request code 2. The client is started right after without
        // waiting for the answer, so lng and lag stay null until a fix arrives.
        PermissionGen.with(this)
                .addRequestCode(2)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request();

        mLocationClient.start();
    }

    @Override
    protected void setListener() {

        // Each slot opens the picture selector with request code 21 and its own index. The index
        // comes back as the choose_item extra in onActivityResult.
        for (int i=0;i<ivList.size();i++){
            ivList.get(i).upDateImageView();
            final int index=i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector
                            .create(ReleaseLineActivity.this, 21,index)
                            .selectPicture(true,670,670, 1, 1);
                }
            });

        }

        tvOutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 makes the callback write outAreaId; chooseCity writes putAreaId for any
                // other type.
                chooseCity(tvOutAddress,1);
            }
        });

        tvPurposeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCity(tvPurposeAddress,2);
            }
        });

        // Submit handler. It stops at the first failed check, so saveRoute runs only when every
        // text field is filled, the phone passes validation, at least one image url exists and a
        // location has been received.
        clicks(R.id.tvBottom).subscribe(v -> {

            String outAddress=tvOutAddress.getText().toString().trim();
            String purposeAddress=tvPurposeAddress.getText().toString().trim();
            String outAddressMessage=tvOutAddressMessage.getText().toString().trim();
            String purposeAddressMessage=tvPurposeAddressMessage.getText().toString().trim();
            String name=etName.getText().toString().trim();
            String phone=etPhone.getText().toString().trim();
            String introduce=etIntroduce.getText().toString().trim();
            String price=etPrice.getText().toString().trim();

            // phone is left out of this empty check; validatePhone below decides on it.
            if (TextUtils.isEmpty(outAddress)||TextUtils.isEmpty(purposeAddress)||TextUtils.isEmpty(outAddressMessage)||
                    TextUtils.isEmpty(purposeAddressMessage)||TextUtils.isEmpty(name)||TextUtils.isEmpty(introduce)
                    ||TextUtils.isEmpty(price)){
                ToastUtil.showToast("所以资料都要填写");
                return;
            }

            // Returns here without showing a toast of its own.
            if (!ValidateUtil.validatePhone(phone)){
                return;
            }

            // Joins the stored slot urls with ";" and skips empty slots and the literal string
            // "null". Example: urls a in slot 0 and b in slot 1 give "a;b".
            String imgString="";

            for (int i=0;i<ivList.size();i++){

                if (!TextUtils.isEmpty(ivList.get(i).getUrl())&&!ivList.get(i).getUrl().equals("null")){
                    if (i==0){
                        imgString=ivList.get(i).getUrl();
                    }else{
                        imgString+=";"+ivList.get(i).getUrl();
                    }
                }

            }

            // An empty result means no slot holds an uploaded url.
            if (TextUtils.isEmpty(imgString)){
                ToastUtil.showToast("至少选择一张专线图片");
                return;
            }

            // 尚未获得定位时重新申请定位权限
            if (lag==null||lng==null||lag==0||lng==0){

                // A coordinate of exactly 0 counts as no fix, the same as null. The submit stops,
                // so the user has to tap again once a location has arrived.
                PermissionGen.with(this)
                        .addRequestCode(2)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .request();

                ToastUtil.showToast("请允许应用获取你的位置！");

                return;
            }

            // All of these setters must run before saveRoute, because saveRoute reads the stored
            // presenter fields when it builds its request.
            getPresenter().setCompanyName(name);
            getPresenter().setDepartureAddress(outAddressMessage);
            getPresenter().setDepartureId(outAreaId);
            getPresenter().setDestinationAddress(purposeAddressMessage);
            getPresenter().setDestinationId(putAreaId);
            getPresenter().setRouteDesc(introduce);
            getPresenter().setRouteImg(imgString);
            getPresenter().setRoutePrice(price);
            getPresenter().setRouteTel(phone);

            // The Double values become strings by concatenation, so 116.4 is sent as "116.4".
            getPresenter().setLng(lng+"");
            getPresenter().setLag(lag+"");

            // saveRoute's success or error callback closes this loading dialog.
            showLoadingDialog();
            getPresenter().saveRoute();

        });

    }

    /**
     * tvAddress must be the text view that matches type, because the callback writes the text to
     * tvAddress but chooses the id field from type alone.
     */
    private void chooseCity(TextView tvAddress,int type){

        CityPickerDialog cityPickerDialog=new CityPickerDialog(this);
        cityPickerDialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void address(City city) {

                // A city with areaId set shows "province-city-area" and stores areaId. With an
                // empty areaId, it shows "province-city" and stores cityId instead.
                if (!TextUtils.isEmpty(city.areaId)){

                    tvAddress.setText(city.provinceName+"-"+city.cityName+"-"+city.areaName);
                    if (type==1){
                        outAreaId=city.areaId;
                    }else{
                        putAreaId=city.areaId;
                    }

                }else{
                    tvAddress.setText(city.provinceName+"-"+city.cityName);
                    if (type==1){
                        outAreaId=city.cityId;
                    }else{
                        putAreaId=city.cityId;
                    }
                }


            }
        });

        cityPickerDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 21 with a non-null intent. choose_item defaults to 0, so a
        // result without that extra is uploaded for the first slot.
        if (requestCode == 21&&data!=null) {
            String imagePath=data.getStringExtra("image_Path");
            int itemIndex=data.getIntExtra("choose_item",0);

            getPresenter().updateAvatar(imagePath,itemIndex);

        }

    }

    /**
     * Marks slot index VISIBLE with the url. If the next slot is still Gone, it becomes an empty
     * placeholder; an index outside 0 to 5 matches no slot and changes nothing. Example: a url for
     * slot 2 shows it and turns slot 3 from Gone to VISIBLEDEF. Uploading again into slot 2 leaves
     * slot 3 as it already is.
     */
    private void upDateView(int index,String url) {

        for (int i=0;i<ivList.size();i++){

            if (i==index){

                ivList.get(i).setType(ImageViewItem.VISIBLE);
                ivList.get(i).setUrl(url);
                if ((i+1)<ivList.size()){
                    if (ivList.get(i+1).getType()==ImageViewItem.Gone){
                        ivList.get(i+1).setType(ImageViewItem.VISIBLEDEF);
                        ivList.get(i+1).upDateImageView();
                    }
                }

                ivList.get(i).upDateImageView();

            }
        }

    }

    /**
     * The presenter calls this directly after an upload succeeds, passing the new url and the slot
     * index that was picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String imageUrl,int index) {
        upDateView(index,imageUrl);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {

        // Skips events whose extra data is not this class name, which is the tag updateAvatar puts
        // on its event.
        if (event == null || !event.isExtraData(ReleaseLineActivity.class.getName())) {
            return;
        }
        // A showLoadingDialog event uses the plain loading dialog. Otherwise the upload dialog
        // shows progress until isAllUpload, when it is dismissed and dropped and the plain dialog
        // shows until the upload callback closes it.
        if (event.showLoadingDialog) {
            showLoadingDialog();
        } else {
            mUploadFileProgressDialog = mUploadFileProgressDialog == null ? new UploadFileProgressDialog(this) : mUploadFileProgressDialog;
            if (event.isAllUpload) {
                if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                    mUploadFileProgressDialog.dismiss();
                }
                mUploadFileProgressDialog = null;
                showLoadingDialog();
            } else {
                // Closes the plain loading dialog while the upload dialog shows progress.
                closeLoadingDialog();
                mUploadFileProgressDialog.updateView(event);
            }
        }
    }

    /**
     * Created in initBaiDu. onDestroy calls methods on it, so it depends on initData having run.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = null;

    /**
     * The location callback writes these and the submit check reads them; both stay null until the
     * first fix.
     */
    private Double lng;
    private Double lag;

    /**
     * Each callback overwrites both coordinates, so only the most recent fix is kept.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            lng=location.getLongitude();
            lag=location.getLatitude();

        }


    }

    private void initBaiDu(){

        myListener = new MyLocationListener();
        // Gives the location client the application context from AppManager instead of the
        // activity.
        mLocationClient = new LocationClient(AppManager.getInstance().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        //需要地址信息
        option.setIsNeedAddress(true);
        //开启Gps定位
        option.setOpenGps(true);
        option.setLocationNotify(true);

        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location listener, stops the client and leaves EventBus before the base
        // class teardown.
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
