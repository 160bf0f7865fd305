/*
 * Layout placed inside a ScrollView that stops the scroll view from taking over touches while a
 * gesture runs over this area; setScrollView must be called before touches arrive.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapRelativelayout extends RelativeLayout {
    private ScrollView scrollView;

    public MapRelativelayout(Context context) {
        super(context);
    }

    public MapRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event except ACTION_UP keeps the scroll view from intercepting; ACTION_UP hands
        // interception back.
        if (ev.getAction() == MotionEvent.ACTION_UP)
            //将父布局的事件拦截置为false
            scrollView.requestDisallowInterceptTouchEvent(false);
        else
            //将父布局的事件拦截置为true
            scrollView.requestDisallowInterceptTouchEvent(true);
        // Never intercepts, so child views still receive every touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this layout.
        return true;
    }
}
