/*
 * Binds the drawer_layout and supplier_view views of a SupplierListActivity to its fields, and
 * clears both fields again on unbind.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SupplierListActivity$$ViewBinder<T extends com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the source, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.supplier_view, "field 'mSupplierView'");
    target.mSupplierView = finder.castView(view, R.id.supplier_view, "field 'mSupplierView'");
  }

  @Override
  public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mSupplierView = null;
  }
}
