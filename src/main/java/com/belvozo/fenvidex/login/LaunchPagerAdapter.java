/*
 * Passes the manager and the fragment list straight to BasePagerAdapter, so each guide page shows
 * the fragment at its index.
 */
package com.belvozo.fenvidex.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvozo.fenvidex.main.BasePagerAdapter;

import java.util.List;

/**
 * 引导页的 Fragment 适配器
 */

public class LaunchPagerAdapter extends BasePagerAdapter {
    public LaunchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
