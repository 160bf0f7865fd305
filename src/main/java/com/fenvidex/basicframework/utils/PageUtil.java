/*
 * Starts activities and this app's system settings page. Every launch adds FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity, such as the application context, because Android needs that
 * flag to start an activity from outside an existing task. The launchActivity overloads build
 * their intent in newIntent, and goToSetting applies the same flag rule itself.
 */
package com.fenvidex.basicframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.AnimRes;

/**
 * 页面跳转
 */
public class PageUtil {

    public static void launchActivity(Context context, Class<?> cls) {
        launchActivity(context, cls, null);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(newIntent(context, cls, bundle));
    }

    /**
     * 带切换动画的跳转（context 为 Activity 时动画才生效）
     */
    public static void launchActivity(Context context, Class<?> cls, Bundle bundle,
                                      @AnimRes int enterAnim, @AnimRes int exitAnim) {
        context.startActivity(newIntent(context, cls, bundle));
        // The transition is set right after startActivity, where overridePendingTransition takes
        // effect. For a context that is not an Activity, the animation arguments are ignored.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 打开本应用的系统设置页（用于开启被拒绝的权限）
     */
    public static void goToSetting(Context context) {
        // The package URI of this app makes the settings screen open on its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
