/*
 * One delivery entry from the home response, with contact details and an image link.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryList implements Serializable {
    @SerializedName("createTime") public String createTime;
    @SerializedName("createUser") public int createUser;
    @SerializedName("dbName") public String dbName;
    @SerializedName("deliveryName")public String deliveryName;
    @SerializedName("id")public int id;
    @SerializedName("img")public String img; //图片链接
    /**
     * isRecommend, isTop and limit are ints rather than booleans, so Gson expects numbers for them
     * and leaves 0 when they are absent.
     */
    @SerializedName("isRecommend")public int isRecommend;
    @SerializedName("isTop")public int isTop;
    @SerializedName("limit")public int limit;
    @SerializedName("linkMan")public String linkMan;
    @SerializedName("linkTel")public String linkTel;

}
