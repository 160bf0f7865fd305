/*
 * Icepick bundler that writes an ArrayList of Parcelable items into a Bundle as a parcelable array
 * list under the given key, and reads it back by that same key.
 */
package com.fenvidex.basicframework.base;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;

import java.util.ArrayList;

public class ListDataBundle<D extends Parcelable> implements Bundler<ArrayList<D>> {

    @Override
    public void put(String key, ArrayList<D> value, Bundle bundle) {
        bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<D> get(String key, Bundle bundle) {
        return bundle.getParcelableArrayList(key);
    }
}
