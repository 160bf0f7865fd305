/*
 * Gson model of the order detail screen, built from four nested parts. orderInfo holds payment
 * data, goodsInfo the shipment, goodsTrackInfo the list of tracking steps, and driverInfo the
 * driver. It extends OrderDetailsItem, so the same object also carries a screen-state Type that is
 * set through setType.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsBean extends OrderDetailsItem{
    @SerializedName(value = "orderInfo")
    public orderInfos orderInfo;
    @SerializedName(value = "goodsTrackInfo")
    public List<goodsTrackInfos> goodsTrackInfo;
    @SerializedName(value = "goodsInfo")
    public goodsInfos goodsInfo;
    @SerializedName(value = "driverInfo")
    public driverInfos driverInfo;
    @SerializedName(value = "madanInfo")
    public String madanInfo;
    /**
     * The nested classes are inner, not static, so building one in code needs an enclosing
     * instance, for example bean.new orderInfos().
     */
    public class orderInfos {
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value ="goodsId")
        public String goodsId;
        @SerializedName(value ="orderNo")
        public String orderNo;
        @SerializedName(value ="amount")
        public String amount;
        @SerializedName(value ="depositAmount")
        public String depositAmount;
        @SerializedName(value ="driverUserId")
        public String driverUserId;
        /**
         * Here status is an int, while goodsInfos below holds its status as a String.
         */
        @SerializedName(value ="status")
        public int status;
        @SerializedName(value ="createTime")
        public String createTime;
        @SerializedName(value ="payment")
        public String payment;
        @SerializedName(value ="payWay")
        public String payWay;
        @SerializedName(value ="goodsUserId")
        public String goodsUserId;
    }

    /**
     * Full goods record shown in the detail view. It repeats the route, vehicle, payment and
     * shipping fields, and each way is sent as both a code field and a name field.
     */
    public class goodsInfos {
        @SerializedName(value ="id")
        public String id;
        @SerializedName(value ="goodsImg")
        public String goodsImg;
        @SerializedName(value ="goodsName")
        public String goodsName;
        @SerializedName(value ="departure")
        public String departure;
        @SerializedName(value ="destination")
        public String destination;
        @SerializedName(value ="carType")
        public String carType;
        @SerializedName(value ="carLength")
        public String carLength;
        /**
         * A String, unlike orderInfos.status, so the two are compared in different ways.
         */
        @SerializedName(value ="status")
        public String status;
        @SerializedName(value ="volume")
        public String volume;
        @SerializedName(value ="weigh")
        public String weigh;
        @SerializedName(value ="remarks")
        public String remarks;
        @SerializedName(value ="departureAddress")
        public String departureAddress;
        @SerializedName(value ="destinationAddress")
        public String destinationAddress;
        @SerializedName(value ="createTime")
        public String createTime;
        @SerializedName(value ="publishTime")
        public String publishTime;
        @SerializedName(value ="effectTime")
        public String effectTime;
        @SerializedName(value ="freight")
        public String freight;
        @SerializedName(value ="linkMan")
        public String linkMan;
        @SerializedName(value ="linkPhone")
        public String linkPhone;
        @SerializedName(value ="payWay")
        public String payWay;
        @SerializedName(value ="payWayName")
        public String payWayName;
        @SerializedName(value ="shippingWay")
        public String shippingWay;
        @SerializedName(value ="shippingWayName")
        public String shippingWayName;
    }

    /**
     * One tracking step: an id, a remark and the time it was recorded.
     */
    public class goodsTrackInfos {
        @SerializedName(value ="id")
        public String id;
        @SerializedName(value ="remarks")
        public String remarks;
        @SerializedName(value ="createTime")
        public String createTime;
    }

    /**
     * payWay also appears here, and in orderInfos and goodsInfos, as a separate field. Nothing in
     * this class keeps the three in step.
     */
    public class driverInfos{
        @SerializedName(value ="id")
        public String id;
        @SerializedName(value ="realName")
        public String realName;
        @SerializedName(value ="createTime")
        public String createTime;
        @SerializedName(value ="linkPhone")
        public String linkPhone;
        @SerializedName(value ="payWay")
        public String payWay;
    }
}
