/*
 * Links DemandListFragment's two view fields to the views with their layout ids when bound, and
 * clears them again when unbound.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import com.lorderel.mbapp.R;

import butterknife.ButterKnife;

public class DemandListFragment$$ViewBinder<T extends DemandListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    target.mContent = finder.findRequiredView(source, R.id.demand_content, "field 'mContent'");
    target.mListview = finder.castView(finder.findRequiredView(source, R.id.demand_list_listview, "field 'mListview'"), R.id.demand_list_listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    // After unbinding, both fields are null until the next bind.
    target.mContent = null;
    target.mListview = null;
  }
}
