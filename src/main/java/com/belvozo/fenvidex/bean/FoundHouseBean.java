/*
 * Search results for sites: each row gives name, address, area, size, leader, phone, image and
 * coordinates, all as strings read by Gson.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundHouseBean {
    @SerializedName("rows") public List<FoundHouseBeanRows> rows;
    public class FoundHouseBeanRows{
        @SerializedName("address")public String address;//地址
        @SerializedName("area")public String area;//地区
        @SerializedName("createTime")public String createTime;//创建时间
        @SerializedName("id")public String id;//ID
        @SerializedName("img")public String img;//图片
        /**
         * The coordinates come as two separate strings and must be parsed before any numeric or
         * map use.
         */
        @SerializedName("lag")public String lag;//纬度
        @SerializedName("leader")public String leader;//负责人
        @SerializedName("lng")public String lng;//经度
        @SerializedName("name")public String name;//名称
        @SerializedName("space")public String space;//占地面积
        @SerializedName("tel")public String tel;//电话号
    }
}
