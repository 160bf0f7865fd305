/*
 * A chosen location's province, city and area ids and names, plus a marker for where the location
 * came from.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {

    @SerializedName("areaId") public String areaId;
    @SerializedName("areaName")public String areaName;
    @SerializedName("cityId") public String cityId;
    @SerializedName("cityName")public String cityName;
    @SerializedName("provinceId")public String provinceId;
    @SerializedName("provinceName")public String provinceName;

    public static final int LOCATION_IP = 0;
    public static final int LOCATION_MAP = 1;

    /**
     * Starts as LOCATION_IP. City keeps its implicit no-arg constructor, so Gson keeps this
     * default when the JSON has no locationFrom key.
     */
    @SerializedName("locationFrom")
    public int locationFrom = LOCATION_IP;

}
