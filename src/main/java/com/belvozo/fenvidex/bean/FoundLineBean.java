/*
 * Route search results: each row gives a company name, start and end places, an image, a phone
 * number and a creation time, all as strings. rows stays null if the key is absent.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundLineBean {
    @SerializedName("rows") public List<FoundLineBeanRows> rows;
    public class FoundLineBeanRows{
        @SerializedName("companyName")public String companyName;//公司名称
        @SerializedName("createTime")public String createTime;//创建时间
        @SerializedName("departure")public String departure;//始发地
        @SerializedName("destination")public String destination;//目的地
        @SerializedName("id")public String id;//线路id
        @SerializedName("routeImg")public String routeImg;//图片
        @SerializedName("routeTel")public String routeTel;//电话号码
    }
}
