/*
 * Supplies the retry, empty and loading layouts for a page and wires up their widgets. Taps on the
 * reload button or on the empty view's text go to the subclass's onRetryClickListener. The Scene
 * given at construction picks the empty view's text and top icon. Views are looked up in the
 * set*Event methods and kept in fields, so setRetryEvent must run before setRetryViewData, and
 * setLoadingEvent must run before showLoadingListener.
 */
package com.fenvidex.basicframework.loading;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.belvozo.fenvidex.R;

public abstract class SimpleLoadingAndRetryListener extends OnLoadingAndRetryListener {

    /**
     * This is taken from the ivAnim image in setLoadingEvent and is null until then.
     */
    private AnimationDrawable animationDrawable;
    private TextView tvReloadButton, tvErrorText;
    private Scene scene;

    public SimpleLoadingAndRetryListener() {
        this(Scene.DEFAULT);
    }

    /**
     * A null scene makes setEmptyEvent throw, since the Scene lookups switch on it.
     */
    public SimpleLoadingAndRetryListener(Scene scene) {
        this.scene = scene;
    }

    @Override
    public int generateRetryLayoutId() {
        return R.layout.loading_and_retry_retry;
    }

    @Override
    public int generateEmptyLayoutId() {
        return R.layout.loading_and_retry_empty;
    }

    @Override
    public int generateLoadingLayoutId() {
        return R.layout.loading_loading;
    }

    @Override
    public void setRetryEvent(View retryView) {
        //初始化一些控件（如TextView  ImageView等）,添加事件监听（如TextView 用户点击等）
        tvReloadButton = retryView.findViewById(R.id.tvReloadButton);
        tvErrorText = retryView.findViewById(R.id.tvErrorText);
        //点击重新加载按钮时回调onRetryClickListener()
        tvReloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleLoadingAndRetryListener.this.onRetryClickListener();
            }
        });
    }

    public abstract void onRetryClickListener();

    @Override
    public void setEmptyEvent(View emptyView) {

        TextView tvErrorIcon = (TextView) emptyView.findViewById(R.id.tvErrorIcon);
        tvErrorIcon.setText(Scene.getEmptyString(scene));
        int resDrawable = Scene.getEmptyDrawable(scene);
        // A zero id means no resource, so the text keeps its current drawables; otherwise the icon
        // is placed above the text.
        if (resDrawable!=0)
            tvErrorIcon.setCompoundDrawablesWithIntrinsicBounds(0,resDrawable,0,0);
        tvErrorIcon.setOnClickListener(v -> SimpleLoadingAndRetryListener.this.onRetryClickListener());


    }

    @Override
    public void setLoadingEvent(View loadingView) {
        //初始化animationDrawable
        animationDrawable = (AnimationDrawable) ((ImageView) loadingView.findViewById(R.id.ivAnim)).getDrawable();
    }

    /**
     * The errorThrowable is not read; the method only hides tvErrorText, which setRetryEvent must
     * have found first.
     */
    @Override
    public void setRetryViewData(ErrorThrowable errorThrowable) {
        //隐藏错误提示文案
        tvErrorText.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingListener(boolean showLoading) {
        // The method acts only when the requested state differs from the current one, so repeated
        // calls with the same flag leave the animation as it is.
        if (showLoading && !animationDrawable.isRunning()) {
            //若showLoading = true,则我们通过AnimationDrawable start加载动画
            animationDrawable.start();
        } else if (!showLoading && animationDrawable.isRunning()) {
            //若showLoading = false,则我们通过AnimationDrawable stop停止动画
            animationDrawable.stop();
        }
    }
}
