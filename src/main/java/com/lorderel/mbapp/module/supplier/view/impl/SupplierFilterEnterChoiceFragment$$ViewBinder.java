/*
 * Binds the fragment's list view and title text view from the inflated layout and sends
 * back-button clicks to the fragment's onClick through a debouncing click listener. Unbind clears
 * only the two view fields.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierFilterEnterChoiceFragment$$ViewBinder<T extends SupplierFilterEnterChoiceFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The back button is looked up only so a listener can be attached; no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mTvTitle = null;
  }
}
