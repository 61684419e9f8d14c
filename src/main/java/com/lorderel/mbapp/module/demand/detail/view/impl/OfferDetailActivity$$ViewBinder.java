/*
 * Binds the three buttons of OfferDetailActivity: bind looks up btn_0, btn_1 and btn_2 as required
 * views and casts each into its matching field, and unbind sets those fields back to null.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class OfferDetailActivity$$ViewBinder<T extends OfferDetailActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is absent from source, so a layout
    // missing any of these ids fails to bind, naming the field in the message.
    view = finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'");
    target.mBtn0 = finder.castView(view, R.id.btn_0, "field 'mBtn0'");
    view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
    target.mBtn1 = finder.castView(view, R.id.btn_1, "field 'mBtn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
    target.mBtn2 = finder.castView(view, R.id.btn_2, "field 'mBtn2'");
  }

  @Override
  public void unbind(T target) {
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
  }
}
