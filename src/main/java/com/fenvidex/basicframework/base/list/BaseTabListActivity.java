/*
 * Shows a list screen with a row of tab labels and matching indicator views, where picking a tab
 * tells the presenter and reloads the list. Subclasses supply both ID arrays, which initView
 * resolves into views before setListener wires the clicks. The first time the window gains focus,
 * the stored position is selected by force. The selected position is marked for Icepick state
 * saving.
 */
package com.fenvidex.basicframework.base.list;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;

import icepick.State;

public abstract class BaseTabListActivity<D, P extends BaseTabListPresent>
        extends BaseListActivity<D, P> {

    private ObjectAnimator[] animators;
    private TextView[] tvTabs;
    private View[] vTabs;

    @State int currentTabPos = 0;
    private boolean isFirstFocus = true;

    @CallSuper
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        int[] tvTabIDs = initTabViewIDs();
        // Sized independently of the labels, but setIndicatorPosition indexes vTabs by label
        // index, so it needs at least as many entries as tvTabs.
        int[] vTabIDs = getIndicatorViewId();

        tvTabs = new TextView[tvTabIDs.length];
        vTabs = new View[vTabIDs.length];

        for (int i = 0; i < tvTabIDs.length; i++) {
            tvTabs[i] = findView(tvTabIDs[i]);
        }

        for (int i = 0; i < vTabIDs.length; i++) {
            vTabs[i] = findView(vTabIDs[i]);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    protected void setListener() {
        for (int i = 0; i < tvTabs.length; i++) {
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            tvTabs[i].setOnClickListener(view -> {
                // Clicking the tab that is already selected returns false, so no reload happens.
                if (setTabSelect(false, finalI)) requestData();
            });
        }
    }

    public void requestData() {
        showLoadingDialog();
        requestRefreshData(false);
    }

    /**
     * With isForce true the presenter and colours update even when id equals currentTabPos, which
     * the first-focus path relies on.
     */
    private boolean setTabSelect(boolean isForce, int id) {
        if (!isForce) {
            if (currentTabPos == id) return false;
        }

        currentTabPos = id;
        getPresenter().setSelectTabData(id);

        setIndicatorPosition(id);
        return true;
    }

    /**
     * With three tabs and id 1, tab 1 gets the highlight colour on its text and indicator, while
     * tabs 0 and 2 get dark text and a white indicator.
     */
    private void setIndicatorPosition(int id) {
        for (int i = 0; i < tvTabs.length; i++) {
            if (i == id) {
                tvTabs[i].setTextColor(getResources().getColor(R.color.text3A95FF));
                vTabs[i].setBackgroundColor(getResources().getColor(R.color.text3A95FF));
            } else {
                tvTabs[i].setTextColor(getResources().getColor(R.color.text202020));
                vTabs[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Select the current tab once, when the window first gains focus
        if (hasFocus && isFirstFocus) {
            isFirstFocus = false;
            // This only syncs the presenter and colours; it does not call requestData.
            setTabSelect(true, currentTabPos);
        }
    }

    private void closeAnim() {
        if (animators != null) {
            for (ObjectAnimator animator : animators) {
                if (animator != null) animator.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        closeAnim();
        animators = null;

        tvTabs = null;

        super.onDestroy();
    }

    public abstract int[] initTabViewIDs();

    public abstract int[] getIndicatorViewId();
}
