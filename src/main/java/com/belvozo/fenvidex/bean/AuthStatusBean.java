/*
 * Wraps a response made of a string code and a nested data object whose string fields describe the
 * identity, company and vehicle documents on file. Gson fills the outer object first and then
 * builds dataBean from the "data" key.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthStatusBean implements Serializable {
    @SerializedName("code") public String code;
    /**
     * Null when the JSON carries no "data" object, so check it before reading any document field.
     */
    @SerializedName("data") public dataBean data;

    /**
     * Has only string fields, so ids, numbers and image references all arrive exactly as the
     * server sends them.
     */
    public class dataBean{
        @SerializedName("areaId") public String areaId;
        @SerializedName("businessLicense") public String businessLicense;
        @SerializedName("cargoPolicy") public String cargoPolicy;
        @SerializedName("companyImg") public String companyImg;
        @SerializedName("companyName") public String companyName;
        @SerializedName("creditCode") public String creditCode;
        @SerializedName("driverLicense") public String driverLicense;
        @SerializedName("idCardNumber") public String idCardNumber;
        @SerializedName("idcardBackImg") public String idcardBackImg;
        @SerializedName("idcardFrontImg") public String idcardFrontImg;
        @SerializedName("linkPhone") public String linkPhone;
        @SerializedName("realName") public String realName;
        @SerializedName("runRecord") public String runRecord;
        @SerializedName("vehicleLicense") public String vehicleLicense;
    }

}
