package com.lorderel.mbapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that calls its OnLoadMoreListener once the user scrolls to the last row. A small
 * spinner under the last row shows while the load runs; onLoadMoreComplete ends it and allows the
 * next load.
 */
public class LoadMoreListView extends ListView {

	private LoadMoreFooter mFooter;

	public LoadMoreListView(Context context) {
		super(context);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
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
