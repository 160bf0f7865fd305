/*
 * Loads one page of the user's goods for the selected tab through DataManager.myGoods, passing the
 * page and the type as strings. It then stamps each returned bean with that type before handing a
 * rebuilt Response to the base tab-list presenter.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.list.BaseTabListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.MyGoodsBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class MyGoodsPresent extends BaseTabListPresent<MyGoodsBean, MyGoodsActivity> {

    @Inject
    public DataManager dataManager;

    @Override
    public Observable<Response<List<MyGoodsBean>>> getListData(int pageNo, int tab) {
        // tabs are 0-based, the goods type is 1-based
        final int type = tab + 1;
        return dataManager.myGoods(pageNo + "", type + "").map(new Func1<Response<List<MyGoodsBean>>, Response<List<MyGoodsBean>>>() {
            @Override
            public Response<List<MyGoodsBean>> call(Response<List<MyGoodsBean>> response) {
                // For example, tab 1 gives type 2, and every bean on the page gets setType(2).
                for (int i = 0; i < response.data.size(); i++) {
                    response.data.get(i).setType(type);
                }
                // Rebuilds the Response from the code, the message and the same list object, so
                // callers see the beans changed above.
                return new Response<List<MyGoodsBean>>(response.code, response.message, response.data);
            }
        });
    }
}
