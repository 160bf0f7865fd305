/*
 * Loads pages of the user's bank cards for BankActivity and deletes one card by the id held in its
 * field. After a successful delete it posts a BankEvent, which BankActivity handles by refreshing
 * its list.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.event.BankEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class BankPresent extends BaseListPresent<MyBankBean, BankActivity> {

    private String id;

    @Override
    public Observable<Response<List<MyBankBean>>> getListData(int pager) {
        // The page number is sent as a string, so page 2 becomes "2".
        return dataManager.myBankCard("" + pager);
    }

    public void deleteBankCard() {
        add(dataManager.deleteBankCard(id).compose(deliverFirst()).subscribe(
                getSubscribe((view, response) -> {
                    ToastUtil.showToast("银行卡删除成功!");
                    EventBus.getDefault().post(new BankEvent());
                    view.closeLoadingDialog();
                }, (view, throwable) -> {
                    view.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));

    }

    /**
     * Must be called before deleteBankCard, which sends whatever id is stored here.
     */
    public void setId(String id) {
        this.id = id;
    }
}
