/*
 * Drives the edit-bank-card screen. bankList loads the bank choices into the view, and
 * updateBankCard sends the card id together with the name, card number and bank id stored by the
 * setters. On success it posts a BankEvent so BankActivity reloads its list, then closes the
 * dialog and finishes the screen. On failure it closes the dialog and shows the error message.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.event.BankEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ModifyBankCardPresent extends BasePresent<ModifyBankCardActivity> {

    @Inject
    public DataManager dataManager;
    private String name;
    private String cardNum;
    private String bankId;
    /**
     * Identifies which existing card is updated. Set it with setId before updateBankCard, as with
     * the other three fields.
     */
    private String id;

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

    public void updateBankCard() {
        add(dataManager.updateBankCard(id, name, cardNum, bankId).compose(deliverFirst()).subscribe(
                getSubscribe((view, response) -> {
                    ToastUtil.showToast("银行卡修改成功!");
                    // Posted before finish, so the list screen learns of the change while this
                    // screen closes.
                    EventBus.getDefault().post(new BankEvent());
                    view.closeLoadingDialog();
                    view.finish();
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

    public void setId(String id) {
        this.id = id;
    }
}
