/*
 * Wires the filter fragment's views and clicks for Butter Knife. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It also attaches
 * a debouncing click listener to the four choice rows and three buttons, and every one of them
 * calls the single target.onClick(View), which switches on the view id. unbind clears the eight
 * view fields again, so the fragment may read them only between bind and unbind.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorderel.mbapp.R;

public class SupplierFilterFragment$$ViewBinder<T extends SupplierFilterFragment> implements ViewBinder<T>
{
    /**
     * The quoted strings only name the field or method in the error thrown when a required view is
     * missing or has the wrong type, so a layout lacking any of these ids fails here rather than
     * later with a null field.
     */
    @Override public void bind(final Finder finder, final T target, Object source)
    {
        View                 view;
        // view is reused: one lookup result is both stored in the field and given the click
        // listener.
        view = (View)finder.findRequiredView(source, R.id.supplier_rl_choice_supplier, "field 'mRlChoiceSupplier' and method 'onClick'");
        target.mRlChoiceSupplier = (RelativeLayout)finder.castView(view, R.id.supplier_rl_choice_supplier, "field 'mRlChoiceSupplier'");
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been handled, so a double tap does not post two events from onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.supplier_rl_choice_standard, "field 'mRlChoiceStandard' and method 'onClick'");
        target.mRlChoiceStandard = (RelativeLayout)finder.castView(view, R.id.supplier_rl_choice_standard, "field 'mRlChoiceStandard'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.supplier_rl_choice_location, "field 'mRlChoiceLocation' and method 'onClick'");
        target.mRlChoiceLocation = (RelativeLayout)finder.castView(view, R.id.supplier_rl_choice_location, "field 'mRlChoiceLocation'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.supplier_rl_check, "field 'mRlCheck' and method 'onClick'");
        target.mRlCheck = (RelativeLayout)finder.castView(view, R.id.supplier_rl_check, "field 'mRlCheck'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The switch and the three labels get no listener here; the fragment adds the switch's
        // check listener itself.
        target.mSwitchCheck = (SwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.supplier_switch_check, "field 'mSwitchCheck'"), R.id.supplier_switch_check, "field 'mSwitchCheck'");
        target.mTvSupplier = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.supplier_tv_supplier, "field 'mTvSupplier'"), R.id.supplier_tv_supplier, "field 'mTvSupplier'");
        target.mTvStandans = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.supplier_tv_standans, "field 'mTvStandans'"), R.id.supplier_tv_standans, "field 'mTvStandans'");
        target.mTvLocation = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.supplier_tv_location, "field 'mTvLocation'"), R.id.supplier_tv_location, "field 'mTvLocation'");
        ((View)finder.findRequiredView(source, R.id.supplier_btn_titlebar_cancle, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.supplier_btn_titlebar_ok, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.supplier_rl_clear_choices, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View v)
            {
                target.onClick(v);
            }
        });

    }

    /**
     * Only the eight fields are nulled; the three buttons were never stored, and the click
     * listeners stay on the views.
     */
    @Override public void unbind(T target)
    {
        target.mRlChoiceSupplier = null;
        target.mRlChoiceStandard = null;
        target.mRlChoiceLocation = null;
        target.mRlCheck = null;
        target.mSwitchCheck = null;
        target.mTvSupplier = null;
        target.mTvStandans = null;
        target.mTvLocation = null;
    }
}
