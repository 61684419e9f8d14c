package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds both drawer views. Each lookup is required and fails if the view is absent.
 */
public class SupplierListActivity$$ViewBinder<T extends com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624332, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, 2131624332, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, 2131624333, "field 'mSupplierView'");
    target.mSupplierView = finder.castView(view, 2131624333, "field 'mSupplierView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the views are not held after unbinding.
    target.mDrawerLayout = null;
    target.mSupplierView = null;
  }
}
