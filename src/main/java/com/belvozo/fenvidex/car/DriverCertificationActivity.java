/*
 * Collects a driver's real name, ID number, contact phone and four photos, uploads each photo as
 * soon as it is picked, and submits everything through DriverCertificationPresent. On start the
 * presenter fetches the existing auth status and may fill the form. Tapping an image slot opens
 * PictureSelector with request code 21. onActivityResult then hands the chosen file to the
 * presenter's upload, whose success calls getImageUrl with the hosted URL and the slot index.
 * Upload progress arrives as UploadProgressEvent over EventBus. Submission goes ahead only when
 * all three text fields and all four photo URLs are present.
 */
package com.belvozo.fenvidex.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.AuthStatusBean;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.ValidateUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(DriverCertificationPresent.class)
public class DriverCertificationActivity extends BaseActivity<DriverCertificationPresent> {

    private ImageView                   ivIdPositive;
    private ImageView                   ivIdReverse;
    private ImageView                   ivIdLicense;
    private ImageView                   ivIdDriver;
    /**
     * Image slots in fixed order: 0 ivIdPositive, 1 ivIdReverse, 2 ivIdLicense, 3 ivIdDriver. The
     * index is passed to PictureSelector and comes back to getImageUrl, so this order must match
     * the branches there.
     */
    private List<ImageView>             list = new ArrayList<>();
    private EditText                    etRealName;
    private EditText                    etIdCardNumber;
    private EditText                    etLinkPhone;

    /**
     * Created lazily on the first progress event that is neither a loading event nor the final
     * event, and dropped once all uploads finish.
     */
    private UploadFileProgressDialog mUploadFileProgressDialog;

    /**
     * Hosted URLs of the uploaded photos, set only by getImageUrl. A slot's URL stays null until
     * its photo is uploaded, and a null URL blocks submission.
     */
    private String                      sIdPositive;
    private String                      sIdReverse;
    private String                      sIdLicense;
    private String                      sIdDriver;


    @Override protected void initTitleBar(TitleBarBuild builder) {

        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.car_certification);
    }

    @Override protected View getActivityContentView(LayoutInflater inflater) {
        // Registering while the content view is built means progress events can arrive from the
        // start; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_driver_certification, null);
    }

    @Override protected void initView(Bundle savedInstanceState, View contentView) {
        ivIdPositive = findView(R.id.ivIdPositive);
        ivIdReverse = findView(R.id.ivIdReverse);
        ivIdLicense = findView(R.id.ivIdLicense);
        ivIdDriver = findView(R.id.ivIdDriver);
        etRealName = findView(R.id.etRealName);
        etIdCardNumber = findView(R.id.etIdCardNumber);
        etLinkPhone = findView(R.id.etLinkPhone);

        // The order of these additions defines the slot indices used by setListener and
        // getImageUrl.
        list.add(ivIdPositive);
        list.add(ivIdReverse);
        list.add(ivIdLicense);
        list.add(ivIdDriver);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        getPresenter().authStatus();
    }

    @Override protected void setListener() {
        for (int i = 0; i < list.size(); i++) {
            // Effectively final copy of i, which the click listener captures as the slot index.
            int j = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    PictureSelector.create(DriverCertificationActivity.this, 21, j)
                            .selectPicture(true, 670, 670, 1, 1);
                }
            });
        }

        // Checks run in order and stop at the first failure: empty text fields, then missing photo
        // URLs, then ID number format, then phone format. The two ValidateUtil checks return
        // without showing a toast in this method.
        clicks(R.id.tvBottom).subscribe(v -> {
            String realName = etRealName.getText().toString().trim();
            String idCardNumber = etIdCardNumber.getText().toString().trim();
            String linkPhone = etLinkPhone.getText().toString().trim();

            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(linkPhone)) {
                ToastUtil.showToast("所有资料都要填写！");
                return;
            }

            if (TextUtils.isEmpty(sIdPositive) || TextUtils.isEmpty(sIdReverse) || TextUtils.isEmpty(sIdLicense) || TextUtils.isEmpty(sIdDriver)) {
                ToastUtil.showToast("所有相关图片都要上传！");
                return;
            }

            if (!ValidateUtil.validateIdCode(idCardNumber)) return;

            if (!ValidateUtil.validatePhone(linkPhone)) return;

            // The loading dialog stays up until addAuth's success or error callback closes it.
            // Every setter must run before addAuth, because the request reads the presenter's
            // fields.
            showLoadingDialog();
            getPresenter().setRealName(realName);
            getPresenter().setIdCardNumber(idCardNumber);
            getPresenter().setLinkPhone(linkPhone);
            getPresenter().setIdcardFrontImg(sIdPositive);
            getPresenter().setIdcardBackImg(sIdReverse);
            getPresenter().setDriverLicense(sIdLicense);
            getPresenter().setVehicleLicense(sIdDriver);
            // The user type is sent as its string form; for example, type 2 becomes "2".
            getPresenter().setType(UserManager.getInstance().getUserInfo().type + "");
            getPresenter().addAuth();


        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String imageUrl, int typeIndex) {
        // typeIndex must be between 0 and 3, since list.get uses it directly to find the image
        // view that shows the new URL.
        if (typeIndex ==0) {
            sIdPositive = imageUrl;
        } else if (typeIndex ==1) {
            sIdReverse = imageUrl;
        } else if (typeIndex ==2) {
            sIdLicense = imageUrl;
        } else if (typeIndex ==3) {
            sIdDriver = imageUrl;
        }
        GlideUtils.loadImage(this, imageUrl, list.get(typeIndex));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onUploadProgressEvent(UploadProgressEvent e) {
        // Ignores events tagged for other screens; an event that asks for the loading dialog only
        // shows the spinner.
        if (e == null || !e.isExtraData(DriverCertificationActivity.class.getName())) return;
        if (e.showLoadingDialog) {
            showLoadingDialog();
            return;
        }
        mUploadFileProgressDialog = mUploadFileProgressDialog != null ? mUploadFileProgressDialog : new UploadFileProgressDialog(
                this);
        // On the final event, the progress dialog is dismissed and dropped, and the plain loading
        // dialog is shown until the presenter closes it. Otherwise the spinner is hidden and the
        // progress dialog is updated from the event.
        if (e.isAllUpload) {
            if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                mUploadFileProgressDialog.dismiss();
            }
            mUploadFileProgressDialog = null;
            showLoadingDialog();
        } else {
            closeLoadingDialog();
            mUploadFileProgressDialog.updateView(e);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 21 that carry data are handled, so a pick that returns
        // null data does nothing. PictureSelector.chooseItem supplies the slot index.
        if (requestCode == 21 && data != null) {
            String imagePath = data.getStringExtra("image_Path");
            getPresenter().updateAvatar(imagePath, PictureSelector.chooseItem);
        }
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills the form from an earlier submission: the three text fields and the four images. The
     * s-fields stay unset here, so a new submission still needs every photo uploaded again.
     */
    public void setData(AuthStatusBean authStatusBean) {
        etRealName.setText(authStatusBean.data.realName);
        etIdCardNumber.setText(authStatusBean.data.idCardNumber);
        etLinkPhone.setText(authStatusBean.data.linkPhone);
        GlideUtils.loadImage(this, authStatusBean.data.idcardFrontImg, ivIdPositive);
        GlideUtils.loadImage(this, authStatusBean.data.idcardBackImg, ivIdReverse);
        GlideUtils.loadImage(this, authStatusBean.data.driverLicense, ivIdLicense);
        GlideUtils.loadImage(this, authStatusBean.data.vehicleLicense, ivIdDriver);
    }
}
