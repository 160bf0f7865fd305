/*
 * Gson model of one quote on the driver side. It links a goods id and an order id to a quoted
 * price, its validity time, the route, the vehicle and a status code.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的报价bean(司机端)
 */

public class MyPriceBean implements Serializable {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "goodsId")
    public String goodsId;
    @SerializedName(value = "orderId")
    public String orderId;
    @SerializedName(value = "name")
    public String name;
    /**
     * Uses the same code list as priceStatus in MyGoodsPriceBean, but here as an int. Comparisons
     * therefore take numbers here and strings there.
     */
    @SerializedName(value = "status")
    public int status; //'报价状态,1报价中 2锁定  3价格取消  4拒绝 5选中 6物流成交 7物流异常 8物流完成',
    @SerializedName(value = "linkPhone")
    public String linkPhone;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "destination")
    public String destination;
    /**
     * The time and the price that follow are raw Strings, not parsed into dates or numbers.
     */
    @SerializedName(value = "quotedTime")
    public String quotedTime;// 报价有效时间',
    @SerializedName(value = "quotedPrice")
    public String quotedPrice;//报价',
    @SerializedName(value = "carType")
    public String carType;
    /**
     * A String like the other vehicle fields, not a number.
     */
    @SerializedName(value = "carLength")
    public String carLength;//车长
    @SerializedName(value = "headImg")
    public String headImg;
}
