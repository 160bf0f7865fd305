/*
 * Plain holder for one home-list row: an int type plus string fields, each read and written
 * through a getter and setter with no checks or conversion. The getters drop the m prefix, so
 * getImgUrl reads mImgUrl. Every value is kept as a String, including price, distance, popularity
 * and the time in milliseconds, so parsing and formatting fall to whoever reads it.
 */
package com.belvozo.fenvidex.bean;

/**
 * 首页列表条目：1 最新货源，2 专线，3 配送
 */

public class HomeItem {
    /**
     * Its accessors are getType and setType. It is 0 until set, which matches none of the three
     * listed kinds.
     */
    private int Type;
    private String mImgUrl;//头像/图片
    private String mOrigin;//出发地
    private String mDestination;//目的地
    private String mCarMessage;//重量、体积、车长、车型
    private String mPrice;//运费
    private String mTime;//发布时间（毫秒）
    private String mPhone;//联系电话
    private String mId;//id
    private String mName;//名称
    private String mDistance;//距离
    private String mHotNum;//人气
    private String mContact;//联系人

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
    }

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String destination) {
        mDestination = destination;
    }

    public String getCarMessage() {
        return mCarMessage;
    }

    public void setCarMessage(String carMessage) {
        mCarMessage = carMessage;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public String getHotNum() {
        return mHotNum;
    }

    public void setHotNum(String hotNum) {
        mHotNum = hotNum;
    }

    public String getContact() {
        return mContact;
    }

    public void setContact(String contact) {
        mContact = contact;
    }
}
