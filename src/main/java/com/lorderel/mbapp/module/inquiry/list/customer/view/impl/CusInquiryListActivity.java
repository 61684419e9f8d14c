/*
 * Builds the tab titles and one list fragment for each inquiry type in a single loop, so title and
 * fragment indices match. Both lists then go to a TabFragmentAdapter on the pager, and the sliding
 * tabs are tied to that pager.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.dictionary.view.adapter.TabFragmentAdapter;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.common.InquiryType;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商收到的询盘：每个 InquiryType（全部、等待报价、已报价、已成功、已取消）一页 CusInquiryListFragment。
 */
public class CusInquiryListActivity extends BaseActivity {

    @Override
    public int setContentId() {
        return R.layout.cus_inquiry_list_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.cus_inquiry_title);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Types run consecutively from TYPE_ALL to TYPE_CANCLED, and each fragment gets its own
        // type number.
        for (int type = InquiryType.TYPE_ALL; type <= InquiryType.TYPE_CANCLED; type++) {
            // 页的状态与 getStatus 的一致：TYPE_ALL 之外，第 type 页是状态 type - 1
            titles.add(type == InquiryType.TYPE_ALL ? "全部" : InquiryOrderStateUtil.getInquiryOrderState(type - 1));
            fragments.add(CusInquiryListFragment.newInstance(type));
        }
        ViewPager pager = getView(R.id.inquiry_pager);
        // The adapter is set before setViewPager, since the tab strip takes its tabs and titles
        // from the pager's adapter.
        pager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this));
        ((SlidingTabLayout) getView(R.id.inquiry_tabs)).setViewPager(pager);
    }
}
