package com.lorderel.mbapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Upper page (product info) of a vertical pager. Reports reaching its top and bottom to an
 * OnBorderListener. When the user, starting at the bottom, drags further up, the pager in
 * {@link #parent} moves on to the next page.
 */
public class UpScrllview extends ScrollView {

	/** The pager holding this page; set by the owner. */
	public ViewPager parent;

	private OnBorderListener mOnBorderListener;
	private float mDownY;
	private boolean mDownAtBottom;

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
		mOnBorderListener = onBorderListener;
	}

	private boolean isAtBottom() {
		View child = getChildAt(0);
		return child == null || getScrollY() + getHeight() >= child.getMeasuredHeight();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnBorderListener == null) {
			return;
		}
		if (t == 0) {
			mOnBorderListener.onTop();
		} else if (isAtBottom()) {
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
			mDownAtBottom = isAtBottom();
			break;
		case MotionEvent.ACTION_UP:
			// A drag up by a sixth of the page that began at the bottom turns the page.
			if (parent != null && mDownAtBottom && mDownY - ev.getY() > getHeight() / 6
					&& parent.getAdapter() != null && parent.getCurrentItem() + 1 < parent.getAdapter().getCount()) {
				parent.setCurrentItem(parent.getCurrentItem() + 1, true);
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
