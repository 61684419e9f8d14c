/*
 * Dialog subclass that only passes its three constructors on to Dialog: the default, the themed
 * and the cancel-listener forms. It adds no behavior, and its nested Builder has no members.
 */
package com.lorderel.mbapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MbInquiryDelDialog extends Dialog {

	public MbInquiryDelDialog(Context context) {
		super(context);
	}
	
	public MbInquiryDelDialog(Context context, int theme) {
	        super(context, theme);
	    }

	    protected MbInquiryDelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
	        super(context, cancelable, cancelListener);
	    }

	public static class Builder {
	}
}
