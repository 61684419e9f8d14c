/*
 * A self-reposting Runnable drives the paging on the view's own message queue, and mAutoScroll
 * remembers whether scrolling was requested so it resumes after the view is attached again.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every interval ms after startAutoScroll(), wrapping
 * around after the last page, until stopAutoScroll().
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 1500;
    private boolean mAutoScroll = false;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With no adapter or one page the tick only reschedules; 3 pages at index 2 go to
            // (2+1)%3 = 0.
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing any pending tick first keeps a repeated start from queuing two runnables and
        // paging twice as fast.
        stopAutoScroll();
        mAutoScroll = true;
        postDelayed(mNextPage, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick but keeps mAutoScroll, so onAttachedToWindow can restart it.
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }
}
