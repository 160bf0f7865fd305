/*
 * Gson model of one warehouse. Unlike most beans here it does not implement Serializable, so Java
 * serialization of it fails as it stands.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的仓库Bean
 */

public class MyHouseBean {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "img")
    public String img;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "address")
    public String address;
    @SerializedName(value = "leader")
    public String leader;
    @SerializedName(value = "tel")
    public String tel;
    /**
     * A String, so its unit and format are whatever the JSON supplies.
     */
    @SerializedName(value = "space")
    public String space;  //面积

}
