/*
 * Connects a MyCollectionActivity to its views. bind looks up each required view in the source and
 * casts it into the target's matching field. Edit, cancel and one field-less view get debouncing
 * click listeners, and all three forward to the target's single onClick. unbind clears the four
 * fields that bind filled.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbapp.common.view.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionActivity$$ViewBinder<T extends com.lorderel.mbapp.activity.MyCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361979, "field 'mRadioGroup_top'");
    target.mRadioGroup_top = finder.castView(view, 2131361979, "field 'mRadioGroup_top'");
    view = finder.findRequiredView(source, 2131361982, "field 'mViewPageContent'");
    target.mViewPageContent = finder.castView(view, 2131361982, "field 'mViewPageContent'");
    view = finder.findRequiredView(source, 2131361912, "field 'btn_edit' and method 'onClick'");
    target.btn_edit = finder.castView(view, 2131361912, "field 'btn_edit'");
    // Both buttons and the last view share target.onClick, which tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361913, "field 'btn_cancle' and method 'onClick'");
    target.btn_cancle = finder.castView(view, 2131361913, "field 'btn_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131361804, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup_top = null;
    target.mViewPageContent = null;
    target.btn_edit = null;
    target.btn_cancle = null;
  }
}
