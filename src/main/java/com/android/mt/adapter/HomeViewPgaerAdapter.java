/*
 * Serves the home ViewPager's pages straight from a fragment list supplied by the caller, by
 * position.
 */
package com.android.mt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页 ViewPager 的页面适配器：每页就是列表里对应位置的 Fragment
 */
public class HomeViewPgaerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public HomeViewPgaerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches RESUMED; the other loaded fragments
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
