/*
 * Holds a route name and phone number as plain strings with getters and setters; there are no Gson
 * annotations, and both fields are null until set.
 */
package com.belvozo.fenvidex.bean;

public class LinePickerBean {
    private String mLineName;
    private String mLinePhone;

    public String getmLineName() {
        return mLineName;
    }

    public void setmLineName(String mLineName) {
        this.mLineName = mLineName;
    }

    public String getmLinePhone() {
        return mLinePhone;
    }

    public void setmLinePhone(String mLinePhone) {
        this.mLinePhone = mLinePhone;
    }
}
