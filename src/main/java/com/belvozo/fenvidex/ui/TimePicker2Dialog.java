package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;
import com.belvozo.fenvidex.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期(年/月/日) + 时段选择，确定后回调 (yyyy-MM-dd, 时段)
 */
public class TimePicker2Dialog extends BaseAnimDialog implements WheelPicker.OnItemSelectedListener {

    private static final List<String> AREAS = Arrays.asList("全天", "上午", "下午", "晚上");

    private WheelPicker wpYear, wpMonth, wpDay, wpArea;
    private int firstYear;
    private int year, month, day;
    private String area;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePicker2Dialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_time_picker2, null);
        wpYear = (WheelPicker) view.findViewById(R.id.wpYear);
        wpMonth = (WheelPicker) view.findViewById(R.id.wpMonth);
        wpDay = (WheelPicker) view.findViewById(R.id.wpDay);
        wpArea = (WheelPicker) view.findViewById(R.id.wpArea);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        wpYear.setOnItemSelectedListener(this);
        wpMonth.setOnItemSelectedListener(this);
        wpDay.setOnItemSelectedListener(this);
        wpArea.setOnItemSelectedListener(this);

        //默认选中今天，可选今年和明年
        Calendar today = Calendar.getInstance();
        year = firstYear = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        wpYear.setData(TimePickerDialog.numbers(firstYear, firstYear + 1, "年"));
        wpYear.setSelectedItemPosition(0);
        wpMonth.setData(TimePickerDialog.numbers(1, 12, "月"));
        wpMonth.setSelectedItemPosition(month - 1);
        updateDays();
        area = AREAS.get(0);
        wpArea.setData(AREAS);
        wpArea.setSelectedItemPosition(0);

        AutoUtils.auto(view);
        return view;
    }

    /** 按年月刷新日列表，日超出当月天数时取当月最后一天 */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.min(day, maxDay);
        wpDay.setData(TimePickerDialog.numbers(1, maxDay, "日"));
        wpDay.setSelectedItemPosition(day - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wpYear) {
            year = firstYear + position;
            updateDays();
        } else if (picker == wpMonth) {
            month = position + 1;
            updateDays();
        } else if (picker == wpDay) {
            day = position + 1;
        } else if (picker == wpArea) {
            area = AREAS.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.time(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day), area);
                }
                break;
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
