// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
// The app never geocodes an address (it only reverse-geocodes); this is the listener's parameter type.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
