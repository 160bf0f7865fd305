/*
 * Lets the user edit a stored car: the car passed in the bundle fills seven text fields and up to
 * six photo slots, and the submit button sends the edited values to the presenter. Photo URLs live
 * in stringList in slot order, and each change to that list is followed by upImageView so the
 * slots mirror it. Tapping a slot starts picture selection with request code 21 and the slot
 * index, and the result goes to the presenter's updateAvatar. Upload progress comes back as
 * EventBus events, and registration lasts from building the content view until onDestroy.
 */
package com.belvozo.fenvidex.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ModifyCarItem;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改车辆信息
 */
@RequiresPresenter(ModifyCarPresent.class)
public class ModifyCarActivity extends BaseActivity<ModifyCarPresent> {

    /**
     * Six fixed photo slots, created in initView with indexes 0 to 5.
     */
    private List<ModifyCarItem> ivList = new ArrayList<>();
    /**
     * Image URLs in slot order; its size decides which slots show an image, the add placeholder,
     * or nothing.
     */
    private List<String> stringList = new ArrayList<>();

    private EditText etCarNumber, etCarLength, etShippingTon, etVolume, etName, etLinkPhone, etCarType;

    private UploadFileProgressDialog mUploadFileProgressDialog;

    private MyCarBean myCarBean;

    /**
     * Packs the car under the key "myCarBean", the same key handleIntent reads back.
     */
    public static Bundle build(MyCarBean myCarBean) {
        return BundleUtil.newInstance("myCarBean", myCarBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // initData reads every field from this bean, so the bundle must carry it.
        myCarBean = (MyCarBean) bundle.getSerializable("myCarBean");
    }

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.car_modify);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only during that span.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_modify_car, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        ivList.add(new ModifyCarItem(this, findView(R.id.fl1), 0));
        ivList.add(new ModifyCarItem(this, findView(R.id.fl2), 1));
        ivList.add(new ModifyCarItem(this, findView(R.id.fl3), 2));
        ivList.add(new ModifyCarItem(this, findView(R.id.fl4), 3));
        ivList.add(new ModifyCarItem(this, findView(R.id.fl5), 4));
        ivList.add(new ModifyCarItem(this, findView(R.id.fl6), 5));

        etCarNumber = findView(R.id.etCarNumber);
        etCarLength = findView(R.id.etCarLength);
        etShippingTon = findView(R.id.etShippingTon);
        etVolume = findView(R.id.etVolume);
        etName = findView(R.id.etName);
        etLinkPhone = findView(R.id.etLinkPhone);
        etCarType = findView(R.id.etCarType);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        etCarNumber.setText(myCarBean.carNumber);
        etCarLength.setText(myCarBean.carLength);
        etShippingTon.setText(myCarBean.shippingTon);
        etVolume.setText(myCarBean.volume);
        etName.setText(myCarBean.name);
        etLinkPhone.setText(myCarBean.linkPhone);
        etCarType.setText(myCarBean.carType);

        // split drops trailing empty pieces, so "a;b;" gives two URLs; an empty carImg gives one
        // empty entry, which the submit step skips.
        String[] str = myCarBean.carImg.split(";");
        stringList.clear();
        for (int i = 0; i < str.length; i++) {
            // Adding at index i on a cleared list, in order, is the same as appending.
            stringList.add(i, str[i]);
        }

