/*
 * Event for an inquiry status change such as a cancel; position locates the item, and status uses
 * InquiryEntity's status values.
 */
package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/**
 * Inquiry 撤销等转变状态事件
 *
 */
public class ChangeStatusEvent extends Event {
           public int position;
           public int status;// 状态值为InquiryEntity中的status

           public ChangeStatusEvent(int position, int status) {
                     this.position = position;
                     this.status = status;
           }
}
