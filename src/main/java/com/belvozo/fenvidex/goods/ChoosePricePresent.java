/*
 * Loads pages of price quotes for one goods entry and submits the quote the user chooses. setId
 * must be called before paging so requests target the right entry, and setPriceId must be called
 * before chosePrice. Each page response also carries sjNum and zxNum, which getListData stores as
 * a side effect so the view can read them through the getters.
 */
package com.belvozo.fenvidex.goods;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.ChooseGoodsPriceBean;

import java.util.List;

import rx.Observable;

public class ChoosePricePresent extends BaseListPresent<ChooseGoodsPriceBean.ChooseGoodsPriceBeans, ChoosePriceActivity> {
    private String id;

    private String sjSum;
    private String zxSum;

    @Override
    public Observable<Response<List<ChooseGoodsPriceBean.ChooseGoodsPriceBeans>>> getListData(int pageIndex) {
        // The page index is sent as a string. The map unwraps the nested data into a Response that
        // keeps code and message but holds only priceList, which is the list shape the base list
        // logic consumes.
        return dataManager.chosePriceList(pageIndex+"",id)
                .map(chooseGoodsPriceBeanResponse -> {
                    // Both counts are overwritten on every page load, so the getters return values
                    // from the latest response and null before the first one.
                    sjSum = chooseGoodsPriceBeanResponse.data.sjNum;
                    zxSum = chooseGoodsPriceBeanResponse.data.zxNum;

                    return new Response<>(chooseGoodsPriceBeanResponse.code, chooseGoodsPriceBeanResponse.message, chooseGoodsPriceBeanResponse.data.priceList);
                });
    }
    private String priceId;
    public void chosePrice(){
        // deliverFirst hands the result to the view once it is attached. Success and failure both
        // close the loading dialog, and failure also shows the error's msg as a toast.
        add(dataManager.chosePrice(priceId)
                .compose(this.deliverFirst())
                .subscribe(getSubscribe((v, response) -> {
                    v.openOrderSucessful(response);
                    v.closeLoadingDialog();
                }, (v, throwable) -> {
                    v.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                })));
    }

    public String getSjSum() {
        return sjSum;
    }

    public String getZxSum() {
        return zxSum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }
}
