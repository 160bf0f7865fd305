/*
 * Contract with two calls, one to show and one to close a loading dialog.
 */
package com.fenvidex.basicframework.dialog;

/**
 * 显示/关闭加载对话框
 */
public interface LoadingDialogListener {

    void showLoadingDialog();

    void closeLoadingDialog();
}
