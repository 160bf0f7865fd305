/*
 * Dialog that asks for a line name and phone number. getContentView inflates the layout, wires the
 * confirm and cancel buttons to onClick and allows the soft keyboard. Confirm copies both trimmed
 * texts into one LinePickerBean, hands it to the listener set through setOnLineSelectListener and
 * closes; cancel just closes.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.LinePickerBean;
import com.zhy.autolayout.utils.AutoUtils;

public class LinePickerDialog extends BaseAnimDialog {

    /**
     * Created in getContentView and reused: each confirm overwrites both fields before passing it
     * on.
     */
    private LinePickerBean linePickerBean;
    private EditText etLineName;
    private EditText etLinePhone;
    private onLineSelectListener onLineSelectListener;

    public LinePickerDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so the root's layout params in the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_line_picker, null);
        etLineName = (EditText) view.findViewById(R.id.etLineName);
        etLinePhone = (EditText) view.findViewById(R.id.etLinePhone);

        // Both buttons route to this dialog's onClick.
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        linePickerBean = new LinePickerBean();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//让输入框可以弹出软键盘
        //根据父布局高度适配
        AutoUtils.auto(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            // With no listener set, the typed values are dropped and the dialog still closes.
            case R.id.tvSure:
                if (onLineSelectListener != null) {
                    linePickerBean.setmLineName(etLineName.getText().toString().trim());
                    linePickerBean.setmLinePhone(etLinePhone.getText().toString().trim());
                    onLineSelectListener.getLine(linePickerBean);
                }
                dismiss();
                break;
        }
    }

    /**
     * Opens a TimePickerDialog and writes the chosen time string into the given text view.
     */
    private void ShowTime(final TextView tv) {
        TimePickerDialog pickerDialog = new TimePickerDialog(mContext);
        pickerDialog.OnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void time(String time) {
                tv.setText(time);
            }
        });
        pickerDialog.show();
    }

    public void setOnLineSelectListener(onLineSelectListener onLineSelectListener) {
        this.onLineSelectListener = onLineSelectListener;
    }

    /**
     * Receives the bean holding the trimmed name and phone when confirm is pressed.
     */
    public interface onLineSelectListener {
        void getLine(LinePickerBean linePickerBean);
    }
}
