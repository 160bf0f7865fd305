/*
 * Keeps BaseTabListPresent's selectTabPos across a Bundle save and restore, so the selected tab's
 * list can be asked for again. Injector.Object supplies the base save and restore that this class
 * calls around the int.
 */
package com.fenvidex.basicframework.base.list;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseTabListPresent$$Icepick<T extends BaseTabListPresent> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.fenvidex.basicframework.base.list.BaseTabListPresent$$Icepick.", BUNDLERS);


  @Override public void restore(T target, Bundle state) {
    // A null Bundle returns early, so selectTabPos keeps its current value.
    if (state == null) {
      return;
    }
    target.selectTabPos = H.getInt(state, "selectTabPos");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "selectTabPos", target.selectTabPos);
  }
}
