// Stand-in for the Baidu location SDK (com.baidu.location): written for this project; only the members the app calls.
package com.baidu.location;

/** The structured address of a location; the app reads the full text. */
public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
