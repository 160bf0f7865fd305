/*
 * Gson model for one of the user's bank cards. Each field is filled from the JSON key named in its
 * annotation and stays null when that key is missing. It is Serializable, so it can be written
 * with Java serialization.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的银行卡Bean
 */

public class MyBankBean implements Serializable{
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "backUrl")
    public String backUrl;
    @SerializedName(value = "logoUrl")
    public String logoUrl;
    @SerializedName(value = "bankId")
    public String bankId;//id
    @SerializedName(value = "cardNum")
    public String cardNum;
    @SerializedName(value = "bank")
    public String bank;//银行卡名字
    @SerializedName(value = "name")
    public String name;
}
