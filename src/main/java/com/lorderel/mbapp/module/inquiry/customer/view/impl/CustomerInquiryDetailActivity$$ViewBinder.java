/*
 * Binds the detail screen's widgets to the fields of a CustomerInquiryDetailActivity, or a
 * subclass of it, and clears them again. bind finds fifteen ids in source through the ButterKnife
 * Finder, casts each view to its field's widget type and stores it in the target. unbind sets the
 * same fifteen fields back to null. bind must run before the activity reads any of these fields,
 * and after unbind they stay null until bind runs again.
 */
package com.lorderel.mbapp.module.inquiry.customer.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorderel.mbapp.R;

/**
 * The type parameter lets one binder serve the activity and any subclass of it, since it only
 * writes fields declared on CustomerInquiryDetailActivity.
 */
public class CustomerInquiryDetailActivity$$ViewBinder<T extends CustomerInquiryDetailActivity> implements ViewBinder<T> {
   /**
    * source is where the views are searched, and target is where they are stored. The quoted text
    * in each call names the field, so a failure points to the field that could not be bound.
    */
   @Override
    public void bind(Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when source holds no view with the
        // id. castView then checks the view against the field's type, so tv_product_name must be a
        // TextView here and offer_0 must be a Button below.
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvName'"), R.id.tv_product_name, "field 'mTvName'");
        target.mTvCas = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cas, "field 'mTvCas'"), R.id.tv_cas, "field 'mTvCas'");
        target.mTvIntention = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intent, "field 'mTvIntention'"), R.id.tv_intent, "field 'mTvIntention'");
        target.mTvPurity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purity, "field 'mTvPurity'"), R.id.tv_purity, "field 'mTvPurity'");
        // mTvQuality is filled from the view with id tv_quantity, so search by that id when
        // tracing it in the layout.
        target.mTvQuality = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quantity, "field 'mTvQuality'"), R.id.tv_quantity, "field 'mTvQuality'");
        target.mTvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_note, "field 'mTvNote'"), R.id.tv_product_note, "field 'mTvNote'");
        target.mTvSn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'"), R.id.tv_sn, "field 'mTvSn'");
        target.mTvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'"), R.id.tv_state, "field 'mTvState'");
        target.mTvTimeStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart'"), R.id.tv_time_start, "field 'mTvTimeStart'");
        target.mTvExpiryTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvExpiryTime'"), R.id.tv_time_end, "field 'mTvExpiryTime'");
        target.mLlComplain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_complain, "field 'mLlComplain'"), R.id.ll_complain, "field 'mLlComplain'");
        target.mBtn0 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.offer_0, "field 'mBtn0'"), R.id.offer_0, "field 'mBtn0'");
        target.mBtn1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.offer_1, "field 'mBtn1'"), R.id.offer_1, "field 'mBtn1'");
        target.mBtn2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.offer_2, "field 'mBtn2'"), R.id.offer_2, "field 'mBtn2'");
        target.mBtn3 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.offer_3, "field 'mBtn3'"), R.id.offer_3, "field 'mBtn3'");
    }
    /**
     * Nulls exactly the fields that bind sets, so a binding added to bind needs a matching reset
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvCas = null;
        target.mTvIntention = null;
        target.mTvPurity = null;
        target.mTvQuality = null;
        target.mTvNote = null;
        target.mTvSn = null;
        target.mTvState = null;
        target.mTvTimeStart = null;
        target.mTvExpiryTime = null;
        target.mLlComplain = null;
        target.mBtn0 = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
    }
}
