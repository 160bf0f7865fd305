/*
 * Supplies paged rows for a car search list. The activity stores search filters through the
 * setters, and getListData sends the current filter values with every page request, so a filter
 * changed between loads applies to the pages fetched after it. The injected DataManager makes the
 * request, and the reply is reshaped into a Response that carries only the row list.
 */
package com.belvozo.fenvidex.car;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.FoundCarBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FoundCarPresent extends BaseListPresent<FoundCarBean.FoundCarBeanRows, FoundCarActivity> {
    @Inject
    public DataManager dataManager;

    private String departureId;
    private String destinationId;
    private String keywords;
    private String ton;
    private String height;

    /**
     * Converts the page number to text (page 3 is sent as "3"), keeps the reply's code and
     * message, and replaces its payload with just its rows.
     */
    @Override
    public Observable<Response<List<FoundCarBean.FoundCarBeanRows>>> getListData(int page) {
        return dataManager.searchScraper(page + "", departureId, destinationId, keywords, ton, height)
                .map(response -> new Response<>(response.code, response.message, response.data.rows));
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

    public String getTon() {
        return ton;
    }

    public void setTon(String ton) {
        this.ton = ton;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
