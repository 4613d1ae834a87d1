/*
 * Reacts to the main pager settling on a page by restyling the tabs and recording currentTab,
 * which the entertainment callback reads to decide whether to show its images.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

/**
 * Pager listener: keeps tab styles, the current index and the weather and loading layouts in step
 * with the selected page.
 */
final class JXNewMainActPageChangeListener implements OnPageChangeListener {
    final JXNewMainAct activity;

    JXNewMainActPageChangeListener(JXNewMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.updateTabStyles(index);
        // Hiding weather first for every page means the non-zero branch needs no matching call.
        activity.weatherLayout.setVisibility(View.INVISIBLE);
        // Set before the layouts change; JXNewMainActEntertainmentCallback checks this value
        // whenever its response arrives.
        activity.currentTab = index;
        // Only page 0 shows the loading and weather layouts; every other page hides both.
        if (index != 0) {

            activity.loadingLayout.setVisibility(View.GONE);
        } else {

            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.weatherLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // 不做处理
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
