/*
 * Collects a minimum and a maximum salary as text in a dialog and passes them to a listener on
 * confirm. getContentView inflates the layout, keeps the two inputs and makes a fresh
 * LinePickerBean. onClick copies the trimmed inputs into that bean only when confirm is tapped and
 * a listener is set. Both buttons close the dialog.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.LinePickerBean;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 装卸工筛选：薪资区间。最低薪资放 mLinePhone，最高薪资放 mLineName
 * (调用方按 mLinePhone + "," + mLineName 拼成 salary)
 */
public class UnloadPickerDialog extends BaseAnimDialog {

    /**
     * Made anew each time getContentView runs and filled only on confirm.
     */
    private LinePickerBean linePickerBean;
    private EditText etSalaryMin;
    private EditText etSalaryMax;
    private onLineSelectListener onLineSelectListener;

    public UnloadPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_unload_picker, null);
        etSalaryMin = (EditText) view.findViewById(R.id.etSalaryMin);
        etSalaryMax = (EditText) view.findViewById(R.id.etSalaryMax);

        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        linePickerBean = new LinePickerBean();

        // Without clearing this flag the window would not take input-method focus for the
        // EditTexts.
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
            case R.id.tvSure:
                if (onLineSelectListener != null) {
                    // Values stay as text after trimming; an empty field gives an empty string.
                    linePickerBean.setmLinePhone(etSalaryMin.getText().toString().trim());
                    linePickerBean.setmLineName(etSalaryMax.getText().toString().trim());
                    onLineSelectListener.getLine(linePickerBean);
                }
                // Dismisses even when no listener is set, in which case the input is dropped.
                dismiss();
                break;
        }
    }

    public void setOnLineSelectListener(onLineSelectListener onLineSelectListener) {
        this.onLineSelectListener = onLineSelectListener;
    }

    public interface onLineSelectListener {
        void getLine(LinePickerBean linePickerBean);
    }
}
