/*
 * Gson model of a vehicle registered by the user. Every field is a String, including ones that
 * hold sizes such as carLength, shippingTon and volume, so callers must parse them and expect null
 * when a key is missing.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的车辆Bean
 */

public class MyCarBean implements Serializable {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "carNumber")
    public String carNumber;

    @SerializedName(value = "carType")
    public String carType;

    @SerializedName(value = "carLength")
    public String carLength;

    @SerializedName(value = "shippingTon")
    public String shippingTon;

    @SerializedName(value = "volume")
    public String volume;

    @SerializedName(value = "carImg")
    public String carImg;

    @SerializedName(value = "linkPhone")
    public String linkPhone;

    /**
     * Kept as the raw string from the JSON, with no date parsing here.
     */
    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "userId")
    public String userId;

    @SerializedName(value = "name")
    public String name;
}
