/*
 * Root of the region data: a version string and the list of provinces, read by Gson.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModel {
    @SerializedName("ver") public String ver;
    @SerializedName("province") public List<Province> province;

}
