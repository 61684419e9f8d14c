/*
 * Binds the complaint screen's button, reason field and type spinner onto the activity, and clears
 * them on unbind.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbapp.R;

public class PostInquiryComplainActivity$$ViewBinder<T extends PostInquiryComplainActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, so each of the three views must
        // exist.
        view = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
        target.mBtnPost = finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
        // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtReason = finder.castView((View) finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'"), R.id.et_reason, "field 'mEtReason'");
        target.mSpType = finder.castView((View) finder.findRequiredView(source, R.id.sp_type, "field 'mSpType'"), R.id.sp_type, "field 'mSpType'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views.
        target.mBtnPost = null;
        target.mEtReason = null;
        target.mSpType = null;
    }
}
