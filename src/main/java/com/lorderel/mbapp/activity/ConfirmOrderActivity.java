/*
 * Shows the order confirmation layout; reads no intent extras and handles no input.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorderel.mbapp.R;

public class ConfirmOrderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderconfirm);
	}
}
