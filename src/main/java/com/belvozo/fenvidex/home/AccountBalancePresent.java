/*
 * Supplies each page of balance-detail rows for the list screen by fetching that page and
 * reshaping the result.
 */
package com.belvozo.fenvidex.home;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.BalanceBean;

import java.util.List;

import rx.Observable;

/**
 * 作用描述 账户余额明细
 *
 */
public class AccountBalancePresent extends BaseListPresent<BalanceBean.BalanceBeanItem, AccountBalanceActivity> {

    @Override
    public Observable<Response<List<BalanceBean.BalanceBeanItem>>> getListData(int pageNum) {
        // The page number is sent as a string, so 3 becomes "3"; the mapped Response keeps the
        // server code and message but carries only data.data.rows as its list.
        return dataManager.balanceDetial("" + pageNum)
                .map(data -> {
                    return new Response<>(data.code, data.message, data.data.rows);
                });
    }
}
