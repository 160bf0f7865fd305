/*
 * Collects two typed values through the dialog's EditTexts and passes them in a LinePickerBean to
 * the registered listener when confirm is tapped. getContentView inflates the layout and creates
 * the bean, and onClick fills and sends it; cancel only closes the dialog.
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

/**
 * 找车筛选：叉车吨位、升高。吨位放 mLinePhone，升高放 mLineName
 */
public class ForkliftPickerDialog extends BaseAnimDialog {

    private onLineSelectListener onLineSelectListener;
    private LinePickerBean linePickerBean;
    private EditText etLineName,etLinePhone;

    public ForkliftPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_line_picker2, null);
        etLineName = view.findViewById(R.id.etLineName);
        etLinePhone = view.findViewById(R.id.etLinePhone);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        // One bean is created per content view and refilled on every confirm.
        linePickerBean = new LinePickerBean();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard so the
        // EditTexts accept typing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                if (onLineSelectListener != null) {
                    // The fields cross over: etLinePhone's text goes to mLineName and etLineName's
                    // text goes to mLinePhone, both trimmed.
                    linePickerBean.setmLineName(etLinePhone.getText().toString().trim());
                    linePickerBean.setmLinePhone(etLineName.getText().toString().trim());
                    onLineSelectListener.getLine(linePickerBean);
                }
                // Confirm closes the dialog even without a listener, in which case neither field
                // is read.
                dismiss();
                break;
        }
    }

    /**
     * Opens a TimePickerDialog and writes the chosen time string into the given TextView.
     */
    private void ShowTime(final TextView tv) {
        TimePickerDialog dialog = new TimePickerDialog(mContext);
        dialog.OnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void time(String time) {
                tv.setText(time);
            }
        });
        dialog.show();
    }


    public interface onLineSelectListener {
        void getLine(LinePickerBean linePickerBean);
    }

    public void setOnLineSelectListener(ForkliftPickerDialog.onLineSelectListener listener) {
        this.onLineSelectListener = listener;
    }
}
