package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * PullToRefreshListView that also calls its OnLoadMoreListener once the user scrolls to the last
 * row, showing a spinner under it until onLoadMoreComplete.
 */
public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {

	private OnScrollListener mOnScrollListener;
	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean mIsLoading;
	private int mCurrentScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private ProgressBar mFooterProgress;

	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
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
				// Same rule as LoadMoreListView: user scrolling, last row in sight, no load pending.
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
