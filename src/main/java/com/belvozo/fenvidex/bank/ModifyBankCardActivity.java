/*
 * Screen for editing a saved bank card that was passed in as a MyBankBean. build packs the bean
 * into a Bundle under KEY_BANK, handleIntent unpacks it and seeds bankId, and initData fills the
 * fields from it. As on the add screen, tapping the bank field asks the presenter for banks and
 * getBankData's dialog replaces the name and bankId. Submission checks the inputs, shows a loading
 * dialog, sends the values plus the card's own id to the presenter, and calls updateBankCard.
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
import com.fenvidex.basicframework.utils.BundleUtil;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.BankBean;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.ui.BankDialog;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ModifyBankCardPresent.class)
public class ModifyBankCardActivity extends BaseActivity<ModifyBankCardPresent> {

    /**
     * The card being edited. Its id names this saved card, while bankId names the bank it belongs
     * to.
     */
    private MyBankBean bankBean;
    private TextView tvBankName;
    private EditText etUserName, tvBankSum;
    /**
     * Starts as the bean's bankId, so the card can be saved without opening the dialog again. A
     * dialog choice overwrites it.
     */
    private String bankId;

    private static final String KEY_BANK = "bankBean";

    public static Bundle build(MyBankBean bankBean) {
        return BundleUtil.newInstance(KEY_BANK, bankBean).build();
    }

    /**
     * The bundle must carry a MyBankBean under KEY_BANK, as build produces; if it does not,
     * bankBean is null and reading bankId throws.
     */
    @Override
    public void handleIntent(Bundle bundle) {
        bankBean = (MyBankBean) bundle.getSerializable(KEY_BANK);
        bankId = bankBean.bankId;
    }

    @Override
    public void initTitleBar(TitleBarBuild titleBarBuild) {
        titleBarBuild.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back).setTitle(R.string.my_bank_modify)
                .setRightImage(R.drawable.icon_tianjia)
                .setOnRightClickListener(v -> {
                    // The title bar's right icon opens the add-card screen from here.
                    PageUtil.launchActivity(ModifyBankCardActivity.this, AddBankCardActivity.class);
                });

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_modify_bank_card, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        tvBankName = findView(R.id.tvBankName);
        etUserName = findView(R.id.etUserName);
        tvBankSum = findView(R.id.tvBankSum);

    }

    /**
     * Reads bankBean, so it relies on handleIntent having set the field first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        etUserName.setText(bankBean.name);
        tvBankSum.setText(bankBean.cardNum);
        tvBankName.setText(bankBean.bank);
    }

    @Override
    protected void setListener() {
        clicks(tvBankName).subscribe(view -> {
            getPresenter().bankList();
        });
        // Same empty checks as the add screen. Here a loading dialog is shown before the presenter
        // is called.
        clicks(R.id.tvAdd).subscribe(view -> {
            String userName = etUserName.getText().toString().trim();
            String bankSum = tvBankSum.getText().toString().trim();
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(bankSum) || TextUtils.isEmpty(bankId)) {
                ToastUtil.showToast("所以资料都要填写");
                return;
            }
            showLoadingDialog();
            getPresenter().setBankId(bankId);
            getPresenter().setName(userName);
            getPresenter().setCardNum(bankSum);
            // The card's own id is passed along with the edited values, so updateBankCard can tell
            // which saved card to change.
            getPresenter().setId(bankBean.id);
            getPresenter().updateBankCard();
        });
    }


    /**
     * Replaces the shown bank name and bankId with the chosen entry; the holder name and card
     * number are left as they are.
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
