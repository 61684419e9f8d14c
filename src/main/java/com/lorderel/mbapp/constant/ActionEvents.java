/*
 * Pairs two broadcast intent action strings with int codes: 0x1001 (4097) for collect selection
 * and 0x1002 (4098) for customs selection.
 */
package com.lorderel.mbapp.constant;

public class ActionEvents {

    /** 数据选择Action */
    public final static String ACTION_COLLECT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST";
    public final static int SELECT_COLLECT_EVENT = 0x1001;

    public final static String ACTION_CUSTOMS_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_CUSTOMS_BROADCAST";
    public final static int SELECT_CUSTOMS_EVENT = 0x1002;

}
