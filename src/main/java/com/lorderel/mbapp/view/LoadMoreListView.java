package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView that calls its OnLoadMoreListener once the user scrolls to the last row. A small
 * spinner under the last row shows while the load runs; onLoadMoreComplete ends it and allows the
 * next load.
 */
public class LoadMoreListView extends ListView {

	private OnScrollListener mOnScrollListener;
	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean mIsLoading;
	private int mCurrentScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private ProgressBar mFooterProgress;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		footer.addView(mFooterProgress);
		addFooterView(footer, null, false);
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mCurrentScrollState = scrollState;
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Fires while the user scrolls with the last row in sight and no load pending. A
				// list that fits on the screen never fires.
				if (mOnLoadMoreListener != null && !mIsLoading && visibleItemCount != totalItemCount
						&& firstVisibleItem + visibleItemCount >= totalItemCount
						&& mCurrentScrollState != SCROLL_STATE_IDLE) {
					mIsLoading = true;
					mFooterProgress.setVisibility(View.VISIBLE);
					mOnLoadMoreListener.onLoadMore();
				}
			}
		});
	}

	/**
	 * Call when the requested page has arrived (or failed). Until then no further onLoadMore fires.
	 */
	public void onLoadMoreComplete() {
		mIsLoading = false;
		mFooterProgress.setVisibility(View.GONE);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * Keeps the caller's listener aside; the list's own listener forwards every event to it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	public interface OnLoadMoreListener {
		/**
		 * 滑动到底部时回调，加载下一页
		 */
		public void onLoadMore();
	}
}
