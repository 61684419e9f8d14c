/*
 * Event carrying one pushed message's id, set once in the constructor since there is no setter;
 * the base Event is built with its no-argument constructor.
 */
package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 收到推送消息：主页把该消息标记为已读
 */
public class NewMsgReceiveEvent extends Event {
           private String msgId;

           public NewMsgReceiveEvent(String msgId) {
                     super();
                     this.msgId = msgId;
           }

           public String getMsgId() {
                     return msgId;
           }
}
