/*
 * Event asking for the page number to be hidden; eventId stays 0.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 隐藏页码
 */
public class HidePageNumEvent extends Event {

           public HidePageNumEvent() {
                     super();
           }

}
