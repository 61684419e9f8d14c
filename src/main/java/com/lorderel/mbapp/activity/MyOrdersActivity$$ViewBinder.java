/*
 * Connects a MyOrdersActivity to its layout. bind finds the top radio group, the pager, the more
 * button and an alert text view by id and assigns them to the activity's fields. It sends clicks
 * on both the more button and the back button to the same onBackBtnClick method. unbind nulls the
 * four fields, and the listeners it set stay on the views.
 */
package com.lorderel.mbapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements
		ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		target.mRadioGroup_top = (RadioGroup) finder.castView(
				finder.findRequiredView(source, R.id.lt_top,
						"field 'mRadioGroup_top'"), R.id.lt_top,
				"field 'mRadioGroup_top'");
		target.mViewPageContent = (ViewPager) finder.castView(
				finder.findRequiredView(source, R.id.myorder_pager,
						"field 'mViewPageContent'"), R.id.myorder_pager,
				"field 'mViewPageContent'");
		// btn_more is both a field and a click target, so one lookup serves both, and the
		// required-view message names both uses.
		view = finder.findRequiredView(source, R.id.btn_more,
				"field 'mMoreBtn' and method 'onBackBtnClick'");
		target.mMoreBtn = (Button) finder.castView(view, R.id.btn_more,
				"field 'mMoreBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackBtnClick(p0);
			}
		});
		target.msgPicAlert = (TextView) finder.castView(
				finder.findRequiredView(source, R.id.tv_imgPic_alert,
						"field 'msgPicAlert'"), R.id.tv_imgPic_alert,
				"field 'msgPicAlert'");
		// btn_back gets no field, only a listener. Because it shares onBackBtnClick with btn_more,
		// that method receives the clicked view and can tell the two apart by its id.
		view = finder.findRequiredView(source, R.id.btn_back,
				"method 'onBackBtnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackBtnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mRadioGroup_top = null;
		target.mViewPageContent = null;
		target.mMoreBtn = null;
		target.msgPicAlert = null;
	}
}
