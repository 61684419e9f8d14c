/*
 * Event that carries a dialog to show, a safe code and whether it may hide itself; its eventId
 * stays 0.
 */
package com.lorderel.mbapp.module.Event;

import com.lorderel.mbapp.view.MBDialog;

public class ToastEvent extends Event {
    //安全码
    public int safeCode;
    public MBDialog                 dialog;
    public boolean canAutoGone;


    public ToastEvent(boolean canAutoGone, int safeCode, MBDialog dialog){
        this.dialog = dialog;
        this.safeCode = safeCode;
        this.canAutoGone = canAutoGone;
    }
}
