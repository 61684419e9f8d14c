/*
 * Shows and hides app-wide loading dialogs held in two static fields. One is a custom-layout
 * dialog and the other is a spinner progress dialog with a message, and dismiss closes whichever
 * of them is showing.
 */
package com.lorderel.mbapp.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.lorderel.mbapp.R;

public class ProgressDialogUtils {
	
	private static ProgressDialog mProgressDialog;
	private static Dialog mProgressDialog2;

	
	public static void create(Context mContext){
		// Skips creation while the custom dialog is already showing, so repeated calls during one
		// load show only one dialog.
		if(mProgressDialog2 == null || !mProgressDialog2.isShowing()){
			TextView title;
			mProgressDialog2 = new Dialog(mContext, R.style.progress_dialog);
			mProgressDialog2.setContentView(R.layout.dialog_custom_progress);
			// Cancelable, so the back key can close it without dismiss being called.
			mProgressDialog2.setCancelable(true);
			mProgressDialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			title = (TextView) mProgressDialog2.findViewById(R.id.tv_loading);
			title.setText(mContext.getString(R.string.load_text));
			mProgressDialog2.show();
		}
		
	}

	public static void create(Context mContext,String message){
		// Unlike the other overload, a showing dialog is closed and replaced, so the newest
		// message wins.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle(R.string.dialog_tip);
		mProgressDialog.setMessage(message);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	public static void dismiss(){
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if(mProgressDialog2 != null && mProgressDialog2.isShowing()){
			mProgressDialog2.dismiss();
		}
	}

	
	

}
