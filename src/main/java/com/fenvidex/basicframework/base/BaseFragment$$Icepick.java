/*
 * Generated Icepick injector that copies BaseFragment's mSaveBundleInstance field into and out of
 * a saved-state Bundle, keyed under the class-prefixed helper name.
 */
package com.fenvidex.basicframework.base;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment$$Icepick<T extends BaseFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenvidex.basicframework.base.BaseFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field keeps its current value.
    if (state == null) {
      return;
    }
    target.mSaveBundleInstance = H.getBundle(state, "mSaveBundleInstance");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBundle(state, "mSaveBundleInstance", target.mSaveBundleInstance);
  }
}
