package com.lorderel.mbapp.module.demand.detail.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DemandDetailActivity$$ViewBinder<T extends DemandDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624059, "field 'mListview'");
    target.mListview = finder.castView(view, 2131624059, "field 'mListview'");
    view = finder.findRequiredView(source, 2131624134, "field 'mBtn_inquiry'");
    target.mBtn_inquiry = finder.castView(view, 2131624134, "field 'mBtn_inquiry'");
    view = finder.findRequiredView(source, 2131624133, "field 'mBtn_lorderel'");
    target.mBtn_lorderel = finder.castView(view, 2131624133, "field 'mBtn_lorderel'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mBtn_inquiry = null;
    target.mBtn_lorderel = null;
  }
}
