/*
 * Connects the PersonalDataSettingActivity fields to views looked up in source, and routes taps on
 * the phone and email rows to onSettingItemClick. bind fills six fields and registers two
 * listeners. unbind clears the same six fields.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PersonalDataSettingActivity$$ViewBinder<T extends com.lorderel.mbapp.module.setting.view.impl.PersonalDataSettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, so every id used
    // here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onSettingItemClick'");
    target.mRlPhone = finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    // setOnClickListener also marks the row clickable; the activity's later setClickable calls can
    // switch that off again. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.rl_email, "field 'mRlEmail' and method 'onSettingItemClick'");
    target.mRlEmail = finder.castView(view, R.id.rl_email, "field 'mRlEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
  }

  /**
   * Drops every view reference bound above, so the activity keeps no stale views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mTvEmail = null;
    target.mRlEmail = null;
    target.mTvStoreName = null;
  }
}
