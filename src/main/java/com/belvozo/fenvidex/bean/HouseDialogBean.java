/*
 * A label and id pair, both strings, read from JSON by Gson.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class HouseDialogBean {
    @SerializedName("label") public String label;
    @SerializedName("id")public  String id;
}
