/*
 * Driver profile details read by Gson from JSON keys of the same names; every field is a string
 * and stays null when its key is missing.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class AuthDriverBean {
    @SerializedName("headImg") public String headImg;
    @SerializedName("linkPhone") public String linkPhone;
    @SerializedName("name") public String name;
    @SerializedName("carNumber") public String carNumber;
    @SerializedName("carImg") public String carImg;
    @SerializedName("desc")   public String desc;


}
