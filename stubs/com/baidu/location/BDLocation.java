// Stand-in for the Baidu location SDK (com.baidu.location): written for this project; only the members the app calls.
package com.baidu.location;

public class BDLocation {
    /** A location found by network positioning: a success code the app checks for. */
    public static final int TypeNetWorkLocation = 161;
    /** A location found by GPS: the other success code the app checks for. */
    public static final int TypeGpsLocation = 61;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, String city, String address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = new Address(address);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }
}
