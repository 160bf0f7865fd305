/*
 * Collects a new vehicle's details and up to six photos, then submits them through AddCarPresent.
 * Photo slots live in ivList. Tapping a slot opens the picture selector with request code 21 and
 * the slot index, and onActivityResult passes the chosen path and index to the presenter for
 * upload. Upload progress events arrive over EventBus and drive a progress dialog, and a returned
 * url fills its slot and reveals the next one. The submit button checks every field and the phone
 * number, joins the photo urls and pushes all values to the presenter before addCar.
 */
package com.belvozo.fenvidex.car;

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
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.ImageViewItem;
import com.belvozo.fenvidex.ui.CarPickerDialog;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(AddCarPresent.class)
public class AddCarActivity extends BaseActivity<AddCarPresent> {
    /**
     * Six photo slots in screen order; a slot's position is the index sent to the picture selector
     * and later used by upDateView to place the uploaded url.
     */
    private List<ImageViewItem> ivList = new ArrayList<>();
    //车牌号
    private EditText etCarNumber;
    //车长
    private EditText etCarLength;
    //载重吨
    private EditText etShippingTon;
    //体积
    private EditText etVolume;
    //联系人姓名
    private EditText etName;
    //联系人电话
    private EditText etLinkPhone;
    //车类型
    private TextView etCarType;
    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.add_car);

    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        // Registering here pairs with the unregister in onDestroy, so upload events and image urls
        // are handled only while this screen exists.
        EventBus.getDefault().register(this);
        return layoutInflater.inflate(R.layout.activity_add_car,null);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle, View view) {
        // Only the first slot starts as VISIBLEDEF; the other five stay Gone until the slot before
        // them receives an image.
        ivList.add(new ImageViewItem(this,findView(R.id.iv1),ImageViewItem.VISIBLEDEF));
        ivList.add(new ImageViewItem(this,findView(R.id.iv2),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv3),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv4),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv5),ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this,findView(R.id.iv6),ImageViewItem.Gone));

        etCarNumber = findView(R.id.etCarNumber);
        etCarLength = findView(R.id.etCarLength);
        etShippingTon = findView(R.id.etShippingTon);
        etVolume = findView(R.id.etVolume);
        etName = findView(R.id.etName);
        etLinkPhone = findView(R.id.etLinkPhone);
        etCarType = findView(R.id.etCarType);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < ivList.size(); i++) {
            // Renders each slot's starting state before its click listener is attached.
            ivList.get(i).upDateImageView();
            // Copy of the loop counter so the anonymous listener can capture it; it tells the
            // selector, and later the result, which slot was tapped.
            int index = i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 21 must match the check in onActivityResult, otherwise the
                    // chosen picture is ignored.
                    PictureSelector.create(AddCarActivity.this, 21, index)
                            .selectPicture(true, 670, 670, 1, 1);
                }
            });
        }
        //添加车类型
        clicks(R.id.llCarType).subscribe(aVoid -> {
            // Asks the presenter for the carType dictionary; showHouseType is the method that
            // displays such a list as a picker.
            getPresenter().dictList("carType");
        });
        clicks(R.id.tvBottom).subscribe(aVoid -> {
            String carNumber = etCarNumber.getText().toString().trim();
            String carLength = etCarLength.getText().toString().trim();
            String shippingTon = etShippingTon.getText().toString().trim();
            String volume = etVolume.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String linkPhone = etLinkPhone.getText().toString().trim();
            String carType = etCarType.getText().toString().trim();
            // Any blank field stops the submit with one toast, and nothing is sent to the
            // presenter.
            if (TextUtils.isEmpty(carNumber) ||
                    TextUtils.isEmpty(carLength) ||
                    TextUtils.isEmpty(shippingTon) ||
                    TextUtils.isEmpty(volume) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(linkPhone) ||
                    TextUtils.isEmpty(carType)){
                ToastUtil.showToast("所有资料都要填写");
                return;
            }
            // Returns silently on an invalid phone; any message shown comes from ValidateUtil, not
            // from here.
            if (!ValidateUtil.validatePhone(linkPhone)){
                return;
            }
            String carImg = "";
            // Joins the urls of filled slots with semicolons, skipping empty urls and the literal
            // text null; for example, urls a and b in slots 0 and 1 give a;b.
            for (int i = 0; i < ivList.size(); i++) {
                if (!TextUtils.isEmpty(ivList.get(i).getUrl())
                        && !ivList.get(i).getUrl().equals("null")) {
                    if (i == 0) {
                        carImg = ivList.get(i).getUrl();
                    } else {
                        carImg = carImg + ";" + ivList.get(i).getUrl();
                    }
                }
            }
            // At least one photo is required, so a list with no usable url blocks the submit.
            if (TextUtils.isEmpty(carImg)) {
                ToastUtil.showToast("至少选择一张车辆图片");
                return;
            }
            // addCar takes no arguments, so every value must be set on the presenter before it
            // runs.
            getPresenter().setCarImg(carImg);
            getPresenter().setCarLength(carLength);
            getPresenter().setCarNumber(carNumber);
            getPresenter().setCarType(carType);
            getPresenter().setLinkPhone(linkPhone);
            getPresenter().setName(name);
            getPresenter().setShippingTon(shippingTon);
            getPresenter().setVolume(volume);
            showLoadingDialog();
            getPresenter().addCar();
        });
    }
    //弹出
    public void showHouseType(List<HouseDialogBean> list) {
        // Shows a picker over the given list; choosing an entry writes its label into the car type
        // field, which the submit check then reads.
        CarPickerDialog dialog = new CarPickerDialog(AddCarActivity.this,list);
        dialog.setCarSelectListener(new CarPickerDialog.OnCarSelectListener() {
            @Override
            public void getString(HouseDialogBean str) {
                etCarType.setText(str.label);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored; choose_item carries back the slot index, defaulting to 0 when
        // absent.
        if (requestCode == 21 && data != null) {
            String path = data.getStringExtra("image_Path");
            int type = data.getIntExtra("choose_item", 0);
            getPresenter().updateAvatar(path, type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String url, int type) {
        // Forwards the uploaded url together with its slot index so that slot can show it.
        upDateView(type, url);
    }

    //加载其他按钮
    private void upDateView(int type, String url) {
        // Only the slot whose index equals type changes: it becomes VISIBLE with the url, and the
        // next slot, if it exists and is still Gone, turns VISIBLEDEF so another photo can be
        // added. For example, type 2 fills slot 2 and opens slot 3, while type 5 has no next slot.
        for (int i = 0; i < ivList.size(); i++) {
            if (i == type) {
                ivList.get(i).setType(ImageViewItem.VISIBLE);
                ivList.get(i).setUrl(url);
                int typeIndex = i + 1;
                if (typeIndex < ivList.size() && ivList.get(typeIndex).getType() == ImageViewItem.Gone) {
                    ivList.get(typeIndex).setType(ImageViewItem.VISIBLEDEF);
                    ivList.get(typeIndex).upDateImageView();
                }
                ivList.get(i).upDateImageView();

            }

        }
    }

    /**
     * Created lazily on the first progress event and dropped once the last image is reported.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        // Only events tagged with this class name are handled; all others, and null, are ignored.
        if (event == null || !event.isExtraData(AddCarActivity.class.getName())) {
            return;
        }
        // A request for the plain loading dialog is handled on its own and skips the progress
        // dialog.
        if (event.showLoadingDialog) {
            showLoadingDialog();
            return;
        }
        mUploadFileProgressDialog = mUploadFileProgressDialog != null ?
                mUploadFileProgressDialog : new UploadFileProgressDialog(this);
        // After the last image the progress dialog is closed and nulled so the next batch starts
        // fresh, and the plain loading dialog takes over.
        if (event.isAllUpload) {//最后一张图
            if (null != mUploadFileProgressDialog && mUploadFileProgressDialog.isShowing()) {
                mUploadFileProgressDialog.dismiss();
            }
            mUploadFileProgressDialog = null;
            showLoadingDialog();
        } else {
            // While images are still uploading, the plain loading dialog is hidden so only the
            // progress dialog is visible.
            closeLoadingDialog();
            mUploadFileProgressDialog.updateView(event);
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
