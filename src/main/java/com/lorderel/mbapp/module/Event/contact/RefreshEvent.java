/*
 * Event asking for a list refresh, carrying an eventId.
 */
package com.lorderel.mbapp.module.Event.contact;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 刷新张列表event
 *
 */
public class RefreshEvent extends Event {
    public RefreshEvent(int i) {
        super(i);
    }
}
