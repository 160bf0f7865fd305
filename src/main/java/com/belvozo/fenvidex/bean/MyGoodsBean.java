/*
 * Gson model for one demand sheet in a personal list. It adds these fields to those inherited from
 * MyGoodsItem, and Gson fills each one from the named key.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 需求单bean（个人）
 */

public class MyGoodsBean extends MyGoodsItem {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "goodsName")
    public String goodsName;

    @SerializedName(value = "goodsImg")
    public String goodsImg;

    @SerializedName(value = "departure")
    public String departure;

    @SerializedName(value = "destination")
    public String destination;

    /**
     * count is a String, so any arithmetic needs a null check and a parse first.
     */
    @SerializedName(value = "count")
    public String count;

    @SerializedName(value = "carType")
    public String carType;

    @SerializedName(value = "createTime")
    public String createTime;

}
