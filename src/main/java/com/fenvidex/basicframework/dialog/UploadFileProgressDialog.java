/*
 * Cannot be closed by back or outside touch, so it stays up until the caller dismisses it; each
 * updateView call redraws the bar, the percent and the file count.
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.belvozo.fenvidex.R;

/**
 * 文件上传进度对话框：{@link #updateView(UploadProgressEvent)} 时显示自己并刷新进度
 */
public class UploadFileProgressDialog extends Dialog {
    private final ProgressBar pbProgress;
    private final TextView tvPercent;
    private final TextView tvCount;

    public UploadFileProgressDialog(Context context) {
        super(context, R.style.FwDialog);
        setContentView(R.layout.fw_dialog_upload_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        pbProgress = (ProgressBar) findViewById(R.id.fw_upload_progress);
        tvPercent = (TextView) findViewById(R.id.fw_upload_percent);
        tvCount = (TextView) findViewById(R.id.fw_upload_count);
    }

    /**
     * @param event percent 为 0~1 的进度，currentSize/totalSize 为第几个/共几个文件
     */
    public void updateView(UploadProgressEvent event) {
        // Fraction to whole percent, rounded: 0.456 becomes 45.6 and then 46; the bar receives the
        // same value.
        int percent = (int) Math.round(event.percent * 100);
        pbProgress.setProgress(percent);
        tvPercent.setText(percent + "%");
        // E.g. the third of five files reads 3/5.
        tvCount.setText(event.currentSize + "/" + event.totalSize);
        // Shown only when hidden, so repeated updates just refresh the views.
        if (!isShowing())
            show();
    }
}
