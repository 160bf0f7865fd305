/*
 * Base fragment that builds its whole view in onCreate, optionally wrapping the subclass content
 * under a toolbar that holds the title bar, and calls the subclass hooks in a fixed order:
 * handleIntent, getFragmentContentView, initTitleBar, initView, initData, setListener. One Bundle,
 * taken from saved state or else the arguments, survives recreation through Icepick.
 * Loading-dialog visibility is mirrored into the presenter so that onCreate can show the dialog
 * again.
 */
package com.fenvidex.basicframework.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.dialog.ProgressDialog;
import com.fenvidex.basicframework.titlebar.BaseTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.belvozo.fenvidex.R;
import com.jakewharton.rxbinding.view.RxView;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import nucleus.factory.PresenterFactory;

import rx.Observable;

@SuppressWarnings("unchecked")
public abstract class BaseFragment<P extends BasePresent> extends BaseNucleusSupportFragment<P> {

    /**
     * Holds the restored bundle or the arguments and is saved with Icepick, so the same data
     * reaches handleIntent after recreation; it is package-private so the generated injector in
     * this package can read and write it.
     */
    @State
    Bundle mSaveBundleInstance;
    private View fragmentView;
    private BaseTitleBar mBaseTitleBar;
    private ProgressDialog mProgressDialog;
    private TitleBarBuild titleBarBuild;

    protected abstract View getFragmentContentView(LayoutInflater inflater);

    protected abstract void initView(View fragmentView);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    public void initTitleBar(TitleBarBuild titleBarBuild) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view already built in onCreate, which the framework calls first; the
        // container is ignored.
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PresenterFactory presenterFactory = super.getPresenterFactory();
        // The wrapper is installed before super.onCreate, so presenters the base class creates
        // afterwards pass through AppManager injection; a null factory stays null.
        setPresenterFactory(presenterFactory == null ? null : () -> {
            BasePresent basePresent = (BasePresent) presenterFactory.createPresenter();
            AppManager.getInstance().inject(basePresent);
            return basePresent;
        });
        super.onCreate(savedInstanceState);
        // Restore must come before handleBundle, or the saved bundle would not be found and the
        // original arguments would be used instead.
        Icepick.restoreInstanceState(this, savedInstanceState);

        handleBundle();
        fragmentView = getFragmentContentView(LayoutInflater.from(getActivity()));


        titleBarBuild = new TitleBarBuild(getActivity().getApplicationContext());
        initTitleBar(titleBarBuild);

        mBaseTitleBar = new BaseTitleBar();
        mBaseTitleBar.attach(getActivity(), titleBarBuild);

        // handleTitle replaces fragmentView with a wrapper, so initView below receives the wrapped
        // layout and findView also searches the toolbar.
        if (mBaseTitleBar.getTitleBarView() != null)
            handleTitle(titleBarBuild);

        initView(fragmentView);
        initData(savedInstanceState);
        setListener();

        // If the presenter still has its loading flag set, the dialog is shown again.
        if (getPresenter() != null && getPresenter().isLoadingDialog())
            showLoadingDialog();
    }

    private void handleTitle(TitleBarBuild titleBarBuild) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, null);
        Toolbar toolbar = (Toolbar) linearLayout.findViewById(R.id.toolbar);
        // Zero means no background was set, so the layout's own background is kept.
        if (titleBarBuild.getBackgroundColor() != 0)
            toolbar.setBackgroundResource(titleBarBuild.getBackgroundColor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Toolbar height is 100 plus the status bar height; for example, a status bar of 72
            // gives 172.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100 + StatusBarCompat.getStatusBarHeight(getActivity()));
            toolbar.setLayoutParams(layoutParams);
        }

        toolbar.addView(mBaseTitleBar.getTitleBarView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(fragmentView);

        fragmentView = linearLayout;
    }

    /**
     * 处理Bundle
     */
    private void handleBundle() {
        // Restored state wins over the arguments; with neither, handleIntent is not called.
        this.mSaveBundleInstance = mSaveBundleInstance != null ? mSaveBundleInstance : getArguments();
        if (mSaveBundleInstance != null)
            handleIntent(mSaveBundleInstance);
    }

    public void handleIntent(Bundle saveBundleInstance) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (titleBarBuild != null) {
            titleBarBuild.clear();
            titleBarBuild = null;
        }

        if (null != mProgressDialog)
            mProgressDialog.dismiss();
        // Cleared so that a later showLoadingDialog builds a fresh dialog.
        mProgressDialog = null;
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused, and show is skipped if it is already visible.
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(getActivity());

        if (!mProgressDialog.isShowing())
            mProgressDialog.show();

        setLoadingState(true);
    }

    public void closeLoadingDialog() {
        if (null != mProgressDialog)
            mProgressDialog.dismiss();
        setLoadingState(false);
    }

    private void setLoadingState(boolean isLoadingDialog) {
        if (getPresenter() != null)
            getPresenter().setLoadingDialog(isLoadingDialog);
    }

    public <T extends View> T findView(int res) {
        return findView(fragmentView, res);
    }

    public <T extends View> T findView(View parent, int res) {
        // The result type is chosen by the caller; a mismatched target type fails with
        // ClassCastException at the assignment.
        return (T) parent.findViewById(res);
    }

    //订阅View的点击事件, 防止出现快速点击两次连续问题, 特此使用RxBinding处理
    public Observable<Void> clicks(int res) {
        return clicks(findView(res));
    }

    //订阅View的点击事件, 防止出现快速点击两次连续问题, 特此使用RxBinding处理
    public Observable<Void> clicks(View res) {
        // throttleFirst lets the first click through and drops others for 500 ms: taps at 0, 200
        // and 600 ms emit at 0 and 600.
        return RxView.clicks(res).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle());
    }
}
