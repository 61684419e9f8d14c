package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the list, the title and the back-button click for the fragment.
 */
public class SupplierFilterEnterChoiceFragment$$ViewBinder<T extends SupplierFilterEnterChoiceFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks the id.
    view = finder.findRequiredView(source, 2131624059, "field 'mListview'");
    target.mListview = finder.castView(view, 2131624059, "field 'mListview'");
    view = finder.findRequiredView(source, 2131624506, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, 2131624506, "field 'mTvTitle'");
    view = finder.findRequiredView(source, 2131624215, "method 'onClick'");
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
