/*
 * Scroll listener that LoadMoreGridView installs on itself. It forwards every event to the grid's
 * own listener, records the current scroll state on the grid, and decides when to request more
 * items.
 */
package com.lorderel.mbapp.common.view;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final LoadMoreGridView grid;
    
    LoadMoreScrollListener(LoadMoreGridView g){
        this.grid = g;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (grid.mOnScrollListener != null) {
            grid.mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Fires only when the items do not all fit on screen, no load is pending, the last item is
        // visible and the user is scrolling. For example, first 20 plus 8 visible is at least 28
        // total, so it fires.
        if ((visibleItemCount != totalItemCount) && (!grid.mIsLoading)
                && (firstVisibleItem + visibleItemCount >= totalItemCount) //已经到底部
                && (grid.mCurrentScrollState != SCROLL_STATE_IDLE)) {
            grid.mIsLoading = true;
            if (grid.mOnLoadMoreListener != null) {
                grid.mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        grid.mCurrentScrollState = scrollState;
        if (grid.mOnScrollListener != null) {
            grid.mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
