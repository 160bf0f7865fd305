/*
 * Adds a fourth wheel for a part of the day to the year/month/day picker and reports both values
 * on confirm. layoutId() swaps in this dialog's layout, so the parent's getContentView inflates it
 * and wires the date wheels, and this class then wires wpArea. Date wheel selections still go to
 * the parent. onClick here replaces the parent's, so only this class's two-argument listener is
 * called.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.View;

import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;
import com.belvozo.fenvidex.R;

import java.util.Arrays;
import java.util.List;

/**
 * 日期(年/月/日) + 时段选择，确定后回调 (yyyy-MM-dd, 时段)
 */
public class TimePicker2Dialog extends TimePickerDialog {

    private static final List<String> AREAS = Arrays.asList("全天", "上午", "下午", "晚上");

    private WheelPicker wpArea;
    /**
     * Label of the chosen wheel entry; it is reset to the first entry each time the content view
     * is built.
     */
    private String area;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePicker2Dialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_time_picker2;
    }

    @Override
    public View getContentView() {
        View view = super.getContentView();
        wpArea = (WheelPicker) view.findViewById(R.id.wpArea);
        wpArea.setOnItemSelectedListener(this);
        area = AREAS.get(0);
        wpArea.setData(AREAS);
        wpArea.setSelectedItemPosition(0);
        return view;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wpArea) {
            // Wheel positions match AREAS indexes 0 to 3.
            area = AREAS.get(position);
        } else {
            super.onItemSelected(picker, data, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel, or a confirm with no listener set, only dismisses.
        if (v.getId() == R.id.tvSure && onTimeSelectListener != null) {
            onTimeSelectListener.time(date(), area);
        }
        dismiss();
    }

    public void OnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void time(String date, String area);
    }
}
