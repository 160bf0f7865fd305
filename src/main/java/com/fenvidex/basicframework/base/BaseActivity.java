/*
 * Abstract base activity that combines a nucleus presenter, Icepick state, status and title bar
 * setup, a loading dialog and an app-wide activity registry. onCreate runs a fixed order: restore
 * Icepick state, wrap the presenter factory, lock portrait, resolve the bundle, build the content
 * view, bars and layout, then call initView, initData and setListener. The loading-dialog state is
 * mirrored onto the presenter, so a presenter still flagged as loading makes the dialog reappear
 * on create. onDestroy releases the title bar and dialog and removes the activity from the
 * registry.
 */
package com.fenvidex.basicframework.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.dialog.LoadingDialogListener;
import com.fenvidex.basicframework.dialog.ProgressDialog;
import com.fenvidex.basicframework.titlebar.BaseTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.ActivityManager;
import com.fenvidex.basicframework.utils.ViewEnableUtil;
import com.belvozo.fenvidex.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.android.ActivityEvent;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import nucleus.factory.PresenterFactory;

import rx.Observable;

@SuppressWarnings("unchecked")
public abstract class BaseActivity<P extends BasePresent> extends BaseAutoLayoutActivity<P> implements LoadingDialogListener {

    /**
     * Bundle handed to handleIntent; Icepick saves and restores it, so after recreation the saved
     * copy takes precedence over the intent extras.
     */
    @State
    Bundle mSaveBundleInstance;
    private ProgressDialog mProgressDialog;
    private TitleBarBuild titleBarBuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before handleBundle reads mSaveBundleInstance, or a recreated activity would
        // fall back to the intent extras.
        Icepick.restoreInstanceState(this, savedInstanceState);
        PresenterFactory presenterFactory = super.getPresenterFactory();
        // Every presenter the factory creates is passed through AppManager injection before use; a
        // null factory stays null.
        setPresenterFactory(presenterFactory == null ? null : () -> {
            BasePresent basePresent = (BasePresent) presenterFactory.createPresenter();
            AppManager.getInstance().inject(basePresent);
            return basePresent;
        });
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏

        handleBundle();
        View activityContentView = getActivityContentView(LayoutInflater.from(this));

        StatusBarValue statusBarValue = new StatusBarValue();
        initStatusBar(statusBarValue);

        titleBarBuild = new TitleBarBuild(getApplicationContext());
        initTitleBar(titleBarBuild);

        BaseTitleBar mBaseTitleBar = new BaseTitleBar();
        mBaseTitleBar.attach(this, titleBarBuild);

        // Wraps the subclass content view together with the title bar view and status bar, using
        // the title bar's background color.
        setContentView(StatusBarCompat.initStatusBarView(this, activityContentView, mBaseTitleBar.getTitleBarView(), statusBarValue, titleBarBuild.getBackgroundColor()));

        // Subclass hooks run after setContentView, so findView lookups inside them can resolve
        // views.
        initView(savedInstanceState, activityContentView);
        initData(savedInstanceState);
        setListener();

        // Shows the dialog again when the presenter still reports a loading state.
        if (getPresenter() != null && getPresenter().isLoadingDialog()) {
            showLoadingDialog();
        }

        ActivityManager.getAppManager().addActivity(this);
    }

    /**
     * 处理Bundle
     */
    private void handleBundle() {
        // Precedence is restored bundle, then intent extras, then null; handleIntent is called
        // only when a bundle was found.
        this.mSaveBundleInstance = mSaveBundleInstance != null ? mSaveBundleInstance : getIntent() !=
                null ? getIntent().getExtras() : null;
        if (mSaveBundleInstance != null)
            handleIntent(mSaveBundleInstance);
    }

    /**
     * Overrides must call super; the defaults place the status bar below the title bar with a
     * fixed color, which overrides can change afterwards.
     */
    @CallSuper
    public void initStatusBar(StatusBarValue statusBarValue) {
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.BELOW_TITLE_BAR);
        statusBarValue.setStatusBarColor(R.color.text3A95FF);
    }

    protected void initTitleBar(TitleBarBuild titleBarBuild) {
    }

    /**
     * 获取 View, 提供给子类使用
     */
    protected abstract View getActivityContentView(LayoutInflater inflater);

    protected abstract void initView(Bundle savedInstanceState, View contentView);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    public void handleIntent(Bundle saveBundleInstance) {
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
     * result is assigned.
     */
    public <T extends View> T findView(int res) {
        return (T) findViewById(res);
    }

    public <T extends View> T findView(View parent, int res) {
        return (T) parent.findViewById(res);
    }

    //订阅View的点击事件, 防止出现快速点击两次连续问题, 特此使用RxBinding处理
    public Observable<Void> clicks(int res) {
        return clicks(findViewById(res));
    }

    //订阅View的点击事件, 防止出现快速点击两次连续问题, 特此使用RxBinding处理
    public Observable<Void> clicks(View res) {
        // Only the first click in each 500 ms window passes; clicks at 0, 200 and 600 ms emit at 0
        // and 600. The stream is bound to the activity lifecycle.
        return RxView.clicks(res).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle());
    }


    /**
     * 初始化输入框，检查是否符合输入规范才设置点击显示事件
     */
    public void initEditText(boolean isThrowable, View view, EditText... editTexts) {
        //view 或输入框为空则返回
        if (view == null || editTexts == null)
            return;
        // Each field's text changes re-check all the given fields against the view, until the
        // activity is destroyed.
        for (EditText editText : editTexts) {
            RxTextView.afterTextChangeEvents(editText)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(textChangeEvent -> ViewEnableUtil.verificationEditText(isThrowable, view, editTexts));
        }
    }

    /**
     * 实现该接口动态显示加载对话框
     */
    @Override
    public void showLoadingDialog() {
        // The dialog is created once and reused, and is shown only if it is not already visible.
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(this);

        if (!mProgressDialog.isShowing())
            mProgressDialog.show();

        setLoadingState(true);
    }

    @Override
    public void closeLoadingDialog() {
        if (null != mProgressDialog)
            mProgressDialog.dismiss();
        // The presenter flag is cleared even when no dialog was ever created.
        setLoadingState(false);
    }

    private void setLoadingState(boolean isLoadingDialog) {
        // Without a presenter the loading state is not recorded anywhere.
        if (getPresenter() != null)
            getPresenter().setLoadingDialog(isLoadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (titleBarBuild != null) {
            titleBarBuild.clear();
            titleBarBuild = null;
        }
        // The dialog is dismissed and dropped so it does not outlive the activity.
        if (null != mProgressDialog)
            mProgressDialog.dismiss();
        mProgressDialog = null;

        // Removes this activity from the app-wide registry it joined at the end of onCreate.
        ActivityManager.getAppManager().finishActivity(this);
    }
}
