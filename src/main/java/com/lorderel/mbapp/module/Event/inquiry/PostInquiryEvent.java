/*
 * Event signalling that an inquiry is posted; its eventId stays 0.
 */
package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/***
 * 发布到trade
 *
 */
public class PostInquiryEvent extends Event {

    public PostInquiryEvent() {
        super();
    }
}
