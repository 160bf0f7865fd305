/*
 * Home screen response built on BaseInfo: ad, delivery, goods, notice and route lists plus two
 * strings, each filled by Gson from its key.
 */
package com.belvozo.fenvidex.bean;

import com.fenvidex.basicframework.model.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseInfo implements Serializable {
    @SerializedName("adList") public List<AdList> adList;
    @SerializedName("appNum") public String appNum;
    /**
     * Each list is null rather than empty when its key is missing, so check it before iterating.
     */
    @SerializedName("deliveryList") public List<DeliveryList> deliveryList;
    @SerializedName("goodsList") public List<GoodsList> goodsList;
    @SerializedName("kefuTel") public String kefuTel; //客服电话
    @SerializedName("noticeList") public List<NoticeList> noticeList;
    @SerializedName("routeList") public List<RouteList> routeList;

}
