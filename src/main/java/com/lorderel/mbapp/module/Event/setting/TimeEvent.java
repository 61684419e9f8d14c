/*
 * Event signalling a time update so an alarm can be adjusted; eventId stays 0.
 */
package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 时间更新,调整一下闹钟
 *
 */
public class TimeEvent extends Event {
           public TimeEvent() {
                     super();
           }
}
