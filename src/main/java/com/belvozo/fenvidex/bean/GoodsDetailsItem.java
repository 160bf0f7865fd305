/*
 * Carries one int type that picks the goods-detail screen variant; constants 1 and 2 are owner
 * views, 3 and 4 driver views.
 */
package com.belvozo.fenvidex.bean;

/**
 * 判断货源详情页面类型的
 */

public class GoodsDetailsItem {
    public static final int GOODS_CLOSE = 1;//货主：已关闭的货源
    public static final int GOODS_RELEASE = 2;//货主：发布中的货源
    public static final int DRIVER_UNRELEASE = 3;//司机：未报价
    public static final int DRIVER_RELEASE = 4;//司机：已报价
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
