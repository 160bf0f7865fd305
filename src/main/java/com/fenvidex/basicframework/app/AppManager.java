/*
 * Keeps the Application and the single Dagger component in a static instance, and injects
 * presenters by finding the matching AppComponent method at runtime. init must run before
 * getInstance, getString or inject are used, because instance stays null until then.
 */
package com.fenvidex.basicframework.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;

import com.fenvidex.basicframework.base.BasePresent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 全局管理：保存 Application，构建 Dagger 组件，并为 Presenter 注入依赖。
 * 由 {@link BaseApplication#onCreate()} 初始化（Context 的 final 实例方法 getString(int)
 * 与这里的静态 getString(int) 冲突，所以 AppManager 本身不能继承 Application）。
 */
public class AppManager {

    /**
     * Set only by init; a second init replaces it and builds a new component, so singletons made
     * by the old component are not reused.
     */
    private static AppManager instance;
    private final Application application;
    private final AppComponent appComponent;

    private AppManager(Application application) {
        this.application = application;
        // Only AppModule is supplied; Dagger creates the other modules.
        this.appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .build();
    }

    public static void init(Application application) {
        instance = new AppManager(application);
    }

    public static AppManager getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return application;
    }

    public static String getString(@StringRes int resId) {
        // Throws NullPointerException if called before init.
        return instance.application.getString(resId);
    }

    /**
     * 按 Presenter 的运行时类型调用 AppComponent 中对应的 inject 方法；没有对应方法的 Presenter 不注入
     */
    public void inject(BasePresent present) {
        if (present == null)
            return;
        // getMethods lists the public methods, inherited ones included, and every call scans them
        // one by one.
        for (Method method : AppComponent.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Exact class equality: a LoginPresent matches inject(LoginPresent), but a subclass of
            // it matches nothing and is left uninjected without an error.
            if ("inject".equals(method.getName()) && types.length == 1 && types[0] == present.getClass()) {
                try {
                    method.invoke(appComponent, present);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the injection error itself becomes the
                    // cause.
                    throw new IllegalStateException(e.getCause());
                }
                // Stops at the first match, which is the only one possible.
                return;
            }
        }
    }
}
