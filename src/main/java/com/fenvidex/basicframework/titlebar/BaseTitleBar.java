/*
 * Creates the title bar view from the object stored in a TitleBarBuild. Only an object
 * implementing TitleBarView yields a view. Any other object, or none, leaves getTitleBarView
 * returning null.
 */
package com.fenvidex.basicframework.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * 按 {@link TitleBarBuild} 的配置创建标题栏 View
 */
public class BaseTitleBar {
    private View titleBarView;

    public void attach(Activity activity, TitleBarBuild titleBarBuild) {
        Object titleBar = titleBarBuild.getTitleBar();
        // Each attach replaces the earlier view, null included.
        titleBarView = titleBar instanceof TitleBarView ? ((TitleBarView) titleBar).createView(activity) : null;
    }

    /**
     * 标题栏 View，没有配置标题栏时为 null
     */
    public View getTitleBarView() {
        return titleBarView;
    }
}
