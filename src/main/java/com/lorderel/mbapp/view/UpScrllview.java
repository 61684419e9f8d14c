package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Upper page (product info) of a vertical pager. Reports reaching its top and bottom to an
 * OnBorderListener. When the user, starting at the bottom, drags further up, the pager in
 * {@link #parent} moves on to the next page.
 */
public class UpScrllview extends PageScrollView {

	public UpScrllview(Context context) {
		super(context);
	}

	public UpScrllview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UpScrllview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		setBorderListener(onBorderListener);
	}

	@Override
	boolean atTurningEdge() {
		return isAtBottom();
	}

	@Override
	void turn(float dragUp) {
		// A drag up by a sixth of the page that began at the bottom turns the page.
		if (dragUp > getHeight() / 6 && parent.getAdapter() != null
				&& parent.getCurrentItem() + 1 < parent.getAdapter().getCount()) {
			parent.setCurrentItem(parent.getCurrentItem() + 1, true);
		}
	}

	public interface OnBorderListener extends BorderListener {
	}
}
