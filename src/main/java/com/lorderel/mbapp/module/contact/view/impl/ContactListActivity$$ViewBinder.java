/*
 * Wires ContactListActivity the way ButterKnife does for its @Bind and @OnClick annotations: it
 * sets the list view field and attaches the add-contact click handler. unbind clears only the list
 * view reference.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.view.View;
import android.widget.ListView;

import com.lorderel.mbapp.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with this field description if the layout has no listview id.
        target.mListview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field \'mListview\'"), R.id.listview, "field \'mListview\'");
        ((View) finder.findRequiredView(source, R.id.btn_add_contact, "method 'addContactClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops rapid repeat taps before calling addContactClick.
            @Override public void doClick(View view) {
                target.addContactClick(view);
            }
        });
    }
    
    @Override public void unbind(T target) {
        target.mListview = null;
    }
}
