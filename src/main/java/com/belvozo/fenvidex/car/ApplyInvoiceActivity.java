/*
 * Collects invoice details for one order and submits them through ApplyInvoicePresent. The order
 * arrives as a serialized MyOrderBean in the launch bundle. Its order number goes to the presenter
 * at once, and its amount is shown and later sent along with the header name, tax number and
 * reason typed by the user. A reminder dialog follows a successful request and closes the screen
 * when confirmed.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.dialog.RemindDoubleDialog;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyOrderBean;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ApplyInvoicePresent.class)
public class ApplyInvoiceActivity extends BaseActivity<ApplyInvoicePresent> {
    //抬头名称
    private EditText etHead;
    //税务号
    private EditText etNumber;
    //开票金额
    private TextView tvPrice;
    //开票事由
    private EditText etMessage;
    private MyOrderBean myOrderBean;

    /**
     * Packs the order under the key id, the same key handleIntent reads back.
     */
    public static Bundle build(MyOrderBean myOrderBean) {
        return BundleUtil.newInstance("id", myOrderBean).build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        // The bundle must hold a MyOrderBean, since its order number is read straight away and the
        // amount is used later by initData and applyInvoice.
        myOrderBean = (MyOrderBean) bundle.getSerializable("id");
        getPresenter().setOrderNo(myOrderBean.orderNo);
    }

    @Override
    protected void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.apply_invoice);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_apply_invoice, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        etHead = findView(R.id.etHead);
        etNumber = findView(R.id.etNumber);
        tvPrice = findView(R.id.tvPrice);
        etMessage = findView(R.id.etMessage);

    }

    @Override
    protected void initData(Bundle bundle) {
        // The amount is shown only when present, prefixed with ¥, so an amount of 120 appears as
        // ¥120; otherwise the field keeps its layout text.
        if (!TextUtils.isEmpty(myOrderBean.amount))
            tvPrice.setText("¥" + myOrderBean.amount);
    }

    @Override
    protected void setListener() {
        //申请开票
        clicks(R.id.tvApply).subscribe(aVoid -> {
            String head = etHead.getText().toString().trim();
            String number = etNumber.getText().toString().trim();
            String message = etMessage.getText().toString().trim();
            // All three typed entries are required; the amount is not entered by the user but
            // taken from the order.
            if (TextUtils.isEmpty(head) || TextUtils.isEmpty(number) ||
                    TextUtils.isEmpty(message)) {
                ToastUtil.showToast("所有资料都要填写!");
                return;
            }
            applyInvoice(head, number, message);
        });
    }

    //提交开票申请
    private void applyInvoice(String head, String number, String message) {
        // addTax takes no arguments, so the four fields are set on the presenter just before it
        // runs, with the loading dialog shown first.
        showLoadingDialog();
        getPresenter().setHeadName(head);
        getPresenter().setAmount(myOrderBean.amount);
        getPresenter().setContent(message);
        getPresenter().setTaxNumber(number);
        getPresenter().addTax();
    }

    /**
     * Confirming this dialog finishes the activity and returns to the previous screen.
     */
    public void getDataSuccess(){
        RemindDoubleDialog remindDoubleDialog = new RemindDoubleDialog(
                RemindDialogBuild.create(ApplyInvoiceActivity.this)
                        .setTitle(getResources().getString(R.string.my_bank_hint))
                        .setContent(getResources().getString(R.string.apply_invoice_hint_content))
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }));
        remindDoubleDialog.show();
    }
}
