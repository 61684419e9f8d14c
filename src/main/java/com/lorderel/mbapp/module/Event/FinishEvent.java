/*
 * Event from a fragment asking its activity to finish, carrying an eventId.
 */
package com.lorderel.mbapp.module.Event;

/***
 * fragment通知activity finish事件
 */
public class FinishEvent extends Event {
    public FinishEvent(int eventId) {
        super(eventId);
    }
}
