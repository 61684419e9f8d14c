/*
 * Shows short or long toast messages from given text or string resources, and maps network
 * exceptions to user-facing error strings.
 */
package com.lorderel.mbapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.lorderel.mbapp.R;

import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public class ToastUtils {

	
	
	public static void handleError(Context mContext,Throwable error){
		// Checked in order by exception type. HttpResponseException and every unmatched error,
		// including null, share the generic http_error message.
		if ( error instanceof UnknownHostException ) {
			Toast.makeText(mContext, R.string.http_error_unknown_host, Toast.LENGTH_SHORT).show();
        } else if ( error instanceof HttpResponseException ) {
        	Toast.makeText(mContext, R.string.http_error, Toast.LENGTH_SHORT).show();
        } else if ( error instanceof ConnectTimeoutException ) {
        	Toast.makeText(mContext, R.string.http_error_socket_timeout, Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(mContext, R.string.http_error, Toast.LENGTH_SHORT).show();
        }
	}
	
	public static void showShortMSG(Context mContext, String msg){
		// This and showSuccess both show plain text with LENGTH_SHORT, while showShort takes a
		// string resource ID instead.
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context mContext, int resId){
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 操作成功提示
	 */
	public static void showSuccess(Context mContext, String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 操作失败提示
	 */
	public static void showFailure(Context mContext, String msg){
		// The only helper using LENGTH_LONG, so failure messages stay on screen longer than
		// success ones.
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}

}
