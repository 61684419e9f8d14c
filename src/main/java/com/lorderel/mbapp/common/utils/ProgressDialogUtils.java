/*
 * Shows and hides one app-wide loading dialog held in a static field, so create and dismiss calls
 * from different screens act on the same dialog. create builds and shows a new dialog only when
 * none is showing, and dismiss hides it only if it is showing.
 */
package com.lorderel.mbapp.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorderel.mbapp.R;

public class ProgressDialogUtils {
    /**
     * After dismiss this still references the old dialog, which the next create replaces.
     */
    private static Dialog mProgressDialog = null;

	public static void create(Context cxt) {
		// If a dialog is already showing, the call does nothing, so a second create leaves the
		// earlier text on screen.
		if (null == mProgressDialog || !mProgressDialog.isShowing()) {
			mProgressDialog = new Dialog(cxt, R.style.loading_dialog);
			mProgressDialog.setContentView(R.layout.dialog_progress);
			// Cancelable, so the back key can close it without dismiss being called.
			mProgressDialog.setCancelable(true);
			mProgressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			TextView tv = (TextView) mProgressDialog
					.findViewById(R.id.dialog_progress_text);
			tv.setText(cxt.getString(R.string.app_loading_text));
			mProgressDialog.show();
		}
	}

	public static void create(Context cxt, String title) {
		if (null == mProgressDialog || !mProgressDialog.isShowing()) {
			mProgressDialog = new Dialog(cxt, R.style.loading_dialog);
			mProgressDialog.setContentView(R.layout.dialog_progress);
			mProgressDialog.setCancelable(true);
			mProgressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			TextView tv = (TextView) mProgressDialog
					.findViewById(R.id.dialog_progress_text);
			tv.setText(title);
			mProgressDialog.show();
		}
	}

    public static void dismiss() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
