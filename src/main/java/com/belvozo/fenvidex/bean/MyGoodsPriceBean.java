/*
 * Gson model for one of the user's quotes. It carries the goods name, the route endpoints with
 * their full addresses, and the counts of whole boxes and loose pieces, all kept as Strings except
 * status.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的报价Bean
 */

public class MyGoodsPriceBean implements Serializable{
    @SerializedName(value = "id")
    public String id;
    /**
     * Held as a String although the codes are numbers, so compare it against "1", "2" and so on
     * rather than against ints.
     */
    @SerializedName(value = "priceStatus")
    public String priceStatus;// '报价状态,1报价中 2锁定  3价格取消  4拒绝 5选中 6物流成交 7物流异常 8物流完成',
    @SerializedName(value = "goodsName")
    public String goodsName;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "zxNum")
    public String zxNum;//整箱数
    @SerializedName(value = "sjNum")
    public String sjNum;//散件数
    /**
     * A separate int from priceStatus, and 0 when the key is absent. Nothing in this class ties
     * the two fields together.
     */
    @SerializedName(value = "status")
    public int status;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "destination")
    public String destination;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "departureAddress")
    public String departureAddress;
    @SerializedName(value = "destinationAddress")
    public String destinationAddress;

}
