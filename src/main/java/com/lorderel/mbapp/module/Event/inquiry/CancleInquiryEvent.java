package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 询盘状态变化时
 *
 */
public class CancleInquiryEvent extends Event {

    public int status; // 变化之后的状态
    public int position;// 位置

    /**
     * Argument order is status then position, the reverse of ChangeStatusEvent.
     */
    public CancleInquiryEvent(int status, int position) {
        this.status = status;
        this.position = position;
    }


}
