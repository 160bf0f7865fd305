/*
 * Not a JSON model. It holds which order-list page an item belongs to, using the int codes below
 * set through setType.
 */
package com.belvozo.fenvidex.bean;

/**
 * 判断我的订单类型的
 */

public class MyOrderAllItem {
    public static final int ALL = 1;//全部，包括待商家发货页面，待我发货页面和待我收货页面（这三者走同一个接口）
    public static final int DWLIVERY = 2;//待备货页面
    public static final int GOODS = 3;//待商家发货页面
    public static final int COMPLETE = 4;//见待我收货页面
    public static final int REFUSED = 5;//已拒绝页
    public static final int DRIVER_DWLIVERY = 6;//司机待备货页面
    /**
     * Starts at 0, which matches none of the codes, until setType is called.
     */
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
