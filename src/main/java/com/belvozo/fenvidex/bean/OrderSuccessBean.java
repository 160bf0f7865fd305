/*
 * Gson model of the reply after an order is submitted: the order number, the amount and a name.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *订单提交成功返回
 */

public class OrderSuccessBean implements Serializable{
    @SerializedName(value = "orderNo")
    public String orderNo;
    @SerializedName(value = "amount")
    public String amount;
    @SerializedName(value = "name")
    public String name;

}
