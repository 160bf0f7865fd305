// Stand-in for the Baidu location SDK (com.baidu.location): written for this project; only the members the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Called on the main thread with each location the client delivers. */
    public abstract void onReceiveLocation(BDLocation location);
}
