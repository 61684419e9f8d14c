package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorderel.mbapp.adapter.LorderelPagerAdapter;

import java.util.List;

/**
 * Pages of the molecule wiki: one fragment a section, titled for its tab in the same order.
 */
public class TabFragmentAdapter extends LorderelPagerAdapter {

    private List<String> mTitles;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm, fragments);
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
