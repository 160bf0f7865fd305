/*
 * Process-wide singleton that keeps a stack of activities without duplicates and finishes one,
 * all, or all but one of them. In each path an activity leaves the stack before finish is called
 * on it. The multi-activity paths loop over copies, so removals do not disturb the loops.
 */
package com.fenvidex.basicframework.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class ActivityManager {

    private static volatile ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        // Double-checked locking; volatile on instance ensures other threads see the fully built
        // object.
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        // Null and already-listed activities are ignored, so each activity appears at most once.
        if (activity != null && !activityStack.contains(activity))
            activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null)
            return;
        activityStack.remove(activity);
        // isFinishing avoids calling finish again on an activity already closing.
        if (!activity.isFinishing())
            activity.finish();
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // The loop runs over a copy taken before the stack is cleared, so the stack is empty when
        // finishing starts.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    /**
     * 结束除指定 Activity 以外的所有 Activity
     */
    public void finishOthersActivity(Activity keep) {
        // Loops over a copy because finishActivity removes from the stack; keep is compared by
        // reference and stays in the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != keep)
                finishActivity(activity);
        }
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
