/*
 * Rotates a list of texts through an AutoVerticalScrollTextView on a timer and reports clicks on
 * the entry in view. start() and UpData() both go through showFirst(), which cancels any pending
 * step, shows entry 0 and, while running with two or more entries, posts scrollTask on the view's
 * queue. scrollTask then reposts itself every duration milliseconds. currentIndex is shared by the
 * rotation and the click handler, so a click reports the entry last shown.
 */
package com.belvozo.fenvidex.ui;

import java.util.ArrayList;

/**
 * 驱动 AutoVerticalScrollTextView 按固定间隔轮播一组文字，点击时回调当前条目
 */
public class AutoVerticalScrollTextViewUtil {

    private final AutoVerticalScrollTextView textView;
    /**
     * UpData replaces this list, and the click handler and scrollTask read it through this field,
     * so they follow the new list.
     */
    private ArrayList<CharSequence> textList;
    private long duration = 3000;
    /**
     * Index of the entry on screen, wrapping after the last one: with 3 entries it runs 0, 1, 2,
     * 0.
     */
    private int currentIndex;
    private boolean isRunning;
    private OnMyClickListener onMyClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting if rotation is off or an update left fewer than two
            // entries.
            if (!isRunning || textList.size() < 2) {
                return;
            }
            currentIndex = (currentIndex + 1) % textList.size();
            textView.setText(textList.get(currentIndex));
            textView.postDelayed(this, duration);
        }
    };

    public AutoVerticalScrollTextViewUtil(AutoVerticalScrollTextView textView, ArrayList<CharSequence> textList) {
        this.textView = textView;
        this.textList = textList;
        textView.setOnClickListener(v -> {
            // The bound check covers an empty list: showFirst sets the index to 0, 0 < 0 fails,
            // and no callback fires.
            if (onMyClickListener != null && currentIndex < this.textList.size()) {
                onMyClickListener.onMyClickListener(currentIndex, this.textList.get(currentIndex));
            }
        });
    }

    /**
     * 每条文字停留的时间(毫秒)
     */
    public void setDuration(long duration) {
        // Read at each repost, so a change applies from the next step; a step already posted keeps
        // its old delay.
        this.duration = duration;
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * 显示第一条并开始轮播
     */
    public void start() {
        isRunning = true;
        showFirst();
    }

    /**
     * 更新数据，从第一条重新开始
     */
    public void UpData(ArrayList<CharSequence> textList) {
        this.textList = textList;
        showFirst();
    }

    private void showFirst() {
        // Removing first keeps a second start() or an update from leaving two chains posted, which
        // would step twice as often.
        textView.removeCallbacks(scrollTask);
        currentIndex = 0;
        textView.setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        if (isRunning && textList.size() > 1) {
            textView.postDelayed(scrollTask, duration);
        }
    }

    public interface OnMyClickListener {
        void onMyClickListener(int position, CharSequence title);
    }
}
