/*
 * Event asking for filter choices to be reset; it carries no data.
 */
package com.lorderel.mbapp.module.Event.supplier;

/**
 * 重置的事件
 *
 */
public class ClearChoicesEvent {

    public ClearChoicesEvent() {

    }

}
