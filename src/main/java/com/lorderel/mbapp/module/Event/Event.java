/*
 * Base event for the event bus; without an argument eventId stays 0.
 */
package com.lorderel.mbapp.module.Event;

/**
 * 事件总线
 */
public class Event {
    /**
     * 根据事件ID传递事件
     */
    public Event() {

    }

    public Event(int eventId) {
        this.eventId = eventId;
    }

    public int eventId;
}
