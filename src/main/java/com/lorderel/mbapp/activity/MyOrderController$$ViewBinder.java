/*
 * Connects a MyOrderController to the views of its inflated layout. bind finds the list, the
 * empty-state layout and the back-to-top button by id and stores them in the target's fields. It
 * also sends clicks on that button and on the add button to the target's single OnClick method.
 * unbind nulls the three view fields.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.view.PullRefreshAndLoadMoreListView;

public class MyOrderController$$ViewBinder<T extends MyOrderController> implements
		ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		target.mListView = (PullRefreshAndLoadMoreListView) finder
				.castView(
						finder.findRequiredView(source, R.id.lv_content,
								"field 'mListView'"),
						R.id.lv_content, "field 'mListView'");
		target.mLL_center = (LinearLayout) finder.castView(
				finder.findRequiredView(source, R.id.layout_noorder,
						"field 'mLL_center'"), R.id.layout_noorder,
				"field 'mLL_center'");
		// img_up is both a field and a click target, so one lookup serves both, and the
		// required-view message names both uses.
		view = finder.findRequiredView(source, R.id.img_up,
				"field 'btn_top' and method 'OnClick'");
		target.btn_top = (Button) finder.castView(view, R.id.img_up,
				"field 'btn_top'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// bnt_add has no field; only its click is bound, and OnClick tells the two buttons apart
		// by view id.
		view = finder.findRequiredView(source, R.id.bnt_add, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
		target.mLL_center = null;
		target.btn_top = null;
	}
}
