package com.lorderel.mbapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A page of a vertical pager (UpScrllview, DownScrllview): reports reaching its top and bottom to
 * its listener, and turns the pager in {@link #parent} when a drag that began at the page's
 * turning edge goes on past it.
 */
public abstract class PageScrollView extends ScrollView {

	/** The pager holding this page; set by the owner. */
	public ViewPager parent;

	private BorderListener mBorderListener;
	private float mDownY;
	private boolean mDownAtEdge;

	public PageScrollView(Context context) {
		super(context);
	}

	public PageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void setBorderListener(BorderListener borderListener) {
		mBorderListener = borderListener;
	}

	boolean isAtBottom() {
		View child = getChildAt(0);
		return child == null || getScrollY() + getHeight() >= child.getMeasuredHeight();
	}

	/** Whether a drag starting now starts at the edge this page turns from. */
	abstract boolean atTurningEdge();

	/** Turns the pager for a drag from the turning edge; dragUp is how far the finger went up. */
	abstract void turn(float dragUp);

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mBorderListener == null) {
			return;
		}
		if (t == 0) {
			mBorderListener.onTop();
		} else if (isAtBottom()) {
			mBorderListener.onBottom();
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
			mDownAtEdge = atTurningEdge();
			break;
		case MotionEvent.ACTION_UP:
			if (parent != null && mDownAtEdge) {
				turn(mDownY - ev.getY());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface BorderListener {
		public void onTop();

		public void onBottom();
	}
}
