/*
 * Event filled through two setters with an order number and a price, both kept as strings.
 */
package com.belvozo.fenvidex.event;

/**
 * 保证金已支付
 */

public class UpPayMarginEvent {
    private String orderNo;
    private String price;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
