package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lower page (pictures and specs) of a vertical pager. Reports reaching its top and bottom to an
 * OnBorderListener. When the user, starting at the top, drags further down, the pager in
 * {@link #parent} goes back to the previous page.
 */
public class DownScrllview extends PageScrollView {

	public DownScrllview(Context context) {
		super(context);
	}

	public DownScrllview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownScrllview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		setBorderListener(onBorderListener);
	}

	@Override
	boolean atTurningEdge() {
		return getScrollY() == 0;
	}

	@Override
	void turn(float dragUp) {
		// A drag down by a sixth of the page that began at the top turns back.
		if (-dragUp > getHeight() / 6 && parent.getCurrentItem() > 0) {
			parent.setCurrentItem(parent.getCurrentItem() - 1, true);
		}
	}

	public interface OnBorderListener extends BorderListener {
	}
}
