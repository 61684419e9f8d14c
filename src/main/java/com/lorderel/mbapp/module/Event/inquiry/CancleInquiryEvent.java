package com.lorderel.mbapp.module.Event.inquiry;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 询盘状态变化时
 *
 */
public class CancleInquiryEvent extends Event {

    public int status; // 变化之后的状态
    public int position;// 位置
    public int type;// 列表类型

    /**
     * Argument order is status then position, the reverse of ChangeStatusEvent, then the type of
     * the list that position belongs to.
     */
    public CancleInquiryEvent(int status, int position, int type) {
        this.status = status;
        this.position = position;
        this.type = type;
    }


}
