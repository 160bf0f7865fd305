/*
 * Holds one int type for a row in the my-goods list; it is 0 until set.
 */
package com.belvozo.fenvidex.bean;

/**
 * 判断我的货源/需求列表条目类型的
 */

public class MyGoodsItem {
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
