/*
 * Event reporting a successful edit, with the edited item's index and the new values as strings.
 */
package com.lorderel.mbapp.module.Event.contact;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 编辑成功的event
 *
 */
public class EditSuccEvent  extends Event {
           public int index;
           public String[] args;
           public EditSuccEvent(int index,String[] args){
                     this.args=args;
                     this.index=index;
           }
}
