/*
 * Stand-in for the UMeng share SDK (an outside share service that can't run here; no registry
 * serves the SDK): the share platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC, SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, EMAIL
}
