package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 收到一条推送消息，msgId 为该消息的 id（未识别的类型为 ""）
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
