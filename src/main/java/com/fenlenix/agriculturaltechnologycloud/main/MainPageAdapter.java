/*
 * Pager adapter over a given list of fragments with a matching list of titles. The number of pages
 * comes from the fragment list alone.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Missing from the first commit; written from its caller MainContentActivity: the tab pages and their titles. */
public class MainPageAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are stored by reference, so the caller's later changes to them show through here.
     */
    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public MainPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is not null, it must be at least as long as the fragment list, or get throws
        // IndexOutOfBoundsException.
        return mTitles == null ? null : mTitles.get(position);
    }
}
