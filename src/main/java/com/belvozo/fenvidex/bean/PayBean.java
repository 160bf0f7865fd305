/*
 * Gson model holding only the int status of a payment, which is 0 when the key is missing.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayBean implements Serializable{
    @SerializedName(value = "status")
    public int status;
}
