/*
 * Pages a ViewPager over a fixed array of controllers, one page each. Each controller's content
 * view is both the page view and its key object, so isViewFromObject can compare by identity and
 * destroyItem removes that same view.
 */
package com.lorderel.mbapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.mbapp.activity.MyOrderController;

public class MyOrdersViewPageAdapter extends PagerAdapter {

    private MyOrderController[] mControllers;

    @Override
    public int getCount() {
        return mControllers.length;
    }

    public MyOrdersViewPageAdapter(MyOrderController[] controllers) {
        this.mControllers = controllers;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mControllers[position].getContentView());
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, which reports every page as unchanged, so
        // notifyDataSetChanged does not rebuild existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mControllers[position].getContentView());
        return mControllers[position].getContentView();
    }
}
