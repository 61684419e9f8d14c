package com.lorderel.mbapp.module.setting.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends com.lorderel.mbapp.module.setting.view.impl.SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the layout lacks the view, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, 2131624294, "field 'mTvChache'");
    target.mTvChache = finder.<TextView>castView(view, 2131624294, "field 'mTvChache'");
    view = finder.findRequiredView(source, 2131624287, "field 'mContent'");
    target.mContent = finder.<RelativeLayout>castView(view, 2131624287, "field 'mContent'");
    view = finder.findRequiredView(source, 2131624288, "method 'onSettingItemClick'");
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624289, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624291, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624292, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624293, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624290, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131624295, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvChache = null;
    target.mContent = null;
  }
}
