/*
 * Finds the fragment's content view and load-more list in the inflated layout by id and assigns
 * them to its fields. If either view is absent, binding fails and the error names the field.
 * Unbinding sets both fields back to null.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;

import butterknife.ButterKnife;

public class CusInquiryListFragment$$ViewBinder<T extends com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mListview = null;
  }
}
