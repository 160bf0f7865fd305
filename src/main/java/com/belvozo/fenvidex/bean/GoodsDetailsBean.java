/*
 * Full detail of one goods listing as Gson reads it. It adds route, vehicle, payment, shipping,
 * quote and count fields to whatever GoodsDetailsItem declares. The payWay and shippingWay codes
 * arrive together with their display names in payWayName and shippingWayName, so no lookup table
 * is needed here.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailsBean extends GoodsDetailsItem {
    @SerializedName("carLength") public String carLength;//车长
    @SerializedName("carType") public String carType;//用车类型
    @SerializedName("createTime") public String createTime;//发布时间
    @SerializedName("departure") public String departure;//出发城市
    @SerializedName("departureAddress") public String departureAddress;//出发地址
    @SerializedName("destination") public String destination;//目的城市
    @SerializedName("destinationAddress") public String destinationAddress;//目的地址
    @SerializedName("effectTime") public String effectTime;//发布生效时间
    /**
     * flag and price are the only boolean fields; both read false when their keys are missing.
     */
    @SerializedName("flag") public boolean flag;//是否是当前用户的货源信息
    @SerializedName("freight") public String freight;//运费
    @SerializedName("goodsImg") public String goodsImg;//货物图片
    @SerializedName("goodsName") public String goodsName;//货物名称
    @SerializedName("id") public String id;//货源id
    @SerializedName("linkMan") public String linkMan;//联系人
    @SerializedName("linkPhone") public String linkPhone;//联系电话
    @SerializedName("payWay") public String payWay;//支付方式
    @SerializedName("payWayName") public String payWayName;//支付名称
    @SerializedName("price") public boolean price;//是否存在报价信息
    @SerializedName("publishTime") public String publishTime;//发布生效时间
    /**
     * quotedPrice and quotedTime are strings and stay null when the JSON omits them.
     */
    @SerializedName("quotedPrice") public String quotedPrice;//报价
    @SerializedName("quotedTime") public String quotedTime;//报价时间
    @SerializedName("remarks") public String remarks;//备注
    @SerializedName("shippingWay") public String shippingWay;//运输方式
    @SerializedName("shippingWayName") public String shippingWayName;//运输名称
    /**
     * sjNum and zxNum are counts kept as strings, so parse them before comparing or adding.
     */
    @SerializedName("sjNum") public String sjNum;//司机数
    /**
     * The only int field here, so Gson expects a number and gives 0 when the key is missing.
     */
    @SerializedName("status") public int status;//订单状态
    @SerializedName("timeArea") public String timeArea;//时间范围
    @SerializedName("volume") public String volume;//体积
    @SerializedName("weigh") public String weigh;//重量
    @SerializedName("zxNum") public String zxNum;//咨询数

}
