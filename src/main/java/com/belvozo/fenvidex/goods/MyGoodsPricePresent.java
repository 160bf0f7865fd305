/*
 * Fetches one page of the user's goods price entries. It converts the page number to a string for
 * DataManager.myGoodsPrice and returns that Observable unchanged. Here dataManager is the field
 * inherited from BaseListPresent.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.MyGoodsPriceBean;

import java.util.List;

import rx.Observable;

public class MyGoodsPricePresent extends BaseListPresent<MyGoodsPriceBean, MyGoodsPriceActivity> {


    @Override
    public Observable<Response<List<MyGoodsPriceBean>>> getListData(int pageNo) {
        return dataManager.myGoodsPrice(pageNo + "");
    }
}
