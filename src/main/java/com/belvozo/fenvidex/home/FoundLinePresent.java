/*
 * Supplies pages of route search results for a list screen, filtered by departure, destination,
 * keywords, route phone and company name held on this presenter. Callers set those filters through
 * the setters or reset them with clearString, and the base list class then calls getListData with
 * a page number. Each call reads the current login token, passes the page and filters to
 * DataManager.searchRoute, and turns the reply into the list-of-rows form the base class expects.
 */
package com.belvozo.fenvidex.home;

import android.text.TextUtils;

import com.fenvidex.basicframework.base.list.BaseListPresent;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;
import com.belvozo.fenvidex.bean.FoundLineBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FoundLinePresent extends BaseListPresent<FoundLineBean.FoundLineBeanRows,FoundLineActivity>{
    @Inject
    public DataManager dataManager;
    /**
     * These filter values are sent with every search, and they stay null until a setter or
     * clearString assigns them.
     */
    private String departureId;
    private String destinationId;
    private String keywords;
    private String routeTel;
    private String companyName;
    private String token;

    @Override
    public Observable<Response<List<FoundLineBean.FoundLineBeanRows>>> getListData(int page) {

        UserInfo userInfo= UserManager.getInstance().getUserInfo();

        // A missing user and a blank token both send an empty string, so the request never carries
        // a null token.
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.token)){
            token=userInfo.token;
        }else {
            token="";
        }

        // The page number goes as text, so page 2 becomes "2"; the reply keeps its code and
        // message and passes on only its rows list.
        return this.dataManager.searchRoute(page+"",departureId,destinationId,keywords,routeTel,companyName,token).map((Response<FoundLineBean> apiResponse)->
                new Response<List<FoundLineBean.FoundLineBeanRows>>(apiResponse.code,apiResponse.message,apiResponse.data.rows));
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

    public String getRouteTel() {
        return routeTel;
    }

    public void setRouteTel(String routeTel) {
        this.routeTel = routeTel;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Sets every filter to an empty string rather than null, so the next search sends blanks for
     * all five.
     */
    public void clearString() {
        this.departureId="";
        this.destinationId="";
        this.keywords="";
        this.companyName="";
        this.routeTel="";
    }
}
