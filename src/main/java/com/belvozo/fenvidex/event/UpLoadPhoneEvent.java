/*
 * Mutable event holding one image address, set after construction and read back through getImgUrl.
 */
package com.belvozo.fenvidex.event;

/**
 * 头像已更换：新图片地址
 */

public class UpLoadPhoneEvent {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
