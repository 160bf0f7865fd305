/*
 * Draws a vertical wheel from any list, showing each item as String.valueOf text with the selected
 * item centred. A drag keeps a temporary scroll offset. On release, that offset, or a tap's
 * distance from the centre, becomes a whole number of steps, and selectByUser clamps the new
 * position and calls the listener only on a change. setData and setSelectedItemPosition also reset
 * the offset to zero.
 */
package com.fenvidex.basicframework.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：选中项显示在中间，上下各显示两项。
 * 上下拖动（或点击上下的项）选择，用户改变选中项时回调 {@link OnItemSelectedListener}；
 * {@link #setSelectedItemPosition(int)} 只设置选中项，不回调。
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#202020");
    private static final int COLOR_NORMAL = Color.parseColor("#A6A6A6");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    private OnItemSelectedListener mOnItemSelectedListener;

    private float mDownY;
    private float mScrollOffset;
    private boolean isDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Example: with 32px text the rows are 80px, so the default height is 5 × 80 = 400px plus
        // padding.
        mItemHeight = (int) (textSize * 2.5f);
        mTouchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        // The old selection is kept if it still fits; otherwise it moves to the last item, or to 0
        // for an empty list.
        if (mSelectedPosition >= mData.size())
            mSelectedPosition = Math.max(0, mData.size() - 1);
        mScrollOffset = 0;
        // A new layout is requested because the measured width depends on the widest item text.
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // With an empty list, mData.size() - 1 is -1, and the outer max turns the result into 0.
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (Object item : mData) {
            maxWidth = Math.max(maxWidth, (int) mPaint.measureText(String.valueOf(item)));
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty())
            return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half of descent plus ascent is negative, so subtracting it lowers the baseline and
        // centres the glyphs vertically on y.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2f;
        // half is 3, one more than the two rows shown on each side, so a row sliding in from the
        // edge during a drag is drawn too.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedPosition + i;
            if (index < 0 || index >= mData.size())
                continue;
            float y = centerY + i * mItemHeight + mScrollOffset;
            // During a drag the dark colour moves to the row within half a row of the centre,
            // which is the row that release will select.
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty())
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                isDragging = false;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!isDragging && Math.abs(dy) > mTouchSlop)
                    isDragging = true;
                // The clamp stops the first row below the centre and the last row above it.
                // Example: with 10 items, position 2 and 80px rows, the offset ranges from -560 to
                // 160.
                if (isDragging) {
                    //不超出首尾
                    float max = mSelectedPosition * mItemHeight;
                    float min = -(mData.size() - 1 - mSelectedPosition) * mItemHeight;
                    mScrollOffset = Math.max(min, Math.min(max, dy));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int step;
                // The drag step has its sign flipped because a downward drag brings earlier items
                // to the centre: an offset of 130 with 80px rows rounds 1.625 to 2 and goes back 2
                // positions. A tap 90px below the centre rounds 1.125 to 1 and selects the next
                // item.
                if (isDragging) {
                    //拖动：滚到最近的一项
                    step = -Math.round(mScrollOffset / mItemHeight);
                } else {
                    //点击：选中点击的那一项
                    step = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                }
                mScrollOffset = 0;
                isDragging = false;
                selectByUser(mSelectedPosition + step);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                isDragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectByUser(int position) {
        // Clamping places taps beyond either end on the first or last item.
        position = Math.max(0, Math.min(position, mData.size() - 1));
        boolean changed = position != mSelectedPosition;
        mSelectedPosition = position;
        invalidate();
        // Only changes made by the user notify the listener, so a tap on the current item notifies
        // nothing.
        if (changed && mOnItemSelectedListener != null)
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
