/*
 * Dialog pinned to the bottom edge at full width with the FwBottomDialog style; its content comes
 * from the subclass's getContentView.
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvozo.fenvidex.R;

/**
 * 底部对话框。内容 View 在 onCreate（第一次 show）时才通过 {@link #getContentView()} 创建，
 * 子类可以在构造方法之后再设置 getContentView 用到的字段。
 */
public abstract class BaseBottomDialog extends Dialog {

    public Context mContext;

    public BaseBottomDialog(Context context) {
        super(context, R.style.FwBottomDialog);
        mContext = context;
    }

    public abstract View getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width with WRAP_CONTENT height: the sheet spans the screen and is as tall
        // as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
