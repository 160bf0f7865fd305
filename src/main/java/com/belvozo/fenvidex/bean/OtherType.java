/*
 * Maps each shared lookup category to the key string used for it. The string is kept in value and
 * read through getValue.
 */
package com.belvozo.fenvidex.bean;

/**
 * 公共bean
 */

public enum OtherType {
    SPACE("space"),//面积
    SHIPPINGWAY("shippingWay"),//物流方式
    PAYWAY("payWay"),//支付方式
    CARTYPE("carType"),//车辆类型
    ;
    /**
     * The initializer is always replaced by the constructor argument.
     */
    private String value = "";
    OtherType(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

}
