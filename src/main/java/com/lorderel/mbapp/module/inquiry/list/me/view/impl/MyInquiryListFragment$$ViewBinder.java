/*
 * Finds the fragment's content view and LoadMoreListView in a source by resource ID and assigns
 * them to its fields. Unbinding clears both fields.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;

import butterknife.ButterKnife;

public class MyInquiryListFragment$$ViewBinder<T extends com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    // castView converts the found view to the field's type and passes the field description for
    // failure messages.
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mListview = null;
  }
}
