/*
 * Remind dialog with a cancel button, closable by back or outside touch.
 */
package com.fenvidex.basicframework.dialog;

/**
 * 确定/取消 提示对话框
 */
public class RemindDoubleDialog extends RemindDialog {

    public RemindDoubleDialog(RemindDialogBuild build) {
        super(build, true, true);
    }
}
