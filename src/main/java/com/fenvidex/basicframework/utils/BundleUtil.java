/*
 * Fluent builder around one Bundle. A static newInstance creates it, optionally with a first
 * String or Serializable entry. Put methods add entries and return the same builder. build hands
 * out the underlying Bundle itself.
 */
package com.fenvidex.basicframework.utils;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bundle 构建
 */
public class BundleUtil {
    private final Bundle bundle = new Bundle();

    private BundleUtil() {
    }

    public static BundleUtil newInstance() {
        return new BundleUtil();
    }

    public static BundleUtil newInstance(String key, String value) {
        BundleUtil util = new BundleUtil();
        util.bundle.putString(key, value);
        return util;
    }

    /**
     * Java picks this overload over the String one only when the value's static type is not
     * String.
     */
    public static BundleUtil newInstance(String key, Serializable value) {
        BundleUtil util = new BundleUtil();
        util.bundle.putSerializable(key, value);
        return util;
    }

    public BundleUtil putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleUtil putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleUtil putArrayListString(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public Bundle build() {
        // Returns the live Bundle, so puts after build still change it.
        return bundle;
    }
}
