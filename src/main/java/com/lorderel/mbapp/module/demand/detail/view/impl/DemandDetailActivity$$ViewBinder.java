/*
 * Connects DemandDetailActivity's three bound fields to views in its layout. bind looks each id up
 * in source through the Finder, which fails with the given field description if the view is
 * missing, then casts it to the field's type. unbind sets the same fields back to null, so the
 * views are no longer held once unbinding has run.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DemandDetailActivity$$ViewBinder<T extends DemandDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_demand_detail, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lv_demand_detail, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.inquiry_inquiry, "field 'mBtn_inquiry'");
    target.mBtn_inquiry = finder.castView(view, R.id.inquiry_inquiry, "field 'mBtn_inquiry'");
    view = finder.findRequiredView(source, R.id.inquiry_lorderel, "field 'mBtn_lorderel'");
    target.mBtn_lorderel = finder.castView(view, R.id.inquiry_lorderel, "field 'mBtn_lorderel'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mBtn_inquiry = null;
    target.mBtn_lorderel = null;
  }
}
