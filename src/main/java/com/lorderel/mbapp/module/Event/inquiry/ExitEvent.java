/*
 * Event signalling an exit from supplier quoting, carrying an eventId.
 */
package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 供应商报价退出事件
 */
public class ExitEvent extends Event {
    public ExitEvent(int eventId) {
        super(eventId);
    }
}
