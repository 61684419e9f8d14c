package com.lorderel.mbapp.module.Event.inquiry;

/**
 * 取消红点事件
 *
 */
public class RedHotEvent {
           public int position;
           public int type;//    type 1 表示  inquiry_status 字段消去，其它也消去,2表示取号后询盘列表点击后通过bus 来的  ,3 信息页的消红
           public String inquiry_id;// 只在 type是 2 或者 3时有用, type 为3 时表示 msg 中的inquiry_id

           /**
            * Per the field notes, inquiry_id is read only for type 2 or 3, so it does not matter
            * for type 1.
            */
           public RedHotEvent(int position, int type, String inquiry_id) {
                     this.position = position;
                     this.type = type;
                     this.inquiry_id = inquiry_id;
           }
}
