/*
 * Collects a goods shipping post and hands it to ReleaseGoodsPresent for saving: load and unload
 * areas, street addresses, goods data, vehicle type and length, time, contact and up to six
 * photos. Area labels and ids come from a city picker whose result is matched against three region
 * lists parsed in initData, so initData must run before chooseCity. Photos go from the picture
 * selector through onActivityResult to the presenter. Uploaded URLs and upload progress come back
 * as EventBus events; the subscription starts when the content view is built and ends in
 * onDestroy. On submit the fields are checked, the photo URLs joined, every value set on the
 * presenter and saveGoods called.
 */
package com.belvozo.fenvidex.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.CityBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.ImageViewItem;
import com.belvozo.fenvidex.ui.CarPicker3Dialog;
import com.belvozo.fenvidex.ui.CityPickerDialog;
import com.belvozo.fenvidex.ui.TimePicker2Dialog;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.google.gson.Gson;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ReleaseGoodsPresent.class)
public class ReleaseGoodsActivity extends BaseActivity<ReleaseGoodsPresent> {


    private TextView tvLoadAddress;
    private TextView tvUnLoadAddress;
    private TextView tvTime;
    private TextView tvCarType;

    private EditText etUnloadAddress;
    private EditText etLoadAddress;
    private EditText etGoodsName;
    private EditText etWeight;
    private EditText etVolume;
    private EditText etPrice;
    private EditText etCarLength;
    private EditText etPhone;
    private EditText etNote;
    private EditText etName;


    /**
     * 1 when rbWhole is checked, 2 when any other button in rgWay is checked.
     */
    private String shippingWay = "1";

    /**
     * Region lists parsed in initData; chooseCity looks up cityBean and countryBean by id and
     * provinceBean by name.
     */
    private CityBean cityBean;
    private CityBean countryBean;
    private CityBean provinceBean;

    /**
     * Set by chooseCity to a city id when only a city was picked, or to an area id when an area
     * was picked. departureId comes from the tvUnLoadAddress picker (type 1), destinationId from
     * tvLoadAddress (type 2).
     */
    private String departureId;
    private String destinationId;

    /**
     * Comma-joined ids of the chosen vehicle types, built in showHouseType.
     */
    private String carType;

    /**
     * 1 when rbPay1 is checked, 2 when any other button in rgPay is checked.
     */
    private String payType = "1";
    /**
     * Only the time-range part picked in chooseTime; it is sent separately from the full text
     * shown in tvTime.
     */
    private String timeArea;

    private RadioGroup rgWay;
    private RadioGroup rgPay;

    private RadioButton rbWhole;
    private RadioButton rbPay1;

    /**
     * The six photo slots filled in initView. A slot's index in this list is the key passed to the
     * picture selector and returned through onActivityResult and upDateView.
     */
    private List<ImageViewItem> ivList = new ArrayList<>();

