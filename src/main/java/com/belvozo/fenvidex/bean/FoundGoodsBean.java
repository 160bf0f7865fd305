/*
 * Goods search results: rows holds one object per listing, and each object carries route, vehicle,
 * freight, size and contact fields as strings.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundGoodsBean {
    @SerializedName("rows") public List<FoundGoodsBeanRows> rows;
    public class FoundGoodsBeanRows{
        @SerializedName("carLength")public String  carLength;//车长
        @SerializedName("carType")public String  carType;//车型
        @SerializedName("createTime")public String  createTime;//发布时间
        @SerializedName("departure")public String  departure;//发车地点
        @SerializedName("destination")public String  destination;//目的地点
        @SerializedName("freight")public String  freight;//运费
        @SerializedName("headImg")public String  headImg;//头像
        @SerializedName("id")public String  id;//货源id
        @SerializedName("linkPhone")public String  linkPhone;//电话
        /**
         * Unlike the string fields around it, price is a boolean, so the JSON must send true or
         * false; a missing key leaves it false.
         */
        @SerializedName("price")public boolean price;
        @SerializedName("publishTime")public String  publishTime;//发布时间
        @SerializedName("volume")public String  volume;//体积
        @SerializedName("weigh")public String  weigh;//重量
    }
}
