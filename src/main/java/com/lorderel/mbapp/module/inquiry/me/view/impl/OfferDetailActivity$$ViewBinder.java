/*
 * Binds the three buttons of OfferDetailActivity from its layout into the activity's fields, then
 * clears them. bind looks up each id through the finder, which requires the view to exist, and
 * casts it to Button. unbind nulls the same three fields so the activity stops holding those
 * views.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbapp.R;

public class OfferDetailActivity$$ViewBinder<T extends com.lorderel.mbapp.module.inquiry.me.view.impl.OfferDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the lookup, so a missing or wrongly typed view can be
        // reported by its field.
        view = finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'");
        target.mBtn0 = (Button) finder.castView(view, R.id.btn_0, "field 'mBtn0'");
        view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
        target.mBtn1 = (Button) finder.castView(view, R.id.btn_1, "field 'mBtn1'");
        view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
        target.mBtn2 = (Button) finder.castView(view, R.id.btn_2, "field 'mBtn2'");
    }

    @Override
    public void unbind(T target) {
        target.mBtn0 = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
    }
}