    /**
     * Created lazily by onUploadProgressEvent and dropped once all uploads finish.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.mine_release_goods);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        // Registered here so events can arrive as soon as the view exists; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.activity_release_goods, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        // Only the first slot starts as VISIBLEDEF and the other five start Gone; upDateView
        // reveals the next slot each time a slot gets a URL.
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv1), ImageViewItem.VISIBLEDEF));
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv2), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv3), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv4), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv5), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(ReleaseGoodsActivity.this, findView(R.id.iv6), ImageViewItem.Gone));

        tvLoadAddress = findView(R.id.tvLoadAddress);
        tvUnLoadAddress = findView(R.id.tvUnloadAddress);
        tvTime = findView(R.id.tvTime);
        tvCarType = findView(R.id.tvCarType);

        etUnloadAddress = findView(R.id.etUnloadAddress);
        etLoadAddress = findView(R.id.etLoadAddress);
        etGoodsName = findView(R.id.etGoodsName);
        etWeight = findView(R.id.etWeight);
        etVolume = findView(R.id.etVolume);
        etPrice = findView(R.id.etPrice);
        etName = findView(R.id.etName);
        etCarLength = findView(R.id.etCarLength);
        etPhone = findView(R.id.etPhone);
        etNote = findView(R.id.etNote);

        rgWay = findView(R.id.rgWay);
        rgPay = findView(R.id.rgPay);
        rbWhole = findView(R.id.rbWhole);
        rbPay1 = findView(R.id.rbPay1);

        // These match the default value 1 of shippingWay and payType.
        rbWhole.setChecked(true);
        rbPay1.setChecked(true);

        // Prefilled from a stored goods_name value and from the logged-in user's contact name and
        // mobile; the user can still edit them.
        etGoodsName.setText(SPUtils.getInstance().getString("goods_name", ""));
        etName.setText(UserManager.getInstance().getUserInfo().linkMan);
        etPhone.setText(UserManager.getInstance().getUserInfo().mobile);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Each file is read and parsed into a CityBean whose getData list chooseCity scans.
        String cityJson = FileUtils.getJson("city.json", this);
        cityBean = new Gson().fromJson(cityJson, CityBean.class);

        //获取JSON
        String countryJson = FileUtils.getJson("country.json", this);
        //Json转对象
        countryBean = new Gson().fromJson(countryJson, CityBean.class);


        String provinceJson = FileUtils.getJson("province.json", this);
        //Json转对象
        provinceBean = new Gson().fromJson(provinceJson, CityBean.class);
    }

    /**
     * Opens the city picker and turns the chosen place into a label on tvAddress plus an id; type
     * 1 writes departureId and any other type writes destinationId.
     */
    private void chooseCity(final TextView tvAddress, final int type) {
        CityPickerDialog cityPickerDialog = new CityPickerDialog(ReleaseGoodsActivity.this);
        cityPickerDialog.setCitySelectListener(new CityPickerDialog.OnCitySelectListener() {
            @Override
            public void address(City city) {
                // A nationwide choice is rejected with a toast, and neither the label nor the id
                // is set.
                if (city.provinceName.equals("全国")) {
                    ToastUtil.showToast("地址不能选择全国!");
                    return;
                }
                // An empty area id means a city was picked without an area, so the label is
                // province plus city and the stored id is the city id.
                if (TextUtils.isEmpty(city.areaId)) {
                    //点击到市
                    String provinceName = "";
                    // The province is matched by name containment: the first entry whose name
                    // contains the picked province name wins. If none matches, the city name is
                    // used in its place.
                    for (CityBean data : provinceBean.getData()) {
                        if (data.getName().contains(city.provinceName)) {
                            provinceName = data.getName();
                            break;
                        }
                    }
                    String address = "";
                    address += TextUtils.isEmpty(provinceName) ? city.cityName : provinceName;
                    //约束市
                    String cityName = "";
                    for (CityBean data : cityBean.getData()) {
                        // Ids in the lists carry six extra zeros, so a picked cityId of 4401 is
                        // looked up as 4401000000. With no match, the picker's own city name is
                        // kept.
                        if (data.getId().equals(city.cityId + "000000")) {
                            cityName = data.getName();
                            break;
                        }
                    }
                    address += TextUtils.isEmpty(cityName) ? city.cityName : cityName;
                    tvAddress.setText(address);
                    if (type == 1) {
                        departureId = city.cityId + "";
                    } else {
                        destinationId = city.cityId + "";
                    }
                } else {
                    //北京天津上海重庆，特殊处理，不拼接省份
                    String address = "";
                    // For the four listed municipalities the province prefix is left out, and the
                    // label is city plus area.
                    if (city.provinceName.equals("北京") || city.provinceName.equals("上海") ||
                            city.provinceName.equals("天津") || city.provinceName.equals("重庆")) {
                        //约束市
                        String cityName = "";
                        for (CityBean data : cityBean.getData()) {
                            if (data.getId().equals(city.cityId + "000000")) {
                                cityName = data.getName();
                                break;
                            }
                        }
                        address += TextUtils.isEmpty(cityName) ? city.cityName : cityName;
                        //约束区
                        String areaName = "";
                        // Areas are matched the same way as cities, using areaId plus six zeros,
                        // and fall back to the picker's area name.
                        for (CityBean data : countryBean.getData()) {
                            if (data.getId().equals(city.areaId + "000000")) {
                                areaName = data.getName();
                                break;
                            }
                        }
                        address += TextUtils.isEmpty(areaName) ? city.areaName : areaName;
                    } else {
                        //约束省
                        String provinceName = "";
                        for (CityBean data : provinceBean.getData()) {
                            if (data.getName().contains(city.provinceName)) {
                                provinceName = data.getName();
                                break;
                            }
                        }
                        address += TextUtils.isEmpty(provinceName) ? city.cityName : provinceName;
                        //约束市
                        String cityName = "";
                        for (CityBean data : cityBean.getData()) {
                            if (data.getId().equals(city.cityId + "000000")) {
                                cityName = data.getName();
                                break;
                            }
                        }
                        address += TextUtils.isEmpty(cityName) ? city.cityName : cityName;
                        //约束区
                        String areaName = "";
                        for (CityBean data : countryBean.getData()) {
                            if (data.getId().equals(city.areaId + "000000")) {
                                areaName = data.getName();
                                break;
                            }
                        }
                        address += TextUtils.isEmpty(areaName) ? city.areaName : areaName;
                    }
                    tvAddress.setText(address);
                    if (type == 1) {
                        // With an area picked, the stored id is the area id instead of the city
                        // id.
                        departureId = city.areaId + "";
                    } else {
                        destinationId = city.areaId + "";
                    }
                }
            }
        });
        cityPickerDialog.show();
    }

