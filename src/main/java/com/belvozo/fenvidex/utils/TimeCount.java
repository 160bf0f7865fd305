/*
 * Shows a TextView as soon as the timer is constructed and hides it when the countdown ends; the
 * caller still has to call start().
 */
package com.belvozo.fenvidex.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 倒计时：计时期间显示提示文字，结束后隐藏
 */

public class TimeCount extends CountDownTimer {
    private final TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Visible from construction, before start() is called.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Ticks change nothing; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // GONE also frees the view's layout space.
        textView.setVisibility(View.GONE);
    }
}
