package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import android.view.View;

import butterknife.ButterKnife;

public class MyInquiryListFragment$$ViewBinder<T extends com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624287, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, 2131624059, "field 'mListview'");
    target.mListview = finder.castView(view, 2131624059, "field 'mListview'");
  }

  /**
   * unbind nulls both fields, so any code that runs after onDestroyView must not assume mContent
   * or mListview is still set.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.mListview = null;
  }
}
