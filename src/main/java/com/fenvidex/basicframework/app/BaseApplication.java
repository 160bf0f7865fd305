/*
 * Hands the Application instance to AppManager.init when the framework calls onCreate at process
 * start.
 */
package com.fenvidex.basicframework.app;

import android.app.Application;

/**
 * 应用的 Application：启动时初始化 AppManager（及 Dagger 组件）
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.init(this);
    }
}
