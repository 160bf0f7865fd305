/*
 * Screen for adding a bank card: the user picks a bank from a dialog, types a holder name and card
 * number, and submits. Tapping the bank field asks the presenter for the bank list, getBankData
 * shows that list, and the chosen entry fills the field and sets bankId. Submission checks the
 * inputs, passes them to the presenter through setters, and then calls addBankCard.
 */
package com.belvozo.fenvidex.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.BankBean;
import com.belvozo.fenvidex.ui.BankDialog;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(AddBankCardPresent.class)
public class AddBankCardActivity extends BaseActivity<AddBankCardPresent> {

    private TextView tvBankName;
    private EditText etUserName, tvBankSum;
    /**
     * Set only when a bank is chosen in the dialog, and stays null until then, so submitting first
     * fails the check below.
     */
    private String bankId;

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back).setTitle(R.string.my_bank_add);

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_add_bank_card, null);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        tvBankName = findView(R.id.tvBankName);
        etUserName = findView(R.id.etUserName);
        tvBankSum = findView(R.id.tvBankSum);
    }

    @Override
    protected void setListener() {
        clicks(tvBankName).subscribe(view -> {
            getPresenter().bankList();
        });
        // All three values must be non-empty after trimming; otherwise a toast is shown and the
        // presenter is not called.
        clicks(R.id.tvAdd).subscribe(view -> {
            String userName = etUserName.getText().toString().trim();
            String bankSum = tvBankSum.getText().toString().trim();
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(bankSum) || TextUtils.isEmpty(bankId)) {
                ToastUtil.showToast("所以资料都要填写");
                return;
            }
            // addBankCard takes no arguments, so the bank id, name and card number are set on the
            // presenter before it is called.
            getPresenter().setBankId(bankId);
            getPresenter().setName(userName);
            getPresenter().setCardNum(bankSum);
            getPresenter().addBankCard();
        });
    }


    /**
     * Shows the given banks in a chooser dialog; a choice shows the bank's name and keeps its id
     * for the next submit.
     */
    public void getBankData(List<BankBean> beanList) {
        BankDialog.show(this, beanList, new BankDialog.OnChoiceClickListener() {
            @Override
            public void OnChoiceClick(BankBean bean) {
                tvBankName.setText(bean.name);
                bankId = bean.id;
            }
        });
    }

}
