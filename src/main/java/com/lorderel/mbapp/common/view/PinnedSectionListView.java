package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at its top. Section headers are
 * the rows whose view type the adapter (a PinnedSectionListAdapter) reports as pinned; the next
 * header pushes the pinned one up as it arrives. A tap on the pinned header clicks its row.
 */
public class PinnedSectionListView extends ListView {

    private OnScrollListener mOnScrollListener;
    /** Copy of the current section's header row, drawn over the list; null when none is pinned. */
    private View mPinnedView;
    private int mPinnedPosition = -1;
    /** How far the next section's header has pushed the pinned one up (0 or less). */
    private int mPinnedOffset;
    /** Down event of a gesture that began on the pinned header, held until it turns out a tap. */
    private MotionEvent mPinnedDown;
    private int mTouchSlop;

    public PinnedSectionListView(Context context) {
        super(context);
        init(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinnedView(firstVisibleItem, visibleItemCount);
            }
        });
    }

    /**
     * Keeps the caller's listener aside; the list's own listener forwards every event to it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    protected void layoutChildren() {
        // Data or size may have changed: the pinned copy is rebuilt on the next update.
        mPinnedPosition = -1;
        super.layoutChildren();
    }

    private boolean isPinned(ListAdapter adapter, PinnedSectionListAdapter pinnedAdapter, int position) {
        int type = adapter.getItemViewType(position);
        return type >= 0 && pinnedAdapter.isItemViewTypePinned(type);
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        ListAdapter inner = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter)
                .getWrappedAdapter() : adapter;
        if (!(inner instanceof PinnedSectionListAdapter) || visibleItemCount == 0) {
            clearPinnedView();
            return;
        }
        PinnedSectionListAdapter pinnedAdapter = (PinnedSectionListAdapter) inner;
        int section = -1;
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinned(adapter, pinnedAdapter, i)) {
                section = i;
                break;
            }
        }
        View firstChild = getChildAt(0);
        // No section yet, or its header is fully in its own place at the top: nothing to pin.
        if (section < 0 || (section == firstVisibleItem && firstChild != null && firstChild.getTop() >= getPaddingTop())) {
            clearPinnedView();
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            View convertView = mPinnedView != null && mPinnedPosition >= 0 && mPinnedPosition < adapter.getCount()
                    && adapter.getItemViewType(mPinnedPosition) == adapter.getItemViewType(section) ? mPinnedView : null;
            View view = adapter.getView(section, convertView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            mPinnedView = view;
            mPinnedPosition = section;
        }
        mPinnedOffset = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, pinnedAdapter, firstVisibleItem + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mPinnedView.getHeight()) {
                    mPinnedOffset = top - mPinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    private void clearPinnedView() {
        if (mPinnedView != null) {
            mPinnedView = null;
            mPinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            canvas.clipRect(0, 0, mPinnedView.getWidth(), mPinnedView.getHeight());
            mPinnedView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mPinnedView != null && ev.getY() >= getPaddingTop()
                && ev.getY() < getPaddingTop() + mPinnedOffset + mPinnedView.getHeight()) {
            mPinnedDown = MotionEvent.obtain(ev);
            return true;
        }
        if (mPinnedDown != null) {
            if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mPinnedDown.getY()) > mTouchSlop) {
                // It is a drag after all: the list gets the whole gesture.
                MotionEvent down = mPinnedDown;
                mPinnedDown = null;
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_UP && mPinnedView != null) {
                performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mPinnedDown.recycle();
                mPinnedDown = null;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Implemented by the list's adapter to tell which view types are section headers.
     */
    public interface PinnedSectionListAdapter {
        /**
         * @return true if rows of this view type are section headers to pin
         */
        boolean isItemViewTypePinned(int viewType);
    }
}
