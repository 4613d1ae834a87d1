/*
 * Pages through a fixed list of fragments, one page per entry in list order. getItem returns the
 * caller's own fragment objects. getItemId gives each page an id tied to the fragment object
 * rather than to its position.
 */
package com.mellerex.njb.adpter;

/** Missing from the first commit; written from its callers: the pager adapter over a list of fragments used by the tabbed news screens. */

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsViewpageAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public NewsViewpageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** A screen that sets a new adapter over new fragments (ChooseNjyActivity2) sees those, not the old ones kept under the same tag. */
    @Override
    public long getItemId(int position) {
        // The id follows the object, not the index, so position alone never decides which stored
        // fragment is handed back for a page.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
