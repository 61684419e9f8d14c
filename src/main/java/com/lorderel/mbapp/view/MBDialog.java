package com.lorderel.mbapp.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Dialog showing a caller's layout, sized as a share of the screen. Buttons of that layout are
 * wired with setOnClickListener(id, listener, dismiss); their views are reached with getViewByID.
 */
public class MBDialog extends Dialog {

	private final float mWidthScale;
	private final float mHeightScale;

	/**
	 * @param layoutResID the dialog's content
	 * @param themeResId  dialog theme
	 * @param widthScale  dialog width as a share of the screen width
	 * @param heightScale least dialog height as a share of the screen height
	 */
	public MBDialog(Context context, int layoutResID, int themeResId, float widthScale, float heightScale) {
		super(context, themeResId);
		mWidthScale = widthScale;
		mHeightScale = heightScale;
		setContentView(layoutResID);
	}

	@Override
	public void show() {
		super.show();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// The content gets at least the asked height but may grow, so nothing in it is cut off.
		View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		if (content != null) {
			content.setMinimumHeight((int) (dm.heightPixels * mHeightScale));
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (dm.widthPixels * mWidthScale);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	/**
	 * On a click of the view with this id, calls listener (when not null) and then dismisses the
	 * dialog when dismiss is true.
	 */
	public void setOnClickListener(int viewId, final OnClickListener listener, final boolean dismiss) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(MBDialog.this);
				}
				if (dismiss) {
					dismiss();
				}
			}
		});
	}

	public View getViewByID(int viewId) {
		return findViewById(viewId);
	}

	public interface OnClickListener {
		public void onClick(MBDialog dialog);
	}
}
