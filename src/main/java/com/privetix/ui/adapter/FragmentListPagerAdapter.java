package com.privetix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter whose pages are the fragments of a list, in list order.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied. Pages already created are found by position in the
     * FragmentManager, so getItem is not asked for them again.
     */
    private final List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
