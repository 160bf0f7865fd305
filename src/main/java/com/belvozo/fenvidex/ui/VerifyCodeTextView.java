/*
 * Acts as a resend button. startTimer disables the view and counts down. clearTime, called by the
 * timer's onFinish or by the caller, re-enables it and restores the text saved before the
 * countdown. cancelTimer is the one place a timer is stopped and dropped, and it also runs when
 * the view leaves its window.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取短信验证码按钮：startTimer() 后 60 秒倒计时且不可点击，结束或 clearTime() 后恢复
 */
public class VerifyCodeTextView extends TextView {

    private static final long TOTAL_TIME = 60 * 1000;
    private static final String DEFAULT_TEXT = "获取验证码";

    /** 验证码类型，取值同 ValidateCodeType：1 注册，2 登录，3 重置密码 */
    private int type;
    /**
     * Null whenever no countdown runs; startTimer relies on this to decide whether to save the
     * idle text.
     */
    private CountDownTimer timer;
    /** 倒计时前按钮上的文字，结束后恢复 */
    private CharSequence idleText;

    public VerifyCodeTextView(Context context) {
        super(context);
    }

    public VerifyCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 开始 60 秒倒计时
     */
    public void startTimer() {
        if (timer == null) {
            // Saved only while idle, so restarting mid-countdown does not save the countdown text
            // as the label to restore.
            idleText = getText();
        }
        cancelTimer();
        setEnabled(false);
        // Set before start so the label changes at once rather than on the first tick.
        setText(TOTAL_TIME / 1000 + "秒后重新获取");
        timer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms left shows 60, and 58999 shows 59.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                clearTime();
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，恢复为可点击的“获取验证码”
     */
    public void clearTime() {
        cancelTimer();
        setEnabled(true);
        // Falls back to the default label when the saved text was empty or never captured.
        setText(idleText == null || idleText.length() == 0 ? DEFAULT_TEXT : idleText);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps ticks from updating a view that is no longer attached.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
