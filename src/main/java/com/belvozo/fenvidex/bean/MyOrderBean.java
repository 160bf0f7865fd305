/*
 * Gson model of one order row in the user's order list. It bundles the order ids and number, a
 * copy of the goods data (name, car type, volume, weigh, car length, image), the route, the driver
 * and contact details, and the status code. The money and measure fields are Strings.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的订单的Bean
 */

public class MyOrderBean implements Serializable{

    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "goodsUserId")
    public String goodsUserId;
    @SerializedName(value = "goodsId")
    public String goodsId;
    @SerializedName(value = "orderNo")
    public String orderNo;
    @SerializedName(value = "goodsName")
    public String goodsName;
    @SerializedName(value = "carType")
    public String carType;
    @SerializedName(value = "volume")
    public String volume;
    @SerializedName(value = "weigh")
    public String weigh;
    @SerializedName(value = "carLength")
    public String carLength;
    /**
     * A boolean that is false when the key is missing.
     */
    @SerializedName(value = "flag")
    public boolean flag;
    @SerializedName(value = "amount")
    public String amount;
    @SerializedName(value = "goodsImg")
    public String goodsImg;
    @SerializedName(value = "createTime")
    public String createTime;
    /**
     * lag and lng are both kept as Strings, so any use as numbers needs parsing.
     */
    @SerializedName(value = "lag")
    public String lag;
    @SerializedName(value = "lng")
    public String lng;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "destination")
    public String destination;
    @SerializedName(value = "driverUserId")
    public String driverUserId;
    @SerializedName(value = "linkMan")
    public String linkMan;
    @SerializedName(value = "linkPhone")
    public String linkPhone;
    /**
     * An int that is 0 when the key is missing. 0 is also the code for unpaid, so a missing status
     * cannot be told apart from an unpaid order.
     */
    @SerializedName(value = "status")
    //订单状态 0未付款 1已付款,2已提货,3已拒绝,4 已发货,5已取消,6已申请退款
    public int status;
}
