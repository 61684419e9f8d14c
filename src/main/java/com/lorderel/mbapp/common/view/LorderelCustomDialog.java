/*
 * Themed dialog that shows one message and a single confirm button. The constructor stores the
 * message and onCreate writes it into the layout. The button's click goes to
 * CustomDialogClickListener, which calls the listener's back method and then dismisses the dialog.
 */
package com.lorderel.mbapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbapp.R;

public class LorderelCustomDialog  extends Dialog {

	private String msg;
	/**
	 * Package-visible so that CustomDialogClickListener can call it when the button is clicked.
	 */
	OnCustomDialogListener customDialogListener;
	private TextView msgTextView;

	private View.OnClickListener clickListener = new CustomDialogClickListener(this);
	
	public LorderelCustomDialog(Context context, String msg,
			OnCustomDialogListener customDialogListener, int themeResId) {
		super(context, themeResId);
		this.msg = msg;
		this.customDialogListener = customDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_alert_dialog_layout);
		
		msgTextView = (TextView) findViewById(R.id.custom_dialog_msg);
		msgTextView.setText(msg);

		Button submitBtn = (Button) findViewById(R.id.custom_dialog_submit_btn);
		submitBtn.setOnClickListener(clickListener);
	}

	public interface OnCustomDialogListener {
		public void back(String msg);
	}
}
