/*
 * Gson model of the WeChat Pay reply, holding only the prepayid needed to start the payment.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付返回
 */

public class WxPayBean implements Serializable{
    @SerializedName(value = "prepayid")
    public String prepayid;
}
