/*
 * Feeds a tabbed, paged list of MyPriceBean rows by turning the tab index into a type code and
 * asking the inherited dataManager for that page.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.list.BaseTabListPresent;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.MyPriceBean;

import java.util.List;

import rx.Observable;

public class MyPricePresent extends BaseTabListPresent<MyPriceBean, MyPriceActivity> {


    @Override
    public Observable<Response<List<MyPriceBean>>> getListData(int page, int tab) {
        // 第一个标签页查类型2，其余查类型1
        int type=1;
        if(tab==0){
            type=2;
        }
        // Both values are sent as decimal strings, so page 3 on tab 0 becomes myPrice("3","2").
        return dataManager.myPrice(page+"",type+"");
    }

}
