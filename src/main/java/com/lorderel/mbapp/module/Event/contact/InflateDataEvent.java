/*
 * Event carrying string values used to update data in the contact list.
 */
package com.lorderel.mbapp.module.Event.contact;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 更新通讯录中的数据
 *
 */
public class InflateDataEvent extends Event {
           public String[] args;

           public InflateDataEvent(String[] args) {
                     this.args = args;
           }
}
