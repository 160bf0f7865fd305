/*
 * Drives the add-bank-card screen. bankList fetches the bank choices and hands them to the view,
 * while addBankCard submits the name, card number and bank id held in fields. Those fields are
 * filled only through the setters, so the view must call all three before addBankCard or null
 * values are sent. On failure, both requests close the loading dialog and show the error message.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class AddBankCardPresent extends BasePresent<AddBankCardActivity> {

    /**
     * Filled by AddBankCardPresent_MembersInjector, and it must be set before either request runs.
     */
    @Inject
    public DataManager dataManager;
    private String name;
    private String cardNum;
    private String bankId;

    public void bankList() {
        add(dataManager.bankList().compose(deliverFirst()).subscribe(
                getSubscribe((view, response) -> {
                    view.getBankData(response.data);
                    view.closeLoadingDialog();
                }, (view, throwable) -> {
                    view.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));

    }

    public void addBankCard() {
        add(dataManager.addBankCard(name, cardNum, bankId).compose(deliverFirst()).subscribe(
                getSubscribe((view, response) -> {
                    ToastUtil.showToast("银行卡添加成功!");
                    view.finish();
                    view.closeLoadingDialog();
                }, (view, throwable) -> {
                    view.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));

    }


    public void setName(String name) {
        this.name = name;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
