/*
 * Serves the main screen's fragments from the list given at construction, returning the stored
 * fragment for each position and the list's size as the page count.
 */
package com.lorderel.mbapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen: one fragment a page, in list order.
 */
public class LorderelPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public LorderelPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as the list index.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
