/*
 * Contract for a ViewPager page indicator: it receives page changes, binds to a pager, selects
 * pages and refreshes after the data changes.
 */
package com.lorderel.mbapp.common.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
