/*
 * Draws grouped RecyclerView lists: each position in the keys map starts a group and gets a title
 * band above it, other items get a divider strip above them, and the current group's title stays
 * pinned at the top while scrolling. getItemOffsets reserves the gap that drawVertical fills from
 * onDraw, so both decide title versus divider by the same keys. onDrawOver uses getTitle on the
 * first visible item and pushes the pinned band up as a group's last item leaves. setKeys and
 * setmTitleHeight supply the data, and the list must use a LinearLayoutManager.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用分类标题Header装饰RecyclerView
 */

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "FloatingItemDecoration";

    /**
     * Full glyph box height (bottom minus top); used with mTextBaselineOffset to centre text in a
     * band.
     */
    private float mTextHeight;
    private float mTextBaselineOffset;

    private Paint mTextPaint;
    private Paint mBackgroundPaint;

    /**
     * Adapter position of each group's first item mapped to its title; a private copy refilled by
     * setKeys.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private boolean showFloatingHeaderOnScrolling;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Context mContext;
    private Drawable mDivider;  // item分割线
    private int dividerHeight;   //分割线宽度和高度
    private int dividerWidth;   //分割线宽度和高度
    /**
     * Band height in pixels; it stays 0 until setmTitleHeight is called, so title rows get no
     * reserved gap before then.
     */
    private int mTitleHeight;

    /**
     * Uses the theme's list divider, whose intrinsic height becomes the gap above each non-title
     * item.
     */
    public FloatingItemDecoration(Context context) {
        showFloatingHeaderOnScrolling = true;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    public FloatingItemDecoration(Context context, @DrawableRes int resId) {
        showFloatingHeaderOnScrolling = true;
        mDivider = ContextCompat.getDrawable(context, resId);
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * Width and height are in dp and converted to pixels, e.g. 1dp at density 2.0 gives 2px.
     */
    public FloatingItemDecoration(Context context, @ColorInt int color, @Dimension float width, @Dimension float height) {
        showFloatingHeaderOnScrolling = true;
        mDivider = new ColorDrawable(color);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics())); //设置字体大小
        mTextPaint.setColor(0xff202020);  //#20 20 20
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        mTextHeight = metrics.bottom - metrics.top;
        // Distance the glyph box reaches below the baseline, so baseline = band bottom - half the
        // spare space - this value.
        mTextBaselineOffset = metrics.bottom;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(0xfff5f5f5);  //#f5 f5 f5
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        drawVertical(canvas, parent);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (!showFloatingHeaderOnScrolling) return;

        // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the early
        // return.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition==-1)   return;
        // getTitle walks back to the nearest group start, so the pinned band names the group of
        // the top item.
        String title = getTitle(firstVisiblePosition);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Marks that the canvas was saved and translated, so restore runs only in that case.
        boolean flag = false;
        //说明是当前组的最后一个元素，但不一定碰撞
        if (getTitle(firstVisiblePosition + 1) != null && !title.equals(getTitle(firstVisiblePosition + 1))) {
            //获取当前位置viewHolder
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisiblePosition);
            // When this last item of a group ends above the band's height, the band shifts up by
            // the shortfall: top -30, height 50, band 40 gives 20 < 40, so translate by -20.
            View view = holder.itemView;
            //getTop()可能为负数
            if (view.getTop() + view.getMeasuredHeight() < mTitleHeight) {
                flag = true;
                canvas.save();
                //如果下一个view的top小于Header的高度，则使Header的高度跟随移动
                //这样既实现了推动Header向上的推动移除的效果，又使得移动过程超出屏幕之外
                canvas.translate(0, view.getTop() + view.getMeasuredHeight() - mTitleHeight);
            }
        }
        // Drawn at the list's top padding, the same way drawVertical draws an inline band.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + mTitleHeight;
        canvas.drawRect(left, top, right, bottom, mBackgroundPaint);
        final float textX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        // E.g. band bottom 40, band height 40, text height 20, offset 5 gives baseline 25, so the
        // glyph box spans 10 to 30, centred.
        float textY = bottom - (mTitleHeight - mTextHeight)/2 - mTextBaselineOffset;
        canvas.drawText(title, textX, textY, mTextPaint);
        if (flag) {
            canvas.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a top offset is set, so the band or divider sits above the item; this uses the
        // adapter position while drawVertical uses the layout position.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (keys.containsKey(position))
            outRect.set(0, mTitleHeight, 0, 0);
        else
            outRect.set(0, dividerHeight, 0, 0);
    }


    /**
     * With keys {0:"A", 5:"B"}, position 3 steps down to 0 and gives "A", 7 gives "B"; with no key
     * at or below, the result is null.
     */
    private String getTitle(int position) {
        String title = null;
        while (position >= 0) {
            if (keys.containsKey(position)) {
                title = keys.get(position);
                break;
            } else {
                position--;
            }
        }
        return title;
    }


    /**
     * 通过parent回执列表分割线
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Loops over attached children only, not over every adapter item.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if(!keys.containsKey(params.getViewLayoutPosition())) {
                // Fills the divider gap that getItemOffsets left just above the child's top
                // margin.
                final int top = child.getTop() - params.topMargin - dividerHeight;
                final int bottom = top + dividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }else{
                // Group starts get the taller gap, filled with the background band and the title.
                final int top = child.getTop() - params.topMargin - mTitleHeight;
                int bottom = top+mTitleHeight;
                c.drawRect(left, top, right, bottom, mBackgroundPaint);
                final float textX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
                float textY = bottom - (mTitleHeight - mTextHeight)/2 - mTextBaselineOffset;
                c.drawText(keys.get(params.getViewLayoutPosition()), textX, textY, mTextPaint);
            }
        }
    }


    /**
     * When off, onDrawOver returns at once, but onDraw still draws the inline title bands.
     */
    public void setShowFloatingHeaderOnScrolling(boolean show) {
        this.showFloatingHeaderOnScrolling = show;
    }

    /**
     * Entries are copied, so later changes to the caller's map have no effect here.
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        this.keys.putAll(keys);
    }

    /**
     * 设置分类标题Header的高度
     * @param mTitleHeight
     */
    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }
}
