/*
 * Shows a dialog with year, month and day wheels and returns the chosen date as text when confirm
 * is tapped. getContentView starts all three wheels at today and offers only the current and the
 * next year. onItemSelected turns wheel positions back into numbers. Any change of year or month
 * rebuilds the day list through updateDays, so the day never goes past the month's length. On
 * confirm, date() formats the three fields.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;
import com.belvozo.fenvidex.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择(年/月/日)，确定后回调 yyyy-MM-dd
 */
public class TimePickerDialog extends BaseAnimDialog implements WheelPicker.OnItemSelectedListener {

    private WheelPicker wpYear, wpMonth, wpDay;
    /**
     * Year at wheel position 0; a year wheel position is an offset from it.
     */
    private int firstYear;
    /**
     * month is 1-based here, unlike Calendar's 0-based months.
     */
    private int year, month, day;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // layoutId() can be overridden, so a subclass can inflate a layout that adds wheels, as
        // long as it keeps these view ids.
        View view = LayoutInflater.from(mContext).inflate(layoutId(), null);
        wpYear = (WheelPicker) view.findViewById(R.id.wpYear);
        wpMonth = (WheelPicker) view.findViewById(R.id.wpMonth);
        wpDay = (WheelPicker) view.findViewById(R.id.wpDay);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        wpYear.setOnItemSelectedListener(this);
        wpMonth.setOnItemSelectedListener(this);
        wpDay.setOnItemSelectedListener(this);

        //默认选中今天，可选今年和明年
        Calendar today = Calendar.getInstance();
        // Position 0 of the year wheel is the current year, so position 0 is selected below.
        year = firstYear = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        wpYear.setData(numbers(firstYear, firstYear + 1, "年"));
        wpYear.setSelectedItemPosition(0);
        wpMonth.setData(numbers(1, 12, "月"));
        // The month wheel lists 1 to 12, so month m sits at position m - 1.
        wpMonth.setSelectedItemPosition(month - 1);
        // Also fills the day wheel and selects today's day in it.
        updateDays();

        AutoUtils.auto(view);
        return view;
    }

    protected int layoutId() {
        return R.layout.dialog_time_picker;
    }

    /** 选中的日期 yyyy-MM-dd */
    protected String date() {
        // A fixed locale keeps ASCII digits; month 3 and day 5 print as -03-05.
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
    }

    /** 按年月刷新日列表，日超出当月天数时取当月最后一天 */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clears the time and other fields that getInstance filled in, so only the date set next
        // counts.
        calendar.clear();
        // Calendar months start at 0, hence month - 1.
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: day 31 kept while switching to month 4 gives maxDay 30, so day becomes 30.
        day = Math.min(day, maxDay);
        wpDay.setData(numbers(1, maxDay, "日"));
        wpDay.setSelectedItemPosition(day - 1);
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Both ends are included, and one-digit numbers are padded: numbers(1, 12, "月") gives
            // 01月 through 12月.
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + unit);
        }
        return list;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wpYear) {
            // A year change can change February's length, so the day list is refreshed.
            year = firstYear + position;
            updateDays();
        } else if (picker == wpMonth) {
            month = position + 1;
            updateDays();
        } else if (picker == wpDay) {
            // The day list always starts at 1, so position + 1 is the day.
            day = position + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case of its own; every click, confirm included, ends in dismiss().
        switch (v.getId()) {
            case R.id.tvSure:
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.time(date());
                }
                break;
        }
        dismiss();
    }

    public void OnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void time(String time);
    }
}
