package com.lorderel.mbapp.module.Event.setting;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 登录成功，回到发起登录的页面继续操作
 */
public class LoginEvent extends Event {
           /**
            * page and type are the "page" and "type" extras the login screen was started with:
            * page names the screen that asked for login, type the action to resume there. index
            * is the "index" extra (the list row the action was for), -1 when there was none.
            */
           private String page;
           private String type;
           private int index;

           public LoginEvent(String page, String type, int index) {
                     super();
                     this.page = page;
                     this.type = type;
                     this.index = index;
           }

           public int getIndex() {
                     return index;
           }

           public String getPage() {
                     return page;
           }

           public String getType() {
                     return type;
           }
}
