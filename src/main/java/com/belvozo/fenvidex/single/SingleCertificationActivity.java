/*
 * Collects a company's certification details and four photos, uploads each photo as soon as it is
 * picked, and submits everything through SingleCertificationPresent. Startup parses a bundled
 * country.json into countryBean and then asks the presenter for the current auth status. A pending
 * status fills the form through setData. Tapping one of the four image slots opens PictureSelector
 * with request code 21 and the slot index; onActivityResult hands the cropped path to the
 * presenter, whose upload calls back into getImageUrl to store and show the returned URL. Upload
 * progress arrives as EventBus events, so the activity registers when its view is inflated and
 * unregisters in onDestroy.
 */
package com.belvozo.fenvidex.single;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.AuthStatusBean;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.CityBean;
import com.belvozo.fenvidex.ui.CityPickerDialog;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(SingleCertificationPresent.class)
public class SingleCertificationActivity extends BaseActivity<SingleCertificationPresent> {
    /**
     * Holds the four image slots in the order 0 positive, 1 reverse, 2 license, 3 driver; that
     * index is passed to PictureSelector and later picks both the view and the matching URL field
     * in getImageUrl.
     */
    private List<ImageView> list = new ArrayList<>();
    private ImageView ivIdPositive;
    private ImageView ivIdReverse;
    private ImageView ivIdLicense;
    private ImageView ivIdDriver;
    /**
     * Uploaded image URL for each slot; all four must be non-empty before submit is allowed, and
     * they are sent as business license, cargo policy, run record and company image respectively.
     */
    private String sIdPositive;
    private String sIdReverse;
    private String sIdLicense;
    private String sIdDriver;

    private EditText etRealName;
    private EditText etIdCardNumber;
    private EditText etLinkPhone;
    private EditText etCompanyName;
    private EditText etCreditCode;
    private TextView tvAreaId;
    /**
     * Area id sent on submit, set by the city picker or by setData; tvAreaId only holds the
     * display text.
     */
    private String sAreaId;

