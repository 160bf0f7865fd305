/*
 * Detail of one site, with address, image, leader, phone, size and coordinates as strings. flag is
 * a boolean and status an int, so Gson gives false and 0 when their keys are missing.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class HouseDetailsBean {
    @SerializedName("address")  public String address;
    @SerializedName("flag")  public boolean flag;
    @SerializedName("id")   public String id;
    @SerializedName("img")     public String img;
    @SerializedName("lag")     public String lag;
    @SerializedName("leader")     public String leader;
    @SerializedName("lng")     public String lng;
    @SerializedName("name")     public String name;
    @SerializedName("space")     public String space;
    @SerializedName("status")    public int status;
    @SerializedName("tel")     public String tel;

}
