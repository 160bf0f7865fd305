/*
 * Supplies pages of withdrawal records to the list screen by passing the page number to
 * dataManager.myWithdrawRecord.
 */
package com.belvozo.fenvidex.bank;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.WithdrawalRecordBean;

import java.util.List;

import rx.Observable;

public class WithdrawalRecordPresent extends BaseListPresent<WithdrawalRecordBean, WithdrawalRecordActivity> {

    @Override
    public Observable<Response<List<WithdrawalRecordBean>>> getListData(int page) {
        // The page number is sent as a string, so page 2 becomes "2".
        return dataManager.myWithdrawRecord(page+"");
    }
}
