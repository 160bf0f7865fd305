/*
 * Title bar with a left icon that always finishes the activity, a title from a string resource and
 * an optional right text button. A zero value leaves a part out: the left icon's parent becomes
 * INVISIBLE, the title keeps the layout's text, and the right text view itself becomes INVISIBLE.
 */
package com.fenvidex.basicframework.titlebar;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvozo.fenvidex.R;

/**
 * 标题栏：左图标（点击关闭页面）、标题、右侧文字按钮
 */
public class SimpleTitleBar implements TitleBarView {
    /**
     * Zero means no left icon.
     */
    @DrawableRes
    private int leftImage;
    @StringRes
    private int title;
    @StringRes
    private int rightText;
    private View.OnClickListener onRightClickListener;

    public static SimpleTitleBar newInstance() {
        return new SimpleTitleBar();
    }

    public SimpleTitleBar setLeftImage(@DrawableRes int leftImage) {
        this.leftImage = leftImage;
        return this;
    }

    public SimpleTitleBar setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    public SimpleTitleBar setRightText(@StringRes int rightText) {
        this.rightText = rightText;
        return this;
    }

    public SimpleTitleBar setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
        return this;
    }

    @Override
    public View createView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fw_title_bar_simple, null);
        ImageView ivLeft = (ImageView) view.findViewById(R.id.title_bar_left);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_bar_title);
        TextView tvRight = (TextView) view.findViewById(R.id.title_bar_right);

        if (leftImage != 0) {
            ivLeft.setImageResource(leftImage);
            // The left icon has no setter for its listener, so tapping it always finishes the
            // activity.
            ivLeft.setOnClickListener(v -> activity.finish());
        } else {
            ((View) ivLeft.getParent()).setVisibility(View.INVISIBLE);
        }
        // Only a non-zero title is applied; otherwise the text from fw_title_bar_simple stays.
        if (title != 0)
            tvTitle.setText(title);
        // The right listener is set only when there is text; without text the listener is never
        // attached.
        if (rightText != 0) {
            tvRight.setText(rightText);
            tvRight.setOnClickListener(onRightClickListener);
        } else {
            // Only the right TextView is hidden here, while for the left icon its parent is
            // hidden.
            tvRight.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
