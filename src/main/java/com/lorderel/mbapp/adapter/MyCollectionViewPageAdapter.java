/*
 * Pages a ViewPager over a fixed array of controllers and uses each controller's content view as
 * both the page and its key object.
 */
package com.lorderel.mbapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.mbapp.activity.BaseMyCollectionController;

public class MyCollectionViewPageAdapter extends PagerAdapter {

	private BaseMyCollectionController[] mControllers;

	public MyCollectionViewPageAdapter(BaseMyCollectionController[] controllers) {
		mControllers = controllers;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mControllers[position].getContentView());
	}

	@Override
	public int getCount() {
		return mControllers.length;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The method returns the same view it added, so isViewFromObject can match by identity.
		// destroyItem removes a view by position, so the array order must stay the same while the
		// pager is shown.
		container.addView(mControllers[position].getContentView());
		return mControllers[position].getContentView();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
