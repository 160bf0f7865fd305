/*
 * One goods entry from the home response, mixing listing fields with paging fields such as page,
 * start, limit, totalCount and totalSize. Numeric ids, codes and flags are ints that Gson sets to
 * 0 when absent, while freight, weight, volume and times are strings. The class is Serializable,
 * so a whole entry can be passed on.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsList implements Serializable {
    @SerializedName("carLength")public String carLength; //车长
    @SerializedName("carType")public String carType; //车型
    @SerializedName("createTime")public String createTime; //创建时间
    @SerializedName("createUser")public int createUser; //创建者
    @SerializedName("dbName")public String dbName;
    @SerializedName("departure")public String departure;  //发车地
    @SerializedName("departureAddress")public String departureAddress;  //发车地
    /**
     * departureId and destinationId are ints, while the entry's own id is a string.
     */
    @SerializedName("departureId")public int departureId;  //发车地id
    @SerializedName("destination")public String destination;  //目的地
    @SerializedName("destinationAddress")public String destinationAddress;  //目的地
    @SerializedName("destinationId") public int destinationId;  //目的地id
    @SerializedName("effectTime") public String effectTime;  //生效时间
    @SerializedName("freight") public String freight;  //运费
    @SerializedName("goodsImg") public String goodsImg;  //货物图片
    @SerializedName("goodsName") public String goodsName;  //货物名称
    @SerializedName("headImg") public String headImg;  //头像
    @SerializedName("id") public String id;  //id
    @SerializedName("isRecommend") public int isRecommend;  //是否推荐
    @SerializedName("isTop") public int isTop;  //是否顶置
    /**
     * Paging values sit on each item rather than in a wrapper, so every entry in a list may carry
     * its own copy.
     */
    @SerializedName("limit") public int limit;
    @SerializedName("linkMan") public String linkMan;  //联系人
    @SerializedName("linkPhone") public String linkPhone;  //联系电话
    @SerializedName("page") public int page;
    @SerializedName("parentId") public String parentId;
    /**
     * payWay and shippingWay are int codes here, while GoodsDetailsBean reads the same keys as
     * strings; the JSON must send numbers for Gson to fill them.
     */
    @SerializedName("payWay") public int payWay;  //支付方式
    @SerializedName("publishTime") public String publishTime;  //发布生效时间
    @SerializedName("quotedPriceId") public int quotedPriceId;  //报价id
    @SerializedName("remarks") public String remarks;  //备注
    @SerializedName("shippingTime") public String shippingTime;  //发货时间
    @SerializedName("shippingWay") public int shippingWay;  //运输方式
    @SerializedName("start") public int start;
    @SerializedName("status") public int status;  //订单状态
    @SerializedName("totalCount") public int totalCount;
    @SerializedName("totalSize") public int totalSize;
    @SerializedName("updateTime") public String updateTime;  //更改时间
    @SerializedName("updateUser") public int updateUser;  //更改者
    @SerializedName("volume") public String volume;  //体积
    @SerializedName("weigh") public String weigh;  //重量

}
