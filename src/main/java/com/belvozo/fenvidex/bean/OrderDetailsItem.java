/*
 * Not a JSON model. It holds the detail-screen state codes below, and subclasses such as
 * OrderDetailsBean inherit them.
 */
package com.belvozo.fenvidex.bean;

/**
 * 判断订单详情状态
 */

public class OrderDetailsItem {
    public static final int WAIT = 1;//等待付款
    public static final int DWLIVERY = 2;//待收货
    public static final int GOODS = 3;//已提货
    public static final int COMPLETE = 4;//运输完成
    public static final int REFUSED = 5;//已拒绝
    public static final int LINE_GOODS = 6;//司机已提货
    public static final int LINE_DWLIVERY = 7;//司机待收货
    /**
     * A public field that also has a getter and a setter. It is 0 until set, and 0 matches no
     * code.
     */
    public int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
