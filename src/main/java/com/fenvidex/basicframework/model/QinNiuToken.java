/*
 * Gson model pairing a domain with a token; absent JSON keys leave either one null.
 */
package com.fenvidex.basicframework.model;

import com.google.gson.annotations.SerializedName;

public class QinNiuToken {

    @SerializedName("domain")
   public String domain;
    @SerializedName("token")
   public String token;
}