    /**
     * Shows the time picker; tvTime gets the date and range joined by a space, and the range alone
     * is kept in timeArea.
     */
    private void chooseTime(final TextView tvTime) {
        TimePicker2Dialog timePicker2Dialog = new TimePicker2Dialog(ReleaseGoodsActivity.this);
        timePicker2Dialog.OnTimeSelectListener(new TimePicker2Dialog.OnTimeSelectListener() {
            @Override
            public void time(String date, String area) {
                tvTime.setText(date + " " + area);
                timeArea = area;
            }
        });
        timePicker2Dialog.show();
    }

    /**
     * Only asks the presenter for the carType dictionary; no dialog opens here, and the picker
     * itself is built in showHouseType.
     */
    private void chooseCarType() {
        getPresenter().dictList("carType");
    }

    /**
     * Opens the vehicle-type picker for the given list. The selected entries are joined with
     * commas, in the map's iteration order: the labels go to tvCarType and the ids to carType.
     */
    public void showHouseType(final List<HouseDialogBean> list) {
        CarPicker3Dialog carPicker3Dialog = new CarPicker3Dialog(ReleaseGoodsActivity.this, list);
        carPicker3Dialog.setCarSelectListener(new CarPicker3Dialog.OnCarSelectListener() {
            @Override
            public void getString(Map<Integer, HouseDialogBean> map) {
                StringBuffer labelBuffer = new StringBuffer();
                StringBuffer idBuffer = new StringBuffer();
                for (HouseDialogBean carTypeItem : map.values()) {
                    labelBuffer.append(carTypeItem.label).append(",");
                    idBuffer.append(carTypeItem.id).append(",");
                }
                // Drops the trailing comma, so picking labels A and B builds "A,B," and keeps
                // "A,B".
                String labels = labelBuffer.substring(0, labelBuffer.length() - 1);
                String ids = idBuffer.substring(0, idBuffer.length() - 1);
                tvCarType.setText(labels);
                carType = ids;
            }
        });
        carPicker3Dialog.show();
    }

