package com.lorderel.mbapp.module.setting.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PersonalDataSettingActivity$$ViewBinder<T extends com.lorderel.mbapp.module.setting.view.impl.PersonalDataSettingActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up by resource id. findRequiredView fails when a view is absent, and the
   * quoted text names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624305, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, 2131624305, "field 'mTvUsername'");
    view = finder.findRequiredView(source, 2131624048, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, 2131624048, "field 'mTvPhone'");
    view = finder.findRequiredView(source, 2131624292, "field 'mRlPhone' and method 'onSettingItemClick'");
    target.mRlPhone = finder.castView(view, 2131624292, "field 'mRlPhone'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts only one
    // binding screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624076, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, 2131624076, "field 'mTvEmail'");
    view = finder.findRequiredView(source, 2131624307, "field 'mRlEmail' and method 'onSettingItemClick'");
    target.mRlEmail = finder.castView(view, 2131624307, "field 'mRlEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624311, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, 2131624311, "field 'mTvStoreName'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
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
