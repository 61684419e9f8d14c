/*
 * Click listener that the binder attaches to the back button. DebouncingOnClickListener filters
 * repeated clicks, and doClick forwards each accepted click to AllOfferActivity.OnClick.
 */
package com.lorderel.mbapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllOfferActivityViewBinderClickListener extends DebouncingOnClickListener {
    final AllOfferActivity$$ViewBinder binder;
    final AllOfferActivity target;

    AllOfferActivityViewBinderClickListener(AllOfferActivity$$ViewBinder allOfferActivityViewBinder, AllOfferActivity allOfferActivity) {
        binder=allOfferActivityViewBinder;
        target=allOfferActivity;
    }

    @Override
   public void doClick(View view) {
        target.OnClick(view);
    }
}
