/*
 * Base screen that builds every subclass UI in a fixed order. It restores Icepick state, wraps the
 * presenter factory so each new presenter is injected, and resolves the start-up Bundle. It then
 * lets the subclass supply the content view, status bar and title bar settings before calling
 * setContentView. After that it runs initView, initData and setListener in that order. The loading
 * dialog's visibility is mirrored into the presenter, so a presenter that still has its flag set
 * reopens the dialog when onCreate runs again. It also offers click throttling and EditText-driven
 * button enabling, both tied to the activity lifecycle.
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

public abstract class BaseStateActivity<P extends BasePresent> extends BaseAutoLayoutActivity<P> implements LoadingDialogListener {


    /**
     * Saved and restored by Icepick. After handleBundle it holds either the restored copy or the
     * launching intent's extras.
     */
    @State
    Bundle mSaveBundleInstance;

    private TitleBarBuild titleBarBuild;
    private ProgressDialog mProgressDialog;
    /**
     * Status bar default configurations.
     */
    public StatusBarValue statusBarValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before handleBundle so that a restored bundle takes priority over the intent
        // extras.
        Icepick.restoreInstanceState(this, savedInstanceState);

        PresenterFactory<P> presenterFactory = super.getPresenterFactory();
        // A null factory stays null, so no presenter is created. Otherwise each presenter is
        // injected by AppManager before it is returned.
        setPresenterFactory(presenterFactory == null ? null : () -> {
            P presenter = presenterFactory.createPresenter();
            AppManager.getInstance().inject(presenter);
            return presenter;
        });

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before any view is built, so handleIntent overrides can prepare fields that
        // initView and initData read.
        handleBundle();

        //获取content view
        View contentView = getActivityContentView(LayoutInflater.from(this));

        //状态栏
        statusBarValue = new StatusBarValue();
        initStatusBar(statusBarValue);

        //标题栏
        titleBarBuild = new TitleBarBuild(getApplicationContext());
        initTitleBar(titleBarBuild);
        // Attached after initTitleBar has filled in the builder and before the content view is
        // set.
        new BaseTitleBar().attach(this, titleBarBuild);

        setContentView(contentView);

        initView(savedInstanceState, contentView);
        initData(savedInstanceState);
        setListener();

        // Reopens the dialog when the presenter still has its loading flag set from an earlier
        // showLoadingDialog.
        if (getPresenter() != null) {
            if (getPresenter().isLoadingDialog()) {
                showLoadingDialog();
            }
        }
    }


    private void handleBundle() {
        // A non-null restored bundle is kept. Otherwise the intent extras are used, or null when
        // there is no intent, and handleIntent is then skipped.
        mSaveBundleInstance = mSaveBundleInstance == null ? getIntent() != null ? getIntent().getExtras() : null : mSaveBundleInstance;
        if (mSaveBundleInstance != null) {
            handleIntent(mSaveBundleInstance);
        }
    }

    protected abstract View getActivityContentView(LayoutInflater layoutInflater);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState, View viewRoot);

    protected abstract void setListener();

    protected void initTitleBar(TitleBarBuild titleBarBuild) {

    }

    /**
     * Overrides must call super. Settings made after the super call replace these defaults.
     */
    @CallSuper
    public void initStatusBar(StatusBarValue statusBarValue) {
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.BELOW_TITLE_BAR);
        statusBarValue.setStatusBarColor(R.color.text3A95FF);
    }

    public void handleIntent(Bundle saveBundleInstance) {
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the platform has written its own state into outState.
        Icepick.saveInstanceState(this, outState);
    }


    public <T extends View> T findView(int res) {
        // Unchecked cast: a mismatched target type fails with ClassCastException where the result
        // is assigned.
        return (T) findViewById(res);
    }

    public <T extends View> T findView(View view, int res) {
        return (T) view.findViewById(res);
    }

    public Observable<Void> clicks(int res) {
        return clicks(findViewById(res));
    }

    /**
     * 控件click,两次点击间隔500ms
     */
    public Observable<Void> clicks(View view) {

        // throttleFirst passes the first click and drops further clicks within the next 500 ms.
        // For example, clicks at 0, 200 and 600 ms emit at 0 and 600. The stream is unsubscribed
        // by the lifecycle binding.
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).compose(BaseStateActivity.this.bindToLifecycle());
    }

    /**
     * 监听editText输入的变化（当前布局全部|任意输入框内容变化，button的可点击性随之变化）
     */
    public void initEditText(boolean isAll, View mButton, EditText... ets) {
        // Each change in any field re-checks all of ets together. isAll is passed through to
        // ViewEnableUtil. The subscriptions end at DESTROY.
        if (mButton == null || ets == null) return;
        for (final EditText et : ets) {
            RxTextView.afterTextChangeEvents(et).compose(BaseStateActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> ViewEnableUtil.verificationEditText(isAll, mButton, ets));
        }
    }


    @Override
    public void showLoadingDialog() {
        // The dialog is created once and reused. The isShowing check prevents a second show call.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(BaseStateActivity.this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        setLoadingState(true);
    }

    @Override
    public void closeLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        setLoadingState(false);
    }

    /**
     * Without a presenter, only the dialog changes and no flag is stored.
     */
    private void setLoadingState(boolean isLoadingState) {
        if (getPresenter() != null) {
            getPresenter().setLoadingDialog(isLoadingState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and drops the title bar builder and dialog so they are not held after destroy.
        if (titleBarBuild != null) {
            titleBarBuild.clear();
            titleBarBuild = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
