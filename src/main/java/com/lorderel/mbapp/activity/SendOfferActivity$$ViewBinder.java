/*
 * Connects a SendOfferActivity to its layout for ButterKnife. bind looks up six required views by
 * id and casts them into the activity's form fields. It also puts debouncing click listeners on
 * the back, close and commit views, and each of them calls the activity's OnClick. unbind clears
 * the six fields but leaves the click listeners on their views.
 */
package com.lorderel.mbapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;

public class SendOfferActivity$$ViewBinder<T extends SendOfferActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, and the quoted text names the field
   * or method in that error. After bind returns, every form field read by CommitEdit is non-null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_voffer_pricenum, "field 'mEtPriceNum'");
    target.mEtPriceNum = finder.castView(view, R.id.et_voffer_pricenum, "field 'mEtPriceNum'");
    view = finder.findRequiredView(source, R.id.spinner_voffer_pricetype, "field 'mSpinnerMoneyType'");
    target.mSpinnerMoneyType = finder.castView(view, R.id.spinner_voffer_pricetype, "field 'mSpinnerMoneyType'");
    view = finder.findRequiredView(source, R.id.et_voffer_unitnum, "field 'mEtUnitNum'");
    target.mEtUnitNum = finder.castView(view, R.id.et_voffer_unitnum, "field 'mEtUnitNum'");
    view = finder.findRequiredView(source, R.id.spinner_voffer_unit, "field 'mSpinnerUnit'");
    target.mSpinnerUnit = finder.castView(view, R.id.spinner_voffer_unit, "field 'mSpinnerUnit'");
    view = finder.findRequiredView(source, R.id.spinner_voffer_trade_period, "field 'mSpinnerPeriod'");
    target.mSpinnerPeriod = finder.castView(view, R.id.spinner_voffer_trade_period, "field 'mSpinnerPeriod'");
    view = finder.findRequiredView(source, R.id.et_voffer_note, "field 'mEtNote'");
    target.mEtNote = finder.castView(view, R.id.et_voffer_note, "field 'mEtNote'");
    view = finder.findRequiredView(source, R.id.mb_header_back_btn, "method 'OnClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap runs OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_voffer_close, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commit_edit, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the six view fields are set to null, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mEtPriceNum = null;
    target.mSpinnerMoneyType = null;
    target.mEtUnitNum = null;
    target.mSpinnerUnit = null;
    target.mSpinnerPeriod = null;
    target.mEtNote = null;
  }
}
