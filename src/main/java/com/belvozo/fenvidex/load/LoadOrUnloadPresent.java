/*
 * Keeps four loader-list filters, departure, destination, keyword and salary, through plain
 * setters and sends them with the page number whenever the base list asks for a page. The setters
 * do not reload anything, so callers set the filters first and then trigger a request.
 */
package com.belvozo.fenvidex.load;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.Response;
import com.belvozo.fenvidex.bean.FoundUnloadBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 找装卸工
 */
public class LoadOrUnloadPresent extends BaseListPresent<FoundUnloadBean.FoundUnloadBeanRows, LoadOrUnloadActivity> {
    @Inject
    public DataManager dataManager;

    private String departureId;
    private String destinationId;
    private String keywords;
    private String salary;

    @Override
    public Observable<Response<List<FoundUnloadBean.FoundUnloadBeanRows>>> getListData(int page) {
        // The page goes as text and unset filters as null. The map keeps code and message and
        // replaces the paged data with its rows list.
        return dataManager.searchLoader(page + "", departureId, destinationId, keywords, salary)
                .map(response -> new Response<>(response.code, response.message, response.data.rows));
    }

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
