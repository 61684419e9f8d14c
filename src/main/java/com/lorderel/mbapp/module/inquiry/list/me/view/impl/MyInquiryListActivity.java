/*
 * Builds one page per title in the inquiry_type_titles array, choosing demand or inquiry fragments
 * by an intent extra, and attaches the pages to the pager and its sliding tabs.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.demand.list.view.impl.DemandListFragment;
import com.lorderel.mbapp.module.dictionary.view.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的询盘：one page per InquiryType (all, waiting, offered, succeeded, cancelled), each a
 * MyInquiryListFragment. With the extra inquiry_type "1" the pages list the demands
 * (DemandListFragment) instead.
 */
public class MyInquiryListActivity extends BaseActivity {

    @Override
    public int setContentId() {
        return R.layout.my_inquiry_list_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the exact string "1" selects demands; a missing or different extra shows inquiries.
        boolean demand = "1".equals(getIntent().getStringExtra("inquiry_type"));
        setTitle(demand ? R.string.my_demand_title : R.string.my_inquiry_title);
        // Both modes share these titles, and the number of pages equals the array's length.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.inquiry_type_titles));
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < titles.size(); type++) {
            // The page index is the type passed on: page 0 gets type 0, page 1 gets type 1, and so
            // on.
            fragments.add(demand ? DemandListFragment.newInstance(type) : MyInquiryListFragment.newInstance(type));
        }
        ViewPager pager = getView(R.id.inquiry_pager);
        pager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        ((SlidingTabLayout) getView(R.id.inquiry_tabs)).setViewPager(pager);
    }
}
