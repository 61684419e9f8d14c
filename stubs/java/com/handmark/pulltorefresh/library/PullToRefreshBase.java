/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): no registry serves it
 * as a library this Maven build can use (it is published only as an apklib of sources). A small
 * replacement written from the app's use of it: a view that, pulled down while its content is at
 * the top, shows a header and calls OnRefreshListener until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical layout of a pull header over the refreshable view T. Children given to it in a layout
 * go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /** 下拉刷新 / 松开刷新 / 正在刷新... */
    private static final String TEXT_PULL = "\u4e0b\u62c9\u5237\u65b0";
    private static final String TEXT_RELEASE = "\u677e\u5f00\u5237\u65b0";
    private static final String TEXT_REFRESHING = "\u6b63\u5728\u5237\u65b0...";

    protected final T mRefreshableView;
    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private int mState = STATE_DONE;
    private float mStartY;
    private boolean mIsBeingDragged;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        content.addView(mHeaderProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setPadding(pad, 0, 0, 0);
        mHeaderText.setText(TEXT_PULL);
        content.addView(mHeaderText);
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = content.getMeasuredHeight();

        // The header's top padding slides its content in: -mHeaderHeight hides it.
        mHeader = new LinearLayout(context);
        mHeader.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderTop(-mHeaderHeight);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the view that scrolls the content. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its top, so a pull down starts a refresh gesture. */
    protected abstract boolean isReadyForPull();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private void setHeaderTop(int top) {
        mHeader.setPadding(0, top, 0, 0);
    }

    private void setState(int state) {
        mState = state;
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        mHeaderText.setText(state == STATE_REFRESHING ? TEXT_REFRESHING : state == STATE_RELEASE ? TEXT_RELEASE
                : TEXT_PULL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mStartY = ev.getY();
            mIsBeingDragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!mIsBeingDragged && mState != STATE_REFRESHING && isReadyForPull()
                    && ev.getY() - mStartY > mTouchSlop) {
                mIsBeingDragged = true;
                mStartY = ev.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mIsBeingDragged = false;
            break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // Half the finger's travel, so the header follows with some resistance.
            int pull = (int) ((ev.getY() - mStartY) / 2);
            setHeaderTop(Math.max(pull, 0) - mHeaderHeight);
            setState(pull <= 0 ? STATE_DONE : pull >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mIsBeingDragged = false;
            if (mState == STATE_RELEASE) {
                setHeaderTop(0);
                setState(STATE_REFRESHING);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                }
            } else {
                onRefreshComplete();
            }
            break;
        }
        return true;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Hides the header again and allows the next pull. */
    public final void onRefreshComplete() {
        setState(STATE_DONE);
        setHeaderTop(-mHeaderHeight);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
