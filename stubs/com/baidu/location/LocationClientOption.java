// Stand-in for the Baidu location SDK (com.baidu.location): written for this project; only the members the app calls.
package com.baidu.location;

/** Location request options. The stand-in's location comes from settings, so they only record the request. */
public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    boolean locationNotify;
    String coorType = "gcj02";

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
