/*
 * Binds the pickup form for InputGetByYourselfActivity. Taps on ll_back and btn_submit both go to
 * the target's onViewClik through debouncing listeners, and the five inputs et_01 to et_05 are
 * collected into mEt_items in that order.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;

public class InputGetByYourselfActivity$$ViewBinder<T extends com.lorderel.mbapp.activity.InputGetByYourselfActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onViewClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClik(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClik'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClik(v);
        }
      });
    // The array order fixes the indexes the activity reads: 0 name, 1 mobile, 2 plate, 3 ID number
    // and 4 shipping name.
    target.mEt_items = Finder.arrayOf((EditText) finder.findRequiredView(source, R.id.et_01, "field 'mEt_items'"), (EditText) finder.findRequiredView(source, R.id.et_02, "field 'mEt_items'"), (EditText) finder.findRequiredView(source, R.id.et_03, "field 'mEt_items'"), (EditText) finder.findRequiredView(source, R.id.et_04, "field 'mEt_items'"), (EditText) finder.findRequiredView(source, R.id.et_05, "field 'mEt_items'"));
  }

  @Override public void unbind(T target) {
    // Only the array is cleared; the click listeners stay on their views.
    target.mEt_items = null;
  }
}
