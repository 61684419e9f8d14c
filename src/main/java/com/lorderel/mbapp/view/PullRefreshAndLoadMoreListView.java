package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshListView that also calls its OnLoadMoreListener once the user scrolls to the last
 * row, showing a spinner under it until onLoadMoreComplete.
 */
public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {

	private LoadMoreFooter mFooter;

	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		init();
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mFooter = new LoadMoreFooter(this);
		super.setOnScrollListener(mFooter);
	}

	/**
	 * Call when the requested page has arrived (or failed). Until then no further onLoadMore fires.
	 */
	public void onLoadMoreComplete() {
		mFooter.done();
	}

	public void setOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
		mFooter.setLoadMore(onLoadMoreListener == null ? null : new Runnable() {
			@Override
			public void run() {
				onLoadMoreListener.onLoadMore();
			}
		});
	}

	/**
	 * Keeps the caller's listener aside; the list's own listener forwards every event to it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mFooter.setOnScrollListener(l);
	}

	public interface OnLoadMoreListener {
		/**
		 * 滑动到底部时回调，加载下一页
		 */
		public void onLoadMore();
	}
}
