/*
 * Event used to show a red dot for a supplier; its eventId stays 0.
 */
package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 给供应商在后面发红点处理
 */
public class NewMsgEvent extends Event {
           public NewMsgEvent() {
                     super();
           }
}
