/*
 * Wires SettingActivity's views to its fields and its click handler. bind resolves each view by id
 * from the source through the Finder. It stores the cache-size TextView and the content
 * RelativeLayout into the target, and gives seven setting rows listeners that all forward to
 * target.onSettingItemClick. unbind later drops the two field references.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import com.lorderel.mbapp.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends com.lorderel.mbapp.module.setting.view.impl.SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each findRequiredView call fails, quoting the description
    // in its message, when the id is absent from the source, so a layout missing any of these nine
    // ids stops binding.
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting_cache, "field 'mTvChache'");
    target.mTvChache = finder.<TextView>castView(view, R.id.tv_setting_cache, "field 'mTvChache'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.<RelativeLayout>castView(view, R.id.content, "field 'mContent'");
    // All seven rows share one handler, which tells them apart by view id, so a row added here
    // also needs a case in onSettingItemClick or its tap does nothing.
    view = finder.findRequiredView(source, R.id.rl_setting_data, "method 'onSettingItemClick'");
    // DebouncingOnClickListener ignores further taps until the pending one has been released on
    // the main thread, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_password, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_phone, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_cache, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_about, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_login_out, "method 'onSettingItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingItemClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the target must not touch them after unbind.
    target.mTvChache = null;
    target.mContent = null;
  }
}
