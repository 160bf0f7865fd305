/*
 * Holds a pair of image addresses for one row of two pictures, one on the left and one on the
 * right; both stay null until set.
 */
package com.belvozo.fenvidex.bean;

/**
 * 车辆/公司图片一行两张：左图和右图地址
 */

public class CarUrlBean {
    private String leftUrl;
    private String rightUrl;

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }
}
