/*
 * Search results for people: each row gives a name, phone, area, work address, coordinates, pay
 * and creation time, all as strings.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundUnloadBean {
    @SerializedName("rows")public List<FoundUnloadBeanRows> rows;
    public class FoundUnloadBeanRows{
        @SerializedName("address")public String address;//工作地址
        @SerializedName("area")public String area;//所在地区
        @SerializedName("createTime")public String createTime;//创建时间
        @SerializedName("headImg")public String headImg;//头像
        @SerializedName("id")public String id;//id
        @SerializedName("lag")public String lag;//纬度
        @SerializedName("lng")public String lng;//经度
        @SerializedName("mobile")public String mobile;//电话号
        @SerializedName("name")public String name;//姓名
        /**
         * salary is a string, so it can hold text as well as digits and needs parsing before any
         * arithmetic.
         */
        @SerializedName("salary")public String salary;//价格
    }
}
