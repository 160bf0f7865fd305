/*
 * Backs the freight-search list screen and its filter popup. The eight filter strings start null
 * and are changed only through the setters. Every call to getListData reads their current values,
 * so a refresh after changing a setter requests results for the new filter. dictList loads the
 * options for one dictionary type and hands them to the fragment's popup.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.bean.FoundSingleBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FoundSinglePresent extends BaseListPresent<FoundSingleBean.FoundSingleBeanRows,FoundSingleFragment> {
    @Inject
    public DataManager dataManager;

    /**
     * Filter values sent unchanged to searchPindan; an unset one goes as null.
     */
    String departureId;
    String destinationId;
    String keywords;
    String shippingWay;
    String weigh;
    String volume;
    String shippingTimeBegin;
    String shippingTimeEnd;


    /**
     * Sends the page number as a decimal string (page 2 becomes "2") with all filters. The server
     * reply holds its rows one level down in data.data.rows, so map builds a new Response that
     * keeps code and message and carries only that rows list. This is the flat shape the list base
     * class is typed for.
     */
    @Override
    public Observable<Response<List<FoundSingleBean.FoundSingleBeanRows>>> getListData(int page) {
        return dataManager.searchPindan(page + "",departureId,destinationId,keywords,shippingWay,weigh,volume,shippingTimeBegin,shippingTimeEnd)
                .map(data ->  new Response<>(data.code,data.message,data.data.rows));
    }

    /**
     * Fetches the entries of one dictionary type and opens the selection popup with them.
     * deliverFirst() passes the first result or error to the fragment once a fragment is attached.
     * Both outcomes close the loading dialog, so a caller that showed one before this call sees it
     * closed either way.
     */
    public void dictList(String dictType){
        add(dataManager.dictList(dictType).compose(deliverFirst())
                .subscribe(getSubscribe((fragment, list) -> {
                    fragment.showSinglePop(list);
                    fragment.closeLoadingDialog();
                }, (fragment,error) -> {
                    ToastUtil.showToast(error.msg);
                    fragment.closeLoadingDialog();
                })));
    }

    public String getDepartureId() {
        return departureId;
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }

    public String getWeigh() {
        return weigh;
    }

    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShippingTimeBegin() {
        return shippingTimeBegin;
    }

    public void setShippingTimeBegin(String shippingTimeBegin) {
        this.shippingTimeBegin = shippingTimeBegin;
    }

    public String getShippingTimeEnd() {
        return shippingTimeEnd;
    }

    public void setShippingTimeEnd(String shippingTimeEnd) {
        this.shippingTimeEnd = shippingTimeEnd;
    }
}
