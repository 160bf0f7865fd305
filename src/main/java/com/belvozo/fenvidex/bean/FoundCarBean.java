/*
 * Vehicle search results: Gson maps each JSON object in rows to one FoundCarBeanRows.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundCarBean {
   @SerializedName("rows") public List<FoundCarBeanRows> rows;
    public class FoundCarBeanRows{
        @SerializedName("address")public String address;
        @SerializedName("area") public String area;
        @SerializedName("createTime")public String createTime;
        @SerializedName("headImg")public String headImg;
        /**
         * height, ton, lag and lng are all strings, so numeric use needs parsing and has to cope
         * with null or empty values.
         */
        @SerializedName("height")public String height;
        @SerializedName("id")public String id;
        @SerializedName("lag")public String lag;
        @SerializedName("lng")public String lng;
        @SerializedName("name")public String name;
        @SerializedName("tel")public String tel;
        @SerializedName("ton")public String ton;
    }
}
