/*
 * Single-input dialog filled from a RemindDialogBuild: the title shows only when non-empty, and a
 * non-empty confirm text replaces the button label from the layout. Both the confirm and cancel
 * buttons close it; only confirm reports the typed text.
 */
package com.fenvidex.basicframework.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;

/**
 * 输入对话框：标题 + 输入框（提示文字为 content），点确定把输入内容交给 {@link OnClickListenerSure} 后关闭
 */
public class OfferDialog extends Dialog implements View.OnClickListener {
    private final EditText etInput;
    private OnClickListenerSure onClickListenerSure;

    public OfferDialog(RemindDialogBuild build) {
        super(build.getContext(), R.style.FwDialog);
        setContentView(R.layout.fw_dialog_offer);

        TextView tvTitle = (TextView) findViewById(R.id.dialog_title);
        etInput = (EditText) findViewById(R.id.dialog_input);
        TextView tvConfirm = (TextView) findViewById(R.id.dialog_confirm);

        tvTitle.setText(build.getTitle());
        // An empty or null title hides the title view, so no blank space is kept for it.
        tvTitle.setVisibility(TextUtils.isEmpty(build.getTitle()) ? View.GONE : View.VISIBLE);
        etInput.setHint(build.getContent());
        if (!TextUtils.isEmpty(build.getConfirm()))
            tvConfirm.setText(build.getConfirm());

        tvConfirm.setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    public void setOnClickListenerSure(OnClickListenerSure onClickListenerSure) {
        this.onClickListenerSure = onClickListenerSure;
    }

    @Override
    public void onClick(View v) {
        // Reports only when a listener is set; text is trimmed, so "  abc " gives "abc" and spaces
        // alone give an empty string.
        if (v.getId() == R.id.dialog_confirm && onClickListenerSure != null) {
            onClickListenerSure.getSureContent(etInput.getText().toString().trim());
        }
        // Reached for both buttons, so cancel closes without calling the listener.
        dismiss();
    }

    public interface OnClickListenerSure {
        void getSureContent(String content);
    }
}
