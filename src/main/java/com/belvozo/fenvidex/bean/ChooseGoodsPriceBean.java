/*
 * Carries the quotes made on one goods listing: priceList holds one driver's quote per entry, next
 * to two counts kept as strings. Gson fills it from JSON. Both the outer class and its entries are
 * Serializable, so the whole object can be passed where Java serialization is required.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChooseGoodsPriceBean implements Serializable {
    @SerializedName("priceList") public List<ChooseGoodsPriceBeans> priceList;
    @SerializedName("sjNum")  public String  sjNum;
    @SerializedName("zxNum")  public String  zxNum;
    public class ChooseGoodsPriceBeans implements Serializable{
        @SerializedName("carLength") public String carLength;//车长
        @SerializedName("carType") public String carType;//车型
        @SerializedName("goodsId") public String goodsId;//货源ID
        @SerializedName("headImg") public String headImg;//头像地址
        @SerializedName("id") public String id;    //报价id
        @SerializedName("linkPhone") public String linkPhone;//司机电话
        @SerializedName("name") public String name;    //司机姓名
        @SerializedName("quotedPrice") public String quotedPrice;//报价价格
        @SerializedName("quotedTime") public String quotedTime;//报价时间
        /**
         * The only int field in an entry, so Gson expects a number here and leaves 0 when the key
         * is missing; its values are not defined in this class.
         */
        @SerializedName("type") public int type;
        @SerializedName("userId") public String userId;//司机id
    }
}
