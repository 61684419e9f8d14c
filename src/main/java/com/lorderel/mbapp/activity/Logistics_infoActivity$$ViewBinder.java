/*
 * Connects Logistics_infoActivity to its inflated layout: bind looks up each view by resource id,
 * casts it into the matching field of the target and hooks the two buttons to the target's
 * onClick, while unbind clears the same fields. The binder writes the fields directly, so they
 * must stay non-private and in the same package. bind only works once the activity's content view
 * exists.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;

public class Logistics_infoActivity$$ViewBinder<T extends Logistics_infoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying this description string when the id is absent
    // from the bound layout, so every id listed here must exist there.
    view = (View) finder.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = finder.castView(view, R.id.mBackBtn, "field 'mBackBtn'");
    // The debouncing listener drops a repeat click that arrives before its reset, so a quick
    // double tap calls onClick once. Both buttons share the one onClick method, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mMoreBtn, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = finder.castView(view, R.id.mMoreBtn, "field 'mMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step; castView throws if the view's
    // class does not match the field type.
    target.tv_logistics_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_name, "field 'tv_logistics_name'"), R.id.tv_logistics_name, "field 'tv_logistics_name'");
    target.tv_logistics_id = finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_id, "field 'tv_logistics_id'"), R.id.tv_logistics_id, "field 'tv_logistics_id'");
    target.tv_logistics_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_phone, "field 'tv_logistics_phone'"), R.id.tv_logistics_phone, "field 'tv_logistics_phone'");
    target.tv_logistics_phone1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_phone1, "field 'tv_logistics_phone1'"), R.id.tv_logistics_phone1, "field 'tv_logistics_phone1'");
    target.tv_logistics_send_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_send_time, "field 'tv_logistics_send_time'"), R.id.tv_logistics_send_time, "field 'tv_logistics_send_time'");
    target.tv_product_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'"), R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_count, "field 'tv_product_count'"), R.id.tv_product_count, "field 'tv_product_count'");
    target.iv_product_icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_product_icon, "field 'iv_product_icon'"), R.id.iv_product_icon, "field 'iv_product_icon'");
    target.contentView = finder.castView((View) finder.findRequiredView(source, R.id.contentView, "field 'contentView'"), R.id.contentView, "field 'contentView'");
    target.mTimeLine = finder.castView((View) finder.findRequiredView(source, R.id.mTimeLine, "field 'mTimeLine'"), R.id.mTimeLine, "field 'mTimeLine'");
    target.msgPicAlert = finder.castView((View) finder.findRequiredView(source, R.id.msgPicAlert, "field 'msgPicAlert'"), R.id.msgPicAlert, "field 'msgPicAlert'");
  }

  /**
   * Nulling each bound field lets the views be released; any code touching these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mMoreBtn = null;
    target.tv_logistics_name = null;
    target.tv_logistics_id = null;
    target.tv_logistics_phone = null;
    target.tv_logistics_phone1 = null;
    target.tv_logistics_send_time = null;
    target.tv_product_name = null;
    target.tv_product_count = null;
    target.iv_product_icon = null;
    target.contentView = null;
    target.mTimeLine = null;
    target.msgPicAlert = null;
  }
}
