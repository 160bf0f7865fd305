/*
 * Screen for a goods owner's certification form: name, ID number, phone, credit code, area,
 * company name and a business licence image. On start it parses a bundled country.json place list
 * and asks the presenter for the current auth status, whose reply fills the form through setData.
 * The licence image is picked with a picture selector, and its path goes to the presenter for
 * upload. Any String posted on EventBus becomes the licence URL, and upload progress events drive
 * the dialogs. Submitting validates the fields, copies them to the presenter with type "2" and
 * calls addAuthByOwner.
 */
package com.belvozo.fenvidex.goods;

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

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(GoodsCertificationPresent.class)
public class GoodsCertificationActivity extends BaseActivity<GoodsCertificationPresent> {

    private ImageView ivPhone;
    private EditText etName;
    private EditText etIdCode;
    private EditText etPhone;
    private EditText etCreditCode;
    /**
     * Area id sent with the form. Only the city picker sets it, so it stays null when setData
     * fills the address text but the user never picks.
     */
    String cityId;
    TextView etAddress;
    private EditText etCompanyName;
    private String imageUrl;
    /**
     * Parsed from country.json in initData before authStatus is requested; setData searches it to
     * turn an area id into a name.
     */
    private CityBean countryBean;
    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.goods_certification);
    }


    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registration happens while the view is built and is undone in onDestroy; without it, the
        // image URL and upload progress events would not arrive.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_goods_certification, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        ivPhone = findView(R.id.ivPhone);
        etName = findView(R.id.etName);
        etIdCode = findView(R.id.etIdCode);
        etPhone = findView(R.id.etPhone);
        etCreditCode = findView(R.id.etCreditCode);
        etAddress = findView(R.id.etAddress);
        etCompanyName = findView(R.id.etCompanyName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String json = FileUtils.getJson("country.json",this);
        Gson gson = new Gson();
        countryBean = gson.fromJson(json, CityBean.class);
        getPresenter().authStatus();
    }

    @Override

    protected void setListener() {
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 must match the check in onActivityResult, or the picked image is
                // never uploaded.
                PictureSelector
                        .create(GoodsCertificationActivity.this,21,0)
                        .selectPicture(true,670,670,1,1);
            }
        });
        clicks(R.id.tvBottom).subscribe(aVoid -> {
            String name = etName.getText().toString().trim();
            String idCode = etIdCode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String creditCode = etCreditCode.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String companyName = etCompanyName.getText().toString().trim();
            // Checks run in a fixed order: any blank text field, then a missing licence image,
            // then the ID number and phone formats. The first failure stops submission before
            // anything reaches the presenter.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCode) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(creditCode) || TextUtils.isEmpty(address)|| TextUtils.isEmpty(companyName)){
                ToastUtil.showToast("填写的资料都不能空");
                return;
            }
            if (TextUtils.isEmpty(imageUrl)){
                ToastUtil.showToast("营业执照不能空");
                return;
            }
            if (!ValidateUtil.validateIdCode(idCode)) return;
            if (!ValidateUtil.validatePhone(phone)) return;
            getPresenter().setRealName(name);
            // The type value "2" is sent for this owner form, alongside the fields collected
            // above.
            getPresenter().setType("2");
            getPresenter().setAreaId(cityId);
            getPresenter().setCompanyName(companyName);
            getPresenter().setBusinessLicense(imageUrl);
            getPresenter().setCreditCode(creditCode);
            getPresenter().setLinkPhone(phone);
            getPresenter().setIdCardNumber(idCode);
            getPresenter().addAuthByOwner();
        });
        clicks(R.id.etAddress).subscribe(aVoid -> {
            CityPickerDialog cityPickerDialog = new CityPickerDialog(GoodsCertificationActivity.this);
            cityPickerDialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // Province, city and area are joined with hyphens for display. The id kept is
                    // the area id when present, otherwise the city id.
                    etAddress.setText(city.provinceName + "-" + city.cityName + "-" + city.areaName);
                    if(!TextUtils.isEmpty(city.areaId)){
                        cityId = city.areaId;
                    }else {
                        cityId = city.cityId;
                    }
                }
            });
            cityPickerDialog.show();
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        GlideUtils.loadImage(this, this.imageUrl, ivPhone);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == 21) {
            // A null Intent is ignored, so a pick that returns no data leaves the current image in
            // place.
            if (data != null) {
                // The picked file path arrives under the image_Path extra and is handed to the
                // presenter to upload.
                String picturePath = data.getStringExtra("image_Path");
                getPresenter().updateAvatar(picturePath);

            }
        }
    }

    /**
     * Created lazily on the first progress event and cleared once all uploads finish, so the next
     * upload starts with a new dialog.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event){
        // Events tagged for other screens are ignored; the tag compared is this class's full name.
        if(event==null||!event.isExtraData(GoodsCertificationActivity.class.getName())){
            return;
        }
        // These events only show the generic loading spinner and leave the progress dialog
        // untouched.
        if (event.showLoadingDialog) {
            showLoadingDialog();
            return;
        }
        mUploadFileProgressDialog = mUploadFileProgressDialog == null ? new UploadFileProgressDialog(this) : mUploadFileProgressDialog;
        // When everything is uploaded, the progress dialog closes and the loading spinner takes
        // over.
        if (event.isAllUpload) {
            if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                mUploadFileProgressDialog.dismiss();

            }
            mUploadFileProgressDialog = null;
            showLoadingDialog();
        }else{
            // While uploading, the spinner is closed and the progress dialog is updated from the
            // event.
            closeLoadingDialog();
            mUploadFileProgressDialog.updateView(event);
        }
    }

    public void setData(AuthStatusBean data) {
        etName.setText(data.data.realName);
        etIdCode.setText(data.data.idCardNumber);
        etPhone.setText(data.data.linkPhone);
        etCreditCode.setText(data.data.creditCode);
        for (CityBean cityBean : countryBean.getData()) {
            // List ids carry six extra zeros, so a reply areaId of 11 is compared with "11000000".
            // The first match sets the address text; with no match, the field keeps its earlier
            // text.
            if (cityBean.getId().equals(data.data.areaId + "000000")) {
                etAddress.setText(cityBean.getName());
                break;
            }
        }
        etCompanyName.setText(data.data.companyName);
        GlideUtils.loadImage(this, data.data.businessLicense, ivPhone);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops EventBus from delivering events to, or holding, this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
