package com.lorderel.mbapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Lower page (pictures and specs) of a vertical pager. Reports reaching its top and bottom to an
 * OnBorderListener. When the user, starting at the top, drags further down, the pager in
 * {@link #parent} goes back to the previous page.
 */
public class DownScrllview extends ScrollView {

	/** The pager holding this page; set by the owner. */
	public ViewPager parent;

	private OnBorderListener mOnBorderListener;
	private float mDownY;
	private boolean mDownAtTop;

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
		mOnBorderListener = onBorderListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnBorderListener == null) {
			return;
		}
		View child = getChildAt(0);
		if (t == 0) {
			mOnBorderListener.onTop();
		} else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
			mOnBorderListener.onBottom();
		}
	}

	/**
	 * Seen here rather than in onTouchEvent, which misses the down event when a child takes it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDownAtTop = getScrollY() == 0;
			break;
		case MotionEvent.ACTION_UP:
			// A drag down by a sixth of the page that began at the top turns back.
			if (parent != null && mDownAtTop && ev.getY() - mDownY > getHeight() / 6 && parent.getCurrentItem() > 0) {
				parent.setCurrentItem(parent.getCurrentItem() - 1, true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnBorderListener {
		public void onTop();

		public void onBottom();
	}
}
