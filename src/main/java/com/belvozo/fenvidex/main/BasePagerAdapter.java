/*
 * Serves fragments from a list held by reference: getItem returns the one at the given position
 * and getCount the list size.
 */
package com.belvozo.fenvidex.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：每页一个给定的 Fragment
 */

public class BasePagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored, not copied, so any later change the caller makes alters what the adapter
     * returns.
     */
    private final List<Fragment> fragments;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
