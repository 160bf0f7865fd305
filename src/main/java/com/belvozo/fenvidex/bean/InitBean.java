/*
 * Startup settings: a download link, update notes, a version string and a phone number, plus
 * updateFlag, which Gson sets to false when its key is absent.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitBean implements Serializable {
    @SerializedName("androidDownloadUrl")public String androidDownloadUrl; //下载地址
    @SerializedName("androidUpdateContent")public String androidUpdateContent;//更新内容
    @SerializedName("androidVersion")public String androidVersion;// 版本
    @SerializedName("kefuTel")public String kefuTel;// 客服电话
    @SerializedName("updateFlag")public boolean updateFlag;


}
