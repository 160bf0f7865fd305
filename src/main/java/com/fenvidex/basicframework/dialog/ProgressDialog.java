/*
 * Creates, displays and returns a FwDialog-styled loading dialog through show(Context).
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.content.Context;

import com.belvozo.fenvidex.R;

/**
 * 加载中对话框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.FwDialog);
        setContentView(R.layout.fw_dialog_progress);
        // Outside touches do not close it; the back key still can, as cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 创建并显示
     */
    public static ProgressDialog show(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();
        return dialog;
    }
}
