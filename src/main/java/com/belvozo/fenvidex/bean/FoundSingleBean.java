/*
 * Search results for goods orders: each row describes pickup and drop-off places, vehicle needs,
 * goods image, contact details and coordinates. Only the row class is Serializable, so a single
 * row can be passed on by itself, while the wrapper is not.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoundSingleBean {
    @SerializedName("rows")public List<FoundSingleBeanRows> rows;

    public class FoundSingleBeanRows implements Serializable{
        @SerializedName("carLength")public String carLength;//用车车长
        @SerializedName("carType")public String carType;//用车车型
        @SerializedName("createTime")public String createTime;//发布时间
        /**
         * Cities and the finer addresses and district names are kept in separate fields; nothing
         * here combines them.
         */
        @SerializedName("departure")public String departure;//始发城市
        @SerializedName("destination")public String destination;//目的城市
        @SerializedName("fromAddress")public String fromAddress;//起运地址
        @SerializedName("fromDistrictName")public String fromDistrictName;//起运地
        @SerializedName("goodsImg")public String goodsImg;//货物图片
        @SerializedName("headImg")public String headImg;//头像
        @SerializedName("id")public String id;//id
        /**
         * lag and lng are strings, so they must be parsed before any numeric use.
         */
        @SerializedName("lag")public String lag;//纬度
        @SerializedName("linkMan")public String linkMan;//联系人
        @SerializedName("linkPhone")public String linkPhone;//联系电话
        @SerializedName("lng")public String lng;//经度
        @SerializedName("toAddress")public String toAddress;//目地地址
        @SerializedName("toDistrictName")public String toDistrictName;//目的地
        @SerializedName("volume")public String volume;//货物体积
    }
}