    @Override
    protected void setListener() {
        // Submit handler: it checks the required fields, then the weight-or-volume rule, then the
        // phone number. Only after all three pass does it build and send the request.
        clicks(R.id.tvBottom).subscribe(aVoid -> {
            String etUnloadAddressStr = etUnloadAddress.getText().toString().trim();
            String etLoadAddressStr = etLoadAddress.getText().toString().trim();
            String etGoodNameStr = etGoodsName.getText().toString().trim();
            String etWeightStr = etWeight.getText().toString().trim();
            String etVolumeStr = etVolume.getText().toString().trim();
            String etPriceStr = etPrice.getText().toString().trim();
            String etPhoneStr = etPhone.getText().toString().trim();
            String etNoteStr = etNote.getText().toString().trim();
            String etNameStr = etName.getText().toString().trim();
            String tvLoadAddressStr = tvLoadAddress.getText().toString().trim();
            String tvUnLoadAddressStr = tvUnLoadAddress.getText().toString().trim();
            String tvTimeStr = tvTime.getText().toString().trim();
            String tvCarTypeStr = tvCarType.getText().toString().trim();
            String etCarLengthStr = etCarLength.getText().toString().trim();
            // Every field except the note and the freight price is required; weight and volume are
            // checked separately below.
            if (TextUtils.isEmpty(etUnloadAddressStr) ||
                    TextUtils.isEmpty(etLoadAddressStr) ||
                    TextUtils.isEmpty(etGoodNameStr) ||
                    TextUtils.isEmpty(etPhoneStr) ||
                    TextUtils.isEmpty(etNameStr) ||
                    TextUtils.isEmpty(etCarLengthStr) ||
                    TextUtils.isEmpty(tvCarTypeStr) ||
                    TextUtils.isEmpty(tvTimeStr) ||
                    TextUtils.isEmpty(tvUnLoadAddressStr) ||
                    TextUtils.isEmpty(tvLoadAddressStr)) {
                ToastUtil.showToast("除备注和运费，其它资料都要填写");
            } else if (TextUtils.isEmpty(etWeightStr) && TextUtils.isEmpty(etVolumeStr)) {
                // Weight and volume are each optional, but at least one of them must be filled.
                ToastUtil.showToast("重量体积至少填写一个");
                //手机号是否正确
            } else if (!ValidateUtil.validatePhone(etPhoneStr)) {
                // An invalid phone number ends the submit here; this method shows no toast for it.
                return;
            } else {
                String goodsImg = "";
                // Joins the URLs of filled slots with semicolons. Empty slots and slots holding
                // the text null are skipped, and only slot 0 is added without a leading separator.
                for (int i = 0; i < ivList.size(); i++) {
                    if (TextUtils.isEmpty(ivList.get(i).getUrl()) || ivList.get(i).getUrl().equals("null")) {

                    } else {
                        if (i == 0) {
                            goodsImg = ivList.get(i).getUrl();
                        } else {
                            goodsImg += ";" + ivList.get(i).getUrl();
                        }
                    }
                }
                getPresenter().setDepartureId(departureId);
                getPresenter().setDestinationId(destinationId);
                // The departure address is the tvUnLoadAddress label plus the etUnloadAddress
                // text, in line with departureId, which that picker sets through type 1. The
                // destination pairs tvLoadAddress with etLoadAddress.
                getPresenter().setDepartureAddress(tvUnLoadAddressStr + etUnloadAddressStr);
                getPresenter().setDestinationAddress(tvLoadAddressStr + etLoadAddressStr);
                getPresenter().setShippingWay(shippingWay);
                getPresenter().setPayWay(payType);
                getPresenter().setWeigh(etWeightStr);
                getPresenter().setVolume(etVolumeStr);
                getPresenter().setGoodsName(etGoodNameStr);
                getPresenter().setFreight(etPriceStr);
                getPresenter().setShippingTime(tvTimeStr);
                getPresenter().setCarType(carType);
                getPresenter().setCarLength(etCarLengthStr);
                getPresenter().setRemarks(etNoteStr);
                getPresenter().setLinkMan(etNameStr);
                getPresenter().setLinkPhone(etPhoneStr);
                getPresenter().setGoodsImg(goodsImg);
                getPresenter().setTimeArea(timeArea);
                // The loading dialog is shown before saveGoods is called.
                showLoadingDialog();
                getPresenter().saveGoods();
            }
        });
        // Each slot is drawn in its starting state. Tapping its image opens the picture selector
        // with request code 21 and the slot index, so the result can be routed back to that slot.
        for (int i = 0; i < ivList.size(); i++) {
            ivList.get(i).upDateImageView();
            final int j = i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(ReleaseGoodsActivity.this, 21, j)//第一个参数activity,第二个请求码,第三个点击图片的条目
                            .selectPicture(true, 670, 670, 1, 1);
                }
            });
        }
        // tvLoadAddress passes type 2 and so fills destinationId; tvUnLoadAddress below passes
        // type 1 and fills departureId.
        tvLoadAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCity(tvLoadAddress, 2);
            }
        });
        tvUnLoadAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCity(tvUnLoadAddress, 1);
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseTime(tvTime);
            }
        });
        tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarType();
            }
        });
        // A checked rbWhole gives 1 and any other button gives 2; rgPay below follows the same
        // rule with rbPay1.
        rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbWhole) {
                    shippingWay = "1";
                } else {
                    shippingWay = "2";
                }
            }
        });
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbPay1) {
                    payType = "1";
                } else {
                    payType = "2";
                }
            }
        });
    }

    //图片返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //要和PictureSelector.create传入的请求码一致
        if (requestCode == 21) {
            // A result for request code 21 carries the chosen image path and the slot index, and a
            // missing index defaults to slot 0. Both values go to the presenter's updateAvatar.
            if (data != null) {
                String picturePath = data.getStringExtra("image_Path");//图片路径
                int key = data.getIntExtra("choose_item", 0);//点击条目
                getPresenter().updateAvatar(picturePath, key);
            }
        }
    }


    /**
     * Receives a URL and a slot key on the main thread and passes them to upDateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String url, int key) {
        upDateView(key, url);
    }

    /**
     * Marks slot key as VISIBLE with its URL and, if the next slot is still Gone, switches that
     * slot to VISIBLEDEF. For key 0, slot 0 shows the URL and slot 1 appears; key 5 has no next
     * slot to reveal, and a key outside 0 to 5 changes nothing.
     */
    private void upDateView(int key, String url) {
        for (int i = 0; i < ivList.size(); i++) {
            if (i == key) {
                ivList.get(i).setType(ImageViewItem.VISIBLE);
                ivList.get(i).setUrl(url);
                //如果有下一个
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        // Only events whose extra data names this class are handled.
        if (event != null &&
                event.isExtraData(ReleaseGoodsActivity.class.getName())) {
            // A plain loading request shows the loading dialog; other events first make sure a
            // progress dialog exists.
            if (event.showLoadingDialog) {
                showLoadingDialog();
            } else {
                mUploadFileProgressDialog = mUploadFileProgressDialog != null ?
                        mUploadFileProgressDialog : new UploadFileProgressDialog(ReleaseGoodsActivity.this);
                // When every upload is done, the progress dialog is dismissed and discarded and
                // the loading dialog shown again. Otherwise the loading dialog is closed and the
                // progress dialog updated from the event.
                if (event.isAllUpload) {
                    if (mUploadFileProgressDialog != null &&
                            mUploadFileProgressDialog.isShowing()) {
                        mUploadFileProgressDialog.dismiss();
                    }
                    mUploadFileProgressDialog = null;
                    //上传完成，显示！
                    showLoadingDialog();
                } else {
                    closeLoadingDialog();
                    mUploadFileProgressDialog.updateView(event);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, balancing the registration in
        // getActivityContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
