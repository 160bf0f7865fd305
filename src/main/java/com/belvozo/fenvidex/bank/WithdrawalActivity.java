/*
 * Screen for withdrawing the user's balance to a chosen bank card. On start it shows a loading
 * dialog and asks the presenter for user info; getBalance stores the balance that the withdraw
 * button checks against. Tapping the bank row asks the presenter for cards, and getBankData lists
 * them in a dialog whose choice sets bankId. The withdraw button checks the card and the amount,
 * hands both to the presenter through setAmount and setBankId, and only then calls addWithdraw.
 */
package com.belvozo.fenvidex.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.ui.MyBankDialog;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus reads this annotation to create the WithdrawalPresent instance that getPresenter()
 * returns.
 */
@RequiresPresenter(WithdrawalPresent.class)
public class WithdrawalActivity extends BaseActivity<WithdrawalPresent> {

    private EditText etPrice;
    private TextView tvCanUse;
    private TextView tvChooseBank;
    /**
     * Stays 0 until getBalance runs, so any withdraw before then fails the balance check below.
     */
    private double balance;
    /**
     * Null until a card is picked in the dialog; the withdraw click stops while it is empty.
     */
    private String bankId;

    @Override
    public void initTitleBar(TitleBarBuild build) {
        build.config(SimpleTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.my_bank_withdrawal)
                .setRightText(R.string.my_bank_withdrawal_record)
                .setOnRightClickListener(view -> {
                    PageUtil.launchActivity(this, WithdrawalRecordActivity.class);
                });

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_withdrawal, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        etPrice=findView(R.id.etPrice);
        tvCanUse=findView(R.id.tvCanUse);
        tvChooseBank=findView(R.id.tvChooseBank);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingDialog();
        getPresenter().getUserInfo();
    }

    @Override
    protected void setListener() {
        clicks(R.id.tvChooseBank).subscribe(o ->{
            // Each tap shows a loading dialog and fetches the card list again.
            WithdrawalActivity.this.showLoadingDialog();
            getPresenter().myBankCard();
        });
        clicks(R.id.tvWithdrawal).subscribe(o ->{
            String price=etPrice.getText().toString().trim();
            // The card check runs first, so a missing card is reported even when the amount is
            // also invalid.
            if(TextUtils.isEmpty(bankId)){
                ToastUtil.showToast("请选择银行卡");
                return;
            }
            // A lone dot is rejected here because Double.valueOf cannot parse it.
            if(".".equals(price)){
                ToastUtil.showToast("请输入正确的提现金额！");
                return;
            }
            // no amount entered: withdraw the whole balance
            if(TextUtils.isEmpty(price)){
                // The double becomes text for the request, e.g. a balance of 50.5 gives "50.5" and
                // a balance of 50 gives "50.0".
                price=balance+"";
            }
            // Runs after the empty-field substitution, so an empty field with a zero balance still
            // stops here.
            if(balance<=0){
                ToastUtil.showToast("提现金额不足！");
                return;
            }
            // An amount equal to the balance passes, e.g. balance 100 accepts "100" but rejects
            // "100.01".
            if(Double.valueOf(price)>balance){
                ToastUtil.showToast("提现金额大于余额！");
                return;
            }
            // The trimmed text is sent, not the parsed double.
            getPresenter().setAmount(price);
            getPresenter().setBankId(bankId);
            WithdrawalActivity.this.showLoadingDialog();
            getPresenter().addWithdraw();
        });
    }


    public void getBankData(List<MyBankBean> data) {
        // Picking a card stores its id and shows its number; a later pick overwrites both.
        MyBankDialog.show(this, data, new MyBankDialog.OnChoiceClickListener() {
            @Override
            public void OnChoiceClick(MyBankBean bean) {
                bankId=bean.id;
                tvChooseBank.setText(bean.cardNum);
            }
        });

    }

    public void getBalance(String balance) {
        // The string must parse as a double, while the label shows the original string unchanged.
        this.balance=Double.valueOf(balance);
        tvCanUse.setText("¥"+balance);
    }
}
