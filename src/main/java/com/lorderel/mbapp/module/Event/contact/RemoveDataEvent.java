/*
 * Event carrying the string values of data to delete; it does not extend Event.
 */
package com.lorderel.mbapp.module.Event.contact;

/**
 * 删除的event
 *
 */
public class RemoveDataEvent{
           public String[] args;

           public RemoveDataEvent(String[] args) {
                     this.args = args;
           }
}
