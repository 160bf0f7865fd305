/*
 * ViewPager that treats an IllegalArgumentException while deciding whether to intercept a touch as
 * "do not intercept".
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与 PhotoView 缩放手势共存的 ViewPager：多点触控时 ViewPager 可能抛出
 * IllegalArgumentException (pointerIndex out of range)，这里吞掉并不拦截
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false passes this event on to the child, so zooming continues instead of
            // the exception ending the gesture.
            return false;
        }
    }
}
