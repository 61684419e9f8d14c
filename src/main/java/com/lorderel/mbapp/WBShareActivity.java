package com.lorderel.mbapp;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享时需要用的类
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
