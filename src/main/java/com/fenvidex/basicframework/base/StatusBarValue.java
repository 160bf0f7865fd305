/*
 * Plain holder read by StatusBarCompat.initStatusBarView: the layout mode starts as
 * BELOW_TITLE_BAR, and the color resource starts at 0, which StatusBarCompat takes as leaving the
 * status bar color alone.
 */
package com.fenvidex.basicframework.base;

import android.support.annotation.ColorRes;

/**
 * 状态栏配置：布局方式和状态栏颜色
 */
public class StatusBarValue {

    public enum LayoutMode {
        /** 内容在标题栏下方，标题栏在状态栏下方 */
        BELOW_TITLE_BAR,
        /** 内容占满整个窗口（延伸到状态栏下面），不加标题栏 */
        FULLSCREEN
    }

    private LayoutMode layoutMode = LayoutMode.BELOW_TITLE_BAR;
    @ColorRes
    private int statusBarColor;

    public void setLayoutMode(LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public void setStatusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    @ColorRes
    public int getStatusBarColor() {
        return statusBarColor;
    }
}
