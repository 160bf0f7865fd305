/*
 * Holds a page's title bar object and a fixed background color resource. config accepts any object
 * and returns it for chained setup. BaseTitleBar reads it back through the package-private getter.
 */
package com.fenvidex.basicframework.titlebar;

import android.content.Context;
import android.support.annotation.ColorRes;

import com.belvozo.fenvidex.R;

/**
 * 页面标题栏的配置：config 一个标题栏（SimpleDemoTitleBar / SimpleTitleBar），不 config 则页面没有标题栏
 */
public class TitleBarBuild {
    private Object titleBar;
    @ColorRes
    private int backgroundColor = R.color.text3A95FF;

    public TitleBarBuild(Context context) {
    }

    /**
     * 配置标题栏，返回传入的标题栏以便继续设置
     */
    public <T> T config(T titleBar) {
        // The stored object is typed as Object, so whether it yields a view is decided later by
        // its type.
        this.titleBar = titleBar;
        return titleBar;
    }

    /**
     * 标题栏背景色（颜色资源 id）
     */
    @ColorRes
    public int getBackgroundColor() {
        return backgroundColor;
    }

    Object getTitleBar() {
        return titleBar;
    }

    public void clear() {
        // After clear, a later attach creates no view.
        titleBar = null;
    }
}
