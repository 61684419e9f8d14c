/*
 * GridView that asks for more items when the user scrolls to its end. It installs its own
 * LoadMoreScrollListener as the real scroll listener and keeps any caller's listener in a field,
 * which that helper forwards events to. The mIsLoading flag blocks repeat requests until the
 * caller reports that loading has finished.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LoadMoreGridView extends GridView {

    OnScrollListener mOnScrollListener;
    OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Set to true by LoadMoreScrollListener when it fires onLoadMore, and cleared only by
     * onLoadMoreComplete.
     */
    boolean mIsLoading;
    int mCurrentScrollState;

    private OnScrollListener mSuperOnScrollListener = new LoadMoreScrollListener(LoadMoreGridView.this);

    public LoadMoreGridView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(mSuperOnScrollListener);
    }

    /**
     * Must be called after each load, or no later scroll to the end can trigger again.
     */
    public void onLoadMoreComplete() {
        mIsLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * Does not replace the internal listener; the given one only receives events forwarded by
     * LoadMoreScrollListener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public interface OnLoadMoreListener {
        /**
         * 当加载更多被触发时回调
         */
        public void onLoadMore();
    }
}
