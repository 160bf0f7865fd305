/*
 * Gson model returned after paying a deposit, holding the order number and the deposit amount as
 * Strings.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付保证金返回信息
 */

public class PayMarginBean implements Serializable{
    @SerializedName(value = "orderNo")
    public String orderNo;
    @SerializedName(value = "depositAmount")
    public String depositAmount;
}
