/*
 * Holds a picker's chosen way, weight, volume, and start and end times as plain strings with
 * getters and setters. It has no Gson annotations, and every field is null until its setter runs.
 */
package com.belvozo.fenvidex.bean;

public class GoodsPickerBean {
    private String mWay;
    private String mWeight;
    private String mVolume;
    private String mStartTime;
    private String mEndTime;

    public String getmWay() {
        return mWay;
    }

    public void setmWay(String mWay) {
        this.mWay = mWay;
    }

    public String getmWeight() {
        return mWeight;
    }

    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }

    public String getmVolume() {
        return mVolume;
    }

    public void setmVolume(String mVolume) {
        this.mVolume = mVolume;
    }

    /**
     * The start and end times are stored separately; this class neither parses them nor checks
     * their order.
     */
    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }
}
