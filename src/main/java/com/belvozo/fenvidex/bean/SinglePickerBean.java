/*
 * Holds four strings for one picker choice: a way, a size, a start time and an end time. Each has
 * a getter and setter that keep the m prefix in the name, such as getmWay and setmWay.
 */
package com.belvozo.fenvidex.bean;

public class SinglePickerBean {
    private String mWay;
    private String mSize;
    private String mStartTime;
    private String mEndTime;

    public String getmWay() {
        return mWay;
    }

    public void setmWay(String mWay) {
        this.mWay = mWay;
    }

    public String getmSize() {
        return mSize;
    }

    public void setmSize(String mSize) {
        this.mSize = mSize;
    }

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