        upImageView();

    }

    @Override
    protected void setListener() {

        for (int i = 0; i < ivList.size(); i++) {
            ivList.get(i).setmOnDeleteItem(new ModifyCarItem.onDeleteItem() {
                @Override
                public void delete(int k) {
                    // The index is checked because a slot past the stored URLs, such as the
                    // placeholder, has nothing to remove; removing shifts later URLs down one
                    // slot.
                    if (k < stringList.size()) {
                        stringList.remove(k);
                        upImageView();
                    }
                }
            });
            // Copied into a final local so the click listener captures this slot's index.
            final int j = i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 21 and the slot index j are what onActivityResult checks and
                    // reads back as "choose_item".
                    PictureSelector
                            .create(ModifyCarActivity.this, 21, j)
                            .selectPicture(true, 670, 670, 1, 1);
                }
            });
        }

        clicks(R.id.tvBottom).subscribe(o -> {
            String carNumber = etCarNumber.getText().toString().trim();
            String carLength = etCarLength.getText().toString().trim();
            String shippingTon = etShippingTon.getText().toString().trim();
            String volume = etVolume.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String linkPhone = etLinkPhone.getText().toString().trim();
            String carType = etCarType.getText().toString().trim();

            // Every text field is required after trimming; one blank field stops the update with a
            // toast.
            if (TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(carLength)
                    || TextUtils.isEmpty(shippingTon) || TextUtils.isEmpty(volume)
                    || TextUtils.isEmpty(name) || TextUtils.isEmpty(linkPhone) || TextUtils.isEmpty(carType)) {
                ToastUtil.showToast("所有资料都要填写");
                return;
            }

            // An invalid phone ends the submit here; this code shows no toast for it.
            if (!ValidateUtil.validatePhone(linkPhone)) {
                return;
            }

            // Joins the kept URLs with ";", the separator initData splits on; blank entries and
            // the text "null" are skipped, so ["a", "", "b"] gives "a;b".
            String carImg = "";
            for (int i = 0; i < stringList.size(); i++) {
                if (TextUtils.isEmpty(stringList.get(i)) || stringList.get(i).equals("null")) {
                    continue;
                }
                if (carImg.isEmpty()) {
                    carImg = stringList.get(i);
                } else {
                    carImg += ";" + stringList.get(i);
                }
            }

            if (TextUtils.isEmpty(carImg)) {
                ToastUtil.showToast("至少选择一张车辆图片");
                return;
            }

            // The presenter is filled field by field before updateCar is called; the record id
            // comes from the bean passed in, not from the form.
            getPresenter().setId(myCarBean.id);
            getPresenter().setCarImg(carImg);
            getPresenter().setCarLength(carLength);
            getPresenter().setCarNumber(carNumber);
            getPresenter().setCarType(carType);
            getPresenter().setLinkPhone(linkPhone);
            getPresenter().setName(name);
            getPresenter().setShippingTon(shippingTon);
            getPresenter().setVolume(volume);

            showLoadingDialog();

            getPresenter().updateCar();

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String url, int i) {
        // Replaces the URL of slot i when the list already reaches it, otherwise adds at i; with
        // ["a","b"], slot 1 gives ["a","u"] and slot 2 gives ["a","b","u"].
        if (i < stringList.size()) {
            stringList.remove(i);
            stringList.add(i, url);
        } else {
            stringList.add(i, url);
        }
        upImageView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with request code 21 is handled, and a result with no data is
        // ignored.
        if (requestCode == 21 && data != null) {
            String path = data.getStringExtra("image_Path");
            // The slot index defaults to 0 when the extra is missing.
            int j = data.getIntExtra("choose_item", 0);
            getPresenter().updateAvatar(path, j);
        }

    }

    /**
     * Slots below the list size show their URL, the slot at the size shows the add placeholder,
     * and the rest are hidden; with two URLs, slots 0 and 1 show images, slot 2 the placeholder,
     * slots 3 to 5 nothing. With six URLs no placeholder appears.
     */
    private void upImageView() {
        for (int i = 0; i < ivList.size(); i++) {
            if (i < stringList.size()) {
                ivList.get(i).setUrl(stringList.get(i));
                ivList.get(i).setType(ModifyCarItem.VISIBLE);
                ivList.get(i).upDateImageView();
            } else if (i == stringList.size()) {
                ivList.get(i).setType(ModifyCarItem.VISIBLEDEF);
                ivList.get(i).upDateImageView();
            } else {
                ivList.get(i).setType(ModifyCarItem.Gone);
                ivList.get(i).upDateImageView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        // Null events and events whose extra data does not match this class name are ignored.
        if (event == null || !event.isExtraData(ModifyCarActivity.class.getName())) {
            return;
        }
        if (event.showLoadingDialog) {
            showLoadingDialog();
            return;
        }
        // The progress dialog is created lazily and reused across progress events until uploading
        // ends.
        mUploadFileProgressDialog = mUploadFileProgressDialog != null ? mUploadFileProgressDialog : new UploadFileProgressDialog(this);
        // Once everything is uploaded the progress dialog is dropped and the loading dialog takes
        // over; while uploading, the loading dialog is closed so only the progress dialog shows.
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

    @Override
    public void onDestroy() {
        // Matches the registration in getActivityContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
