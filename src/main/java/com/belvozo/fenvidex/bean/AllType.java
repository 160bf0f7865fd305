/*
 * Pay-type and car-type codes as strings; both kinds reuse "1" and "2", so a value alone doesn't
 * say which kind it is.
 */
package com.belvozo.fenvidex.bean;

public class AllType {
    public static final String PAYTYPE1 = "1";
    public static final String PAYTYPE2 = "2";
    public static final String CARTYPE1 = "1";
    public static final String CARTYPE2 = "2";
}
