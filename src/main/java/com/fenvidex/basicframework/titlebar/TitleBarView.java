package com.fenvidex.basicframework.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * 可由 {@link TitleBarBuild#config(Object)} 配置、由 {@link BaseTitleBar} 创建 View 的标题栏
 */
interface TitleBarView {

    View createView(Activity activity);
}
