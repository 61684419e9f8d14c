/*
 * Finds and binds FindOfferActivity's views by resource id: three single fields, a click handler
 * and the viewHides array. unbind clears the same fields. The id bound to mListview is also the
 * last entry in viewHides.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FindOfferActivity$$ViewBinder<T extends FindOfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361819, "field 'mListview'");
    target.mListview = finder.castView(view, 2131361819, "field 'mListview'");
    view = finder.findRequiredView(source, 2131361873, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, 2131361873, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, 2131361874, "field 'mBtnBottom'");
    target.mBtnBottom = finder.castView(view, 2131361874, "field 'mBtnBottom'");
    // The back view's clicks go through a debouncing listener into target.OnClick.
    view = finder.findRequiredView(source, 2131361804, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three views are looked up again here, and their order fixes the order that hideView and
    // showView iterate.
    target.viewHides = ButterKnife.Finder.arrayOf(
        (View) finder.findRequiredView(source, 2131361816, "field 'viewHides'"),
        (View) finder.findRequiredView(source, 2131361818, "field 'viewHides'"),
        (View) finder.findRequiredView(source, 2131361819, "field 'viewHides'"));
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mTvPageTitle = null;
    target.mBtnBottom = null;
    target.viewHides = null;
  }
}
