/*
 * Title bar with a left icon, a title and a right icon, set up by chained setters and built into a
 * View by createView. Setting a zero icon hides that side, and the left icon closes the activity
 * unless a listener is given. The title is either a string resource or a plain string, whichever
 * was set last.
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
 * 标题栏：左图标（默认点击关闭页面）、标题、右图标
 */
public class SimpleDemoTitleBar implements TitleBarView {
    @DrawableRes
    private int leftImage;
    @DrawableRes
    private int rightImage;
    @StringRes
    private int titleRes;
    private String title;
    private View.OnClickListener onLeftClickListener;
    private View.OnClickListener onRightClickListener;

    public static SimpleDemoTitleBar newInstance() {
        return new SimpleDemoTitleBar();
    }

    public SimpleDemoTitleBar setLeftImage(@DrawableRes int leftImage) {
        this.leftImage = leftImage;
        return this;
    }

    public SimpleDemoTitleBar setTitle(@StringRes int title) {
        this.titleRes = title;
        // The two setTitle overloads clear each other, so the last call decides what createView
        // shows.
        this.title = null;
        return this;
    }

    public SimpleDemoTitleBar setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
        return this;
    }

    public SimpleDemoTitleBar setRightImage(@DrawableRes int rightImage) {
        this.rightImage = rightImage;
        return this;
    }

    public SimpleDemoTitleBar setOnLeftClickListener(View.OnClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
        return this;
    }

    public SimpleDemoTitleBar setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
        return this;
    }

    @Override
    public View createView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fw_title_bar_demo, null);
        ImageView ivLeft = (ImageView) view.findViewById(R.id.title_bar_left);
        TextView tvTitle = (TextView) view.findViewById(R.id.title_bar_title);
        ImageView ivRight = (ImageView) view.findViewById(R.id.title_bar_right);

        // With no icon the parent container is made INVISIBLE, not GONE, so it still keeps its
        // space in the layout.
        if (leftImage != 0) {
            ivLeft.setImageResource(leftImage);
            // A custom left listener replaces the default of finishing the activity.
            ivLeft.setOnClickListener(onLeftClickListener != null ? onLeftClickListener : v -> activity.finish());
        } else {
            ((View) ivLeft.getParent()).setVisibility(View.INVISIBLE);
        }

        // If neither setTitle was called, the plain-string branch runs with a null title.
        if (titleRes != 0)
            tvTitle.setText(titleRes);
        else
            tvTitle.setText(title);

        if (rightImage != 0) {
            ivRight.setImageResource(rightImage);
            // The right listener can be null; it is set only when an icon is present.
            ivRight.setOnClickListener(onRightClickListener);
        } else {
            ((View) ivRight.getParent()).setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
