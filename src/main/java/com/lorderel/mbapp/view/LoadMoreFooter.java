package com.lorderel.mbapp.view;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The load-more part that LoadMoreListView and PullRefreshAndLoadMoreListView share: a small
 * spinner under the last row, and the list's scroll listener, which asks for the next page once
 * the user scrolls to that row and forwards every event to the caller's own listener. Until
 * done() no further page is asked for.
 */
class LoadMoreFooter implements AbsListView.OnScrollListener {

	private final ProgressBar mFooterProgress;
	private AbsListView.OnScrollListener mOnScrollListener;
	private Runnable mLoadMore;
	private boolean mIsLoading;
	private int mCurrentScrollState = SCROLL_STATE_IDLE;

	LoadMoreFooter(ListView list) {
		LinearLayout footer = new LinearLayout(list.getContext());
		footer.setGravity(Gravity.CENTER);
		mFooterProgress = new ProgressBar(list.getContext(), null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		footer.addView(mFooterProgress);
		list.addFooterView(footer, null, false);
	}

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
		// Fires while the user scrolls with the last row in sight and no load pending. A list
		// that fits on the screen never fires.
		if (mLoadMore != null && !mIsLoading && visibleItemCount != totalItemCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& mCurrentScrollState != SCROLL_STATE_IDLE) {
			mIsLoading = true;
			mFooterProgress.setVisibility(View.VISIBLE);
			mLoadMore.run();
		}
	}

	void done() {
		mIsLoading = false;
		mFooterProgress.setVisibility(View.GONE);
	}

	void setLoadMore(Runnable loadMore) {
		mLoadMore = loadMore;
	}

	void setOnScrollListener(AbsListView.OnScrollListener l) {
		mOnScrollListener = l;
	}
}
