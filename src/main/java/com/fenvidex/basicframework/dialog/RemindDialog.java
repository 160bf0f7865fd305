/*
 * Package-private base for the confirm dialogs: subclasses choose whether a cancel button shows
 * and whether back or outside touch closes it. Title, content and confirm text come from the
 * RemindDialogBuild, which is kept so the confirm listener is looked up at click time.
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;

/**
 * 提示对话框：标题、内容、确定（和取消）按钮
 */
class RemindDialog extends Dialog implements View.OnClickListener {
    private final RemindDialogBuild mBuild;

    RemindDialog(RemindDialogBuild build, boolean showCancel, boolean cancelable) {
        super(build.getContext(), R.style.FwDialog);
        mBuild = build;
        setContentView(R.layout.fw_dialog_remind);
        setCancelable(cancelable);
        // One flag governs both back-key cancel and outside-touch dismissal.
        setCanceledOnTouchOutside(cancelable);

        TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
        TextView tvContent = (TextView) findViewById(R.id.dialog_content);
        TextView tvConfirm = (TextView) findViewById(R.id.dialog_confirm);
        TextView tvCancel = (TextView) findViewById(R.id.dialog_cancel);

        tvTitle.setText(build.getTitle());
        tvTitle.setVisibility(TextUtils.isEmpty(build.getTitle()) ? View.GONE : View.VISIBLE);
        tvContent.setText(build.getContent());
        // A null or empty confirm text keeps the label from the layout.
        if (!TextUtils.isEmpty(build.getConfirm()))
            tvConfirm.setText(build.getConfirm());
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm runs the build's listener, if any, before closing; cancel only closes.
        if (v.getId() == R.id.dialog_confirm && mBuild.getOnConfirmListener() != null) {
            mBuild.getOnConfirmListener().onClick(v);
        }
        dismiss();
    }
}
