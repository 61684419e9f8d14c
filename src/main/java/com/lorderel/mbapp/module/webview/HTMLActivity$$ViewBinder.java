/*
 * Binds the webview view of an HTMLActivity to its mWebView field, failing with the quoted field
 * name if the id is missing, and clears the field on unbind.
 */
package com.lorderel.mbapp.module.webview;

import com.lorderel.mbapp.R;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HTMLActivity$$ViewBinder<T extends com.lorderel.mbapp.module.webview.HTMLActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity no longer refers to the view.
    target.mWebView = null;
  }
}
