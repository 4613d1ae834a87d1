/*
 * Supplies a ViewPager with two SearchTypeFragment pages, titled 种植 and 养殖. Each page's arguments
 * carry the same flag, ismore and list, and each page gets the same selection listener. Only
 * parentId differs between the pages, and it is chosen from flag. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged makes the pager treat all current pages as changed.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.SearchTypeActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SearchTypeBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment.SearchTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class SwitchTypeViewpager extends FragmentPagerAdapter {
    public static final int FOR_FENLEI = 0;
    public static final int FOR_PINZHONG = 1;
    private SearchTypeActivity activity;
    private String[] title = {"种植", "养殖"};
    /**
     * Holds whichever fragment getItem created most recently.
     */
    private SearchTypeFragment fragment = null;
    private SearchTypeFragment.TypeSelectedListener listener;
    private SearchTypeFragment searchTypeFragment;
    private SearchTypeFragment searchTypeFragment1;
    private int flag;
    private boolean ismore;
    private ArrayList<SearchTypeBean> list;

    public SwitchTypeViewpager(FragmentManager fm,int flag, boolean ismore,
                               SearchTypeFragment.TypeSelectedListener listener, ArrayList<SearchTypeBean> list) {
        super(fm);
        this.flag = flag;
        this.ismore = ismore;
        this.listener = listener;
        this.list = list;
    }

    public void delete(List<SearchTypeBean> searchTypeBean) {

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Every position delegates to the superclass. Positions 0 and 1 cast the result to
     * SearchTypeFragment before returning it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = null;
        switch (position) {
            case 0:
                fragment = (SearchTypeFragment) super.instantiateItem(container,
                        position);
                break;
            case 1:
                SearchTypeFragment mineFragment = (SearchTypeFragment) super.instantiateItem(container,
                        position);
                fragment = mineFragment;
                break;
            default:
                fragment = super.instantiateItem(container, position);
        }
        return fragment;
    }

    /**
     * Builds a fresh fragment for page 0 or 1 and keeps it in searchTypeFragment or
     * searchTypeFragment1. Any other position returns the last fragment created, or null if none
     * exists yet.
     */
    @Override
    public SearchTypeFragment getItem(int position) {
        if (position == 0) {
            searchTypeFragment = new SearchTypeFragment();
            searchTypeFragment.setTypeSelectedListener(listener);
            Bundle bundle = new Bundle();

            bundle.putInt("flag", flag);
            bundle.putBoolean("ismore", ismore);
            bundle.putSerializable("typeid", list);

            // With flag 1, page 0 gets parentId 200 and page 1 gets 201. With flag 0 they get 500
            // and 501. Any other flag leaves parentId out of the bundle.
            if (flag == 1) {
                bundle.putInt("parentId", 200);
            } else if (flag == 0) {
                bundle.putInt("parentId", 500);
            }
            searchTypeFragment.setArguments(bundle);
            fragment = searchTypeFragment;
        } else if (position == 1) {
            searchTypeFragment1 = new SearchTypeFragment();
            searchTypeFragment1.setTypeSelectedListener(listener);
            Bundle bundle = new Bundle();

            bundle.putInt("flag", flag);
            bundle.putBoolean("ismore", ismore);
            bundle.putSerializable("typeid", list);
            if (flag == 1) {
                bundle.putInt("parentId", 201);
            } else if (flag == 0) {
                bundle.putInt("parentId", 501);
            }
            searchTypeFragment1.setArguments(bundle);
            fragment = searchTypeFragment1;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so there are two pages, matching the two cases
        // in getItem.
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
