/*
 * Lets the user attach up to six pictures to an existing order and submit them together. Only the
 * first slot starts open. Picking a picture for a slot goes through PictureSelector; the chosen
 * path and slot go to the presenter, and upDateView stores the resulting url and opens the next
 * slot. Submit joins the urls with semicolons and sends them along with the order number taken
 * from the bundle. Upload progress arrives as EventBus events filtered by this class's name.
 */
package com.belvozo.fenvidex.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.ImageViewItem;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(UploadMemoPresent.class)
public class UploadMemoActivity extends BaseActivity<UploadMemoPresent> {

    private List<ImageViewItem> ivList = new ArrayList<>();
    private MyOrderBean myOrderBean;
    private ImageView ivHead;
    private TextView tvOrderNo, tvTime, tvAddress;

    public static Bundle build(MyOrderBean myOrderBean) {
        // The order bean travels under the key "id", which handleIntent reads back.
        return BundleUtil.newInstance("id", myOrderBean)
                .build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        myOrderBean = (MyOrderBean) bundle.getSerializable("id");
        // The presenter needs the order number before addMadan runs.
        getPresenter().setOrderNo(myOrderBean.orderNo);
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        SimpleDemoTitleBar titleBar = titleBarBuild.config(SimpleDemoTitleBar.newInstance());
        titleBar.setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.car_upload_memo);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_upload_memo, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Six slots in layout order; only the first starts open for adding, and the rest stay
        // hidden until upDateView reveals them one at a time.
        ivList.add(new ImageViewItem(this, findView(R.id.iv1), ImageViewItem.VISIBLEDEF));
        ivList.add(new ImageViewItem(this, findView(R.id.iv2), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv3), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv4), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv5), ImageViewItem.Gone));
        ivList.add(new ImageViewItem(this, findView(R.id.iv6), ImageViewItem.Gone));
        ivHead = findView(R.id.ivHead);
        tvOrderNo = findView(R.id.tvOrderNo);
        tvTime = findView(R.id.tvTime);
        tvAddress = findView(R.id.tvAddress);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // goodsImg may hold several paths separated by ';', and only the first is shown;
        // createTime must parse as a long of milliseconds, or Long.valueOf throws.
        GlideUtils.loadImage(this, myOrderBean.goodsImg.split(";")[0],ivHead);
        tvOrderNo.setText(myOrderBean.orderNo);
        tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(myOrderBean.createTime)));
        tvAddress.setText(myOrderBean.departure + "-" + myOrderBean.destination);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < ivList.size(); i++) {
            ivList.get(i).upDateImageView();
            // Copied into an effectively final local so each listener opens the picker for its own
            // slot; request code 21 marks the result for onActivityResult.
            int index = i;
            ivList.get(i).getIvPhoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(UploadMemoActivity.this, 21, index)
                            .selectPicture(true, 670, 670, 1, 1);
                }
            });
        }
        clicks(R.id.tvButton).subscribe(o -> {
            String img1 = "";
            // Joins the urls of filled slots with ';', skipping empty ones and the literal text
            // "null"; slots 0 and 2 holding a and c give "a", then "a;c".
            for (int i = 0; i < ivList.size(); i++) {
                if (!TextUtils.isEmpty(ivList.get(i).getUrl()) && !ivList.get(i).getUrl().equals("null")) {
                    if (i == 0) {
                        img1 = ivList.get(i).getUrl();
                    } else {
                        img1 = img1 + ";" + ivList.get(i).getUrl();
                    }
                }
            }
            // With no slot filled, the submit stops here with a toast, before any loading dialog
            // opens.
            if (TextUtils.isEmpty(img1)) {
                ToastUtil.showToast("至少选择一张码单图片");
                return;
            }
            showLoadingDialog();
            getPresenter().setImg1(img1);
            getPresenter().addMadan();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results under request code 21 that carry data are used; a missing
        // choose_item counts as slot 0.
        if (requestCode == 21 && data != null) {
            String url = data.getStringExtra("image_Path");
            int chooseItem = data.getIntExtra("choose_item", 0);
            Log.e("chooseItem", "chooseItem" + chooseItem);
            getPresenter().updateAvatar(url, chooseItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImageUrl(String imageUrl, int chooseItem) {
        upDateView(chooseItem, imageUrl);
    }

    /**
     * 根据选择的位置，选择的哪一个图片，当前添加的是哪个 choose_itme position
     */
    private void upDateView (int chooseItem, String imageUrl) {
        // Example: with slot 0 open and the rest hidden, a url for slot 0 marks it VISIBLE and
        // opens slot 1 as VISIBLEDEF; filling slot 5 opens nothing because no slot follows, and a
        // next slot that is already shown keeps its type.
        for (int i = 0; i < ivList.size(); i++) {
            if (i == chooseItem) {
                ivList.get(i).setType(ImageViewItem.VISIBLE); //添加图片的位置
                ivList.get(i).setUrl(imageUrl); //设置返回的imageUrl ,后台保存的网址
                if ((i + 1) < ivList.size() && (ivList.get(i + 1).getType() == ImageViewItem.Gone)){
                    ivList.get(i + 1).setType(ImageViewItem.VISIBLEDEF);
                    ivList.get(i + 1).upDateImageView();
                }
                ivList.get(i).upDateImageView();
            }
        }
    }

    /**
     * ===============================百分比效果=====================================================================================
     */

    private UploadFileProgressDialog mUploadFileProgressDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        if (event == null) {
            return;
        }
        // Events meant for other screens carry a different extra tag and are ignored.
        if (!event.isExtraData(UploadMemoActivity.class.getName())) {
            return;
        }
        if (event.showLoadingDialog) {
            showLoadingDialog();
            return;
        }
        // The progress dialog is created lazily and reused for later progress events.
        mUploadFileProgressDialog = mUploadFileProgressDialog == null ? new UploadFileProgressDialog(this) : mUploadFileProgressDialog;
        if (event.isAllUpload) {
            if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                mUploadFileProgressDialog.dismiss();
            }
            // Cleared once every file is uploaded, so a later upload starts with a new dialog, and
            // the loading dialog takes its place.
            mUploadFileProgressDialog = null;
            showLoadingDialog();
        } else {
            // While files are still uploading, the progress dialog replaces the loading spinner.
            closeLoadingDialog();
            mUploadFileProgressDialog.updateView(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in getActivityContentView, so no events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
