/*
 * Holds one advertisement entry as Gson reads it, with each field filled from the JSON key named
 * in its annotation.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdList implements Serializable {
    @SerializedName("createUser") public int createUser;
    @SerializedName("dbName") public String dbName;
    @SerializedName("districtId") public int districtId;
    @SerializedName("id")public int id;
    @SerializedName("img")public String img; //图片链接
}