    private CityBean countryBean;
    private UploadFileProgressDialog mUploadFileProgressDialog;

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.single_certification);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registering here, before any upload can start, lets onUploadProgressEvent receive
        // progress posted during uploads; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_single_certification, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        ivIdPositive = findView(R.id.ivIdPositive);
        ivIdReverse = findView(R.id.ivIdReverse);
        ivIdLicense = findView(R.id.ivIdLicense);
        ivIdDriver = findView(R.id.ivIdDriver);
        etRealName = findView(R.id.etRealName);
        etIdCardNumber = findView(R.id.etIdCardNumber);
        etLinkPhone = findView(R.id.etLinkPhone);
        etCompanyName = findView(R.id.etCompanyName);
        etCreditCode = findView(R.id.etCreditCode);
        tvAreaId = findView(R.id.tvAreaId);

        // The order of insertion fixes the slot indexes used throughout; reordering these lines
        // would store URLs in the wrong fields.
        list.add(ivIdPositive);
        list.add(ivIdReverse);
        list.add(ivIdLicense);
        list.add(ivIdDriver);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // country.json must be parsed before the authStatus reply arrives, because setData looks
        // up the area name in countryBean.
        String cityJsonData = FileUtils.getJson("country.json", this);
        Gson gson = new Gson();
        countryBean = gson.fromJson(cityJsonData, CityBean.class);
        getPresenter().authStatus();
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < list.size(); i++) {
            // Copied into an effectively final local so the anonymous listener can capture the
            // slot index.
            int finalI = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 21 is the one checked in onActivityResult; cropping is on, at
                    // 670 by 670 with a 1:1 ratio.
                    PictureSelector
                            .create(SingleCertificationActivity.this, 21,finalI)
                            .selectPicture(
                                    true,   //是否裁剪
                                    670,    //裁剪width
                                    670,    //裁剪Height
                                    1,    //裁剪比例
                                    1);    //裁剪比例
                }
            });
        }


        clicks(R.id.tvAreaId).subscribe(aVoid -> {
            chooseCity(tvAreaId);
        });

        clicks(R.id.tvBottom).subscribe(aVoid -> {
            String etRealNames = etRealName.getText().toString().trim();
            String etIdCardNumbers = etIdCardNumber.getText().toString().trim();
            String etLinkPhones = etLinkPhone.getText().toString().trim();
            String etCompanyNames = etCompanyName.getText().toString().trim();
            String etcreditCodes = etCreditCode.getText().toString().trim();
            String tvAreaIds = tvAreaId.getText().toString().trim();

            // Checks run in order: every text field filled, then all four image URLs present, then
            // ID number and phone format; the first failure stops submission, and the two format
            // checks return without showing a toast here.
            if (TextUtils.isEmpty(etRealNames) || TextUtils.isEmpty(etIdCardNumbers) || TextUtils.isEmpty(etLinkPhones) ||
                    TextUtils.isEmpty(etCompanyNames)|| TextUtils.isEmpty(etcreditCodes)||TextUtils.isEmpty(tvAreaIds)) {
                ToastUtil.showToast("所有资料都要填写！");
            }else if(TextUtils.isEmpty(sIdPositive)|| TextUtils.isEmpty(sIdReverse) || TextUtils.isEmpty(sIdLicense) || TextUtils.isEmpty(sIdDriver)){
                ToastUtil.showToast("所有相关图片都要上传！");
            }else {
                if(!ValidateUtil.validateIdCode(etIdCardNumbers)){
                    return;
                }

                if(!ValidateUtil.validatePhone(etLinkPhones)){
                    return;
                }
                // All setters must run before addAuthByRoute, since the presenter sends whatever
                // its fields hold at that moment; the presenter closes the loading dialog on
                // success or error.
                showLoadingDialog();
                getPresenter().setRealName(etRealNames);
                getPresenter().setIdCardNumber(etIdCardNumbers);
                getPresenter().setLinkPhone(etLinkPhones);
                getPresenter().setCompanyName(etCompanyNames);
                getPresenter().setCreditCode(etcreditCodes);
                getPresenter().setAreaId(sAreaId);
                getPresenter().setBusinessLicense(sIdPositive);
                getPresenter().setCargoPolicy(sIdReverse);
                getPresenter().setRunRecord(sIdLicense);
                getPresenter().setCompanyImg(sIdDriver);
                // Prefixing an empty string turns the user's type into the String the presenter
                // expects.
                getPresenter().setType("" + UserManager.getInstance().getUserInfo().type);
                getPresenter().addAuthByRoute();
            }
        });
    }

    private void chooseCity(TextView tvAddress) {
        CityPickerDialog dialog = new CityPickerDialog(this);
        dialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void address(City address) {
                // Both branches show the same province-city-area text; when the picked entry has
                // no area id, the city id is stored instead, so sAreaId can hold either level.
                if (!TextUtils.isEmpty(address.areaId)) {
                    tvAddress.setText(address.provinceName  + "-" + address.cityName + "-" + address.areaName);
                    sAreaId = address.areaId;
                }else {
                    tvAddress.setText(address.provinceName + "-" + address.cityName + "-" + address.areaName);
                    sAreaId = address.cityId;
                }
            }
        });
        dialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String url,int index){
        if(index == 0 ){
            sIdPositive = url;
        }else if(index == 1){
            sIdReverse = url;
        }else if(index == 2){
            sIdLicense = url;
        }else if(index == 3){
            sIdDriver = url;
        }

        GlideUtils.loadImage(this, url, list.get(index));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        if (requestCode == 21 && data != null) {
            // The cropped file path comes back under the "image_Path" extra, and chooseItem
            // supplies the slot index that was passed to create.
            String picturePath = data.getStringExtra("image_Path");//获取截取后的图片路径
            getPresenter().updateAvatar(picturePath,PictureSelector.chooseItem);
        }
    }

    /**
     * 上传文件进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        // Only events tagged with this class's name are handled, which is the tag the presenter
        // gives its UploadProgressEvent.
        if (event != null && event.isExtraData(SingleCertificationActivity.class.getName())) {
            if (event.showLoadingDialog) {
                showLoadingDialog();
            } else {
                // The progress dialog is created on the first progress event and reused for the
                // ones after it.
                mUploadFileProgressDialog = mUploadFileProgressDialog != null ? mUploadFileProgressDialog : new UploadFileProgressDialog(this);
                // Once every file has uploaded, the progress dialog is dismissed and dropped so
                // the next upload gets a fresh one, and the plain loading dialog covers the wait
                // for the result; otherwise the loading dialog is hidden so the progress stays
                // visible.
                if (event.isAllUpload) {
                    if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                        mUploadFileProgressDialog.dismiss();
                    }
                    mUploadFileProgressDialog = null;
                    showLoadingDialog();
                } else {
                    closeLoadingDialog();
                    mUploadFileProgressDialog.updateView(event);
                }
            }
        }
    }

    /**
     * Fills the form from an existing auth record; the images are only displayed, so the four URL
     * fields stay unset and a resubmit still requires uploading every slot.
     */
    public void setData(AuthStatusBean bean){
        etRealName.setText(bean.data.realName);
        etIdCardNumber.setText(bean.data.idCardNumber);
        etLinkPhone.setText(bean.data.linkPhone);
        etCompanyName.setText(bean.data.companyName);
        etCreditCode.setText(bean.data.creditCode);

        for(CityBean cityBean : countryBean.getData()){
            // country.json ids are the stored area id followed by six zeros, so areaId "3301"
            // matches entry "3301000000"; if nothing matches, the area text and sAreaId stay as
            // they were.
            if (cityBean.getId().equals(bean.data.areaId + "000000")) {
                tvAreaId.setText(cityBean.getName());
                sAreaId = bean.data.areaId;
                break;
            }
        }

        GlideUtils.loadImage(this, bean.data.businessLicense, ivIdPositive);
        GlideUtils.loadImage(this, bean.data.cargoPolicy, ivIdReverse);
        GlideUtils.loadImage(this, bean.data.runRecord, ivIdLicense);
        GlideUtils.loadImage(this, bean.data.companyImg, ivIdDriver);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
