/*
 * For each page number the base list presenter asks for, fetches that page from
 * DataManager.myHouse, passing the number as a decimal string.
 */
package com.belvozo.fenvidex.house;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.MyHouseBean;

import java.util.List;

import rx.Observable;

public class MyHousePresent extends BaseListPresent<MyHouseBean, MyHouseActivity> {
    @Override
    public Observable<Response<List<MyHouseBean>>> getListData(int page) {
        return dataManager.myHouse("" + page);
    }
}
