/*
 * Builds the root view for a page and styles the status bar to match. initStatusBarView first
 * calls setStatusBar, then either returns the content as is for FULLSCREEN or stacks the optional
 * title bar above the content in a new vertical LinearLayout. getStatusBarHeight stands apart and
 * reads the system dimension.
 */
package com.fenvidex.basicframework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏处理：设置状态栏颜色，并按 {@link StatusBarValue.LayoutMode} 组合标题栏与内容布局
 */
public class StatusBarCompat {

    /**
     * @param content      页面内容
     * @param titleBarView 标题栏，可为 null
     * @param bgColorRes   标题栏背景色（颜色资源 id，0 表示不设置）
     * @return 交给 setContentView 的 View
     */
    public static View initStatusBarView(Activity activity, View content, View titleBarView,
                                         StatusBarValue statusBarValue, int bgColorRes) {
        boolean fullscreen = statusBarValue.getLayoutMode() == StatusBarValue.LayoutMode.FULLSCREEN;
        setStatusBar(activity, statusBarValue.getStatusBarColor(), fullscreen);
        if (fullscreen) {
            return content;
        }

        // Neither content nor titleBarView may already have a parent, or addView throws
        // IllegalStateException.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (titleBarView != null) {
            if (bgColorRes != 0)
                titleBarView.setBackgroundResource(bgColorRes);
            root.addView(titleBarView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Height 0 with weight 1 gives the content all height left below the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private static void setStatusBar(Activity activity, int colorRes, boolean fullscreen) {
        // Window.setStatusBarColor exists from Lollipop on, so older versions keep their default
        // status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        // The translucent flag is cleared and system bar backgrounds are enabled, which the status
        // bar color needs in order to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (colorRes != 0)
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (fullscreen) {
            // Lays content out under the status bar while the bar stays visible; LAYOUT_STABLE
            // keeps the insets steady.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height then falls back to
        // 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
