/*
 * Event for the supplier filter; the class defines EVENT_OK (1) and EVENT_CANCLE (2) as eventId
 * values, and the no-argument form leaves eventId at 0.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * Filter筛选供应商
 *
 */
public class SupplierFilterEvent extends Event {
           public static final int EVENT_OK = 1;
           public static final int EVENT_CANCLE = 2;

           public SupplierFilterEvent() {
                     super();
           }

           public SupplierFilterEvent(int eventId) {
                     super(eventId);
           }
}
