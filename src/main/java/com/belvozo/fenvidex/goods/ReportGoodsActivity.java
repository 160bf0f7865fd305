/*
 * Screen for adding a text entry to one order. It receives a MyOrderBean through the bundle that
 * build creates and shows the order's first image, number, creation time and route. When the
 * button is pressed with non-blank text, it stores that text on ReportGoodsPresent and then calls
 * addGoodsTrack.
 */
package com.belvozo.fenvidex.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ReportGoodsPresent.class)
public class ReportGoodsActivity extends BaseActivity<ReportGoodsPresent> {
    private ImageView ivHead;
    private TextView tvOrderNo;
    private TextView tvTime;
    private TextView tvAddress;
    private EditText etMessage;
    private MyOrderBean myOrderBean;

    /**
     * Stores the whole order under the key "id", which handleIntent reads back. Changing the key
     * in one place requires changing it in the other.
     */
    public static Bundle build(MyOrderBean mOrderBean) {
        return BundleUtil.newInstance("id", mOrderBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // The bundle must hold a MyOrderBean under "id". A missing entry leaves the bean null, and
        // the next line fails on orderNo.
        myOrderBean = (MyOrderBean) bundle.getSerializable("id");
        getPresenter().setOrderNo(myOrderBean.orderNo);
    }

    @Override
    public void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_bank_report_goods);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_report_goods, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        ivHead = findView(R.id.ivHead);
        tvOrderNo = findView(R.id.tvOrderNo);
        tvTime = findView(R.id.tvTime);
        tvAddress = findView(R.id.tvAddress);
        etMessage = findView(R.id.etMessage);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // goodsImg is treated as a ';'-separated list and only the first entry is loaded. For
        // example, "a.jpg;b.jpg" loads "a.jpg", and a value with no ';' loads in full.
        GlideUtils.loadImage(this, myOrderBean.goodsImg.split(";")[0], ivHead);
        tvOrderNo.setText(myOrderBean.orderNo);
        // createTime must be a decimal millisecond string. A non-numeric value makes Long.valueOf
        // throw.
        tvTime.setText(ConvertUtils.millis2Date(Long.valueOf(myOrderBean.createTime)));
        tvAddress.setText(myOrderBean.departure + "-" +myOrderBean.destination);
    }

    @Override
    protected void setListener() {
        clicks(R.id.tvButton).subscribe(aVoid -> {
            // The text is trimmed first, so input made only of spaces counts as empty and is
            // rejected by the check below.
            String comment = etMessage.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showToast("请输入进度!");
                return;
            }
            // The loading dialog opens only after validation, so a rejected entry never shows it.
            // The remarks are set before addGoodsTrack so the presenter already holds them when
            // the request is sent.
            showLoadingDialog();
            getPresenter().setRemarks(comment);
            getPresenter().addGoodsTrack();
        });
    }
}
