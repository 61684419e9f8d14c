/*
 * Event carrying the selected suppliers as strings; the list reference is stored as given, so
 * changes to it remain visible to receivers.
 */
package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

import java.util.ArrayList;

/**
 * 选中的供应商
 *
 */
public class SelectedSuppliersEvent extends Event {
    //传递选中的供应商
    public ArrayList<String> mSlectedSups;

    public SelectedSuppliersEvent(int eventId, ArrayList<String> selectedSups) {
        super(eventId);
        mSlectedSups = selectedSups;
    }
}
