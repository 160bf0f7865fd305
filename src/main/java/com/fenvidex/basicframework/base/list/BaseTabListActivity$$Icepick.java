/*
 * Saves and restores a BaseTabListActivity's currentTabPos in a Bundle on top of the BaseActivity
 * state handling it extends. save writes the parent's state and then the int; restore reads the
 * int and then delegates to the parent.
 */
package com.fenvidex.basicframework.base.list;

import android.os.Bundle;

import com.fenvidex.basicframework.base.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseTabListActivity$$Icepick<T extends BaseTabListActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * Keys in the Bundle are prefixed with this class-name string, so they stay apart from other
   * classes' keys.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenvidex.basicframework.base.list.BaseTabListActivity$$Icepick.", BUNDLERS);


  @Override public void restore(T target, Bundle state) {
    // With no saved state the target is left untouched, parent fields included.
    if (state == null) {
      return;
    }
    target.currentTabPos = H.getInt(state, "currentTabPos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentTabPos", target.currentTabPos);
  }
}
