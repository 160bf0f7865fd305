/*
 * Builder that gathers title, content, confirm text and confirm listener, then passes itself to
 * RemindDialog or RemindDoubleDialog, which read the values through the package-private getters.
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * 提示对话框的构建器
 * <pre>
 * RemindDialogBuild.create(context).setTitle("标题").setContent("内容")
 *         .setOnConfirmListener(v -> ...).buildDouble().show();
 * </pre>
 * 点击确定按钮先回调 onConfirmListener 再关闭对话框。
 */
public class RemindDialogBuild {
    private final Context context;
    private String title;
    private String content;
    private String confirm;
    private View.OnClickListener onConfirmListener;

    private RemindDialogBuild(Context context) {
        this.context = context;
    }

    public static RemindDialogBuild create(Context context) {
        return new RemindDialogBuild(context);
    }

    public RemindDialogBuild setTitle(String title) {
        this.title = title;
        return this;
    }

    public RemindDialogBuild setContent(String content) {
        this.content = content;
        return this;
    }

    public RemindDialogBuild setContent(@StringRes int content) {
        // The resource is resolved at once with the builder's context; this overload and
        // setContent(String) overwrite each other, so the last call wins.
        this.content = context.getString(content);
        return this;
    }

    /**
     * 确定按钮的文字（默认“确定”）
     */
    public RemindDialogBuild setConfirm(@StringRes int confirm) {
        // Stays null if this is never called.
        this.confirm = context.getString(confirm);
        return this;
    }

    public RemindDialogBuild setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * 只有确定按钮
     */
    public Dialog buildSingle() {
        // The two single-button builds differ only in the last constructor argument, which is true
        // here and false in buildSingleNotCancelable.
        return new RemindDialog(this, false, true);
    }

    /**
     * 只有确定按钮，且不能通过返回键或点击外部关闭（必须点确定）
     */
    public Dialog buildSingleNotCancelable() {
        return new RemindDialog(this, false, false);
    }

    /**
     * 确定和取消按钮
     */
    public Dialog buildDouble() {
        // Each build call makes a new dialog from the same builder, so one builder can produce
        // several dialogs.
        return new RemindDoubleDialog(this);
    }

    /**
     * Package-private so only classes in this package, such as the dialogs given the builder, read
     * these values.
     */
    Context getContext() {
        return context;
    }

    String getTitle() {
        return title;
    }

    String getContent() {
        return content;
    }

    String getConfirm() {
        return confirm;
    }

    View.OnClickListener getOnConfirmListener() {
        return onConfirmListener;
    }
}
