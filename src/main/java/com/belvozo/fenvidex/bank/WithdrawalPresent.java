/*
 * Drives the withdrawal screen: it loads the user's bank cards and balance for the view, and
 * submits a withdrawal request built from a card id and an amount stored earlier. Each request
 * goes through dataManager and is delivered to the attached WithdrawalActivity through
 * deliverFirst. Success and failure both close the view's loading dialog, and a failure also shows
 * the error's msg as a toast. setBankId and setAmount must be called before addWithdraw, because
 * addWithdraw sends whatever those fields hold, null included.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class WithdrawalPresent extends BasePresent<WithdrawalActivity> {
    /**
     * Assigned by WithdrawalPresent_MembersInjector and still null until that injection has run.
     */
    @Inject public DataManager dataManager;
    String bankId;
    String amount;

    public void myBankCard(){
        add(dataManager.myBankCard("")
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (ac, response) -> {
                            // no cards yet: send the user to add one
                            if(response.data==null||response.data.size()==0){
                                // The early return skips getBankData, so the view never receives
                                // an empty or null list, but the loading dialog is still closed
                                // first.
                                ToastUtil.showToast("暂无银行卡,请添加银行卡！");
                                PageUtil.launchActivity(ac, AddBankCardActivity.class);
                                ac.closeLoadingDialog();
                                return;
                            }
                            ac.getBankData(response.data);
                            ac.closeLoadingDialog();
                        }, (ac, throwable) -> {
                            ac.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        }
                )));
    }
    public void  getUserInfo(){
        add(dataManager.getUserInfo()
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (ac, data) -> {
                            // Only the balance is passed to the view; the other user info is
                            // ignored here.
                            ac.getBalance(data.balance);
                            ac.closeLoadingDialog();
                        }, (ac, throwable) -> {
                            ac.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        }
                )));
    }
    public void addWithdraw(){
        add(dataManager.addWithdraw(this.bankId,this.amount)
                .compose(deliverFirst())
                .subscribe(getSubscribe(
                        (ac, data) -> {
                            ToastUtil.showToast("提现申请成功!");
                            PageUtil.launchActivity(ac,WithdrawalRecordActivity.class);
                            ac.closeLoadingDialog();
                            // Finishing after launching the record screen removes the form from
                            // the back stack, so pressing back on the record list does not return
                            // to it.
                            ac.finish();
                        }, (ac, throwable) -> {
                            ac.closeLoadingDialog();
                            ToastUtil.showToast(throwable.msg);
                        }
                )));
    }
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
