/*
 * Draws a vertical list of adapter views, with the current item in a highlighted middle row and
 * shadows fading toward the top and bottom. The position is the pair currentItem and
 * scrollingOffset. doScroll adds pixels to the offset and moves currentItem by whole rows as the
 * offset passes them, notifying listeners each time. Drags call doScroll directly. Flings, taps
 * and snap-back drive a Scroller, whose progress computeScroll feeds into doScroll frame by frame,
 * and justify snaps to the nearest row once motion stops. Item views are fetched once per index
 * and cached until the data changes.
 */
package com.lorderel.common.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.lorderel.common.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示adapter的若干项，当前项在中间高亮。
 * 上下拖动、快速滑动或点击上下的项都会改变当前项；停止时对齐到最近的一项。
 */
public class WheelView extends View {
    /** 默认可见项数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 没有adapter时一项的高度，单位dp */
    private static final int DEF_ITEM_HEIGHT = 40;
    /** 对齐、点击滚动的时长（毫秒） */
    private static final int SCROLL_DURATION = 300;
    /** 当前项背景色 */
    private static final int CENTER_COLOR = 0x1A2DA5E8;
    /** 当前项上下分隔线颜色 */
    private static final int LINE_COLOR = 0xFF2DA5E8;
    /** 上下渐隐的颜色 */
    private static final int[] SHADOWS_COLORS = new int[] { 0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF };

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Row height in pixels, set in onMeasure from the first item. It is 0 before the first
     * measure, which doScroll, justify, onSingleTapUp and onDraw all check.
     */
    private int itemHeight = 0;
    /** 内容相对当前项的偏移（像素），正数表示内容下移（前面的项靠近中间） */
    private int scrollingOffset = 0;
    /** 拖动距离中不足一像素的部分 */
    private float pendingScroll = 0;
    /**
     * The Scroller position that computeScroll has already applied. It is reset to 0 whenever the
     * Scroller restarts from 0.
     */
    private int lastScrollY;

    /** 各项的视图，按索引缓存 */
    private SparseArray<View> itemViews = new SparseArray<View>();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private Paint centerPaint;
    private Paint linePaint;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * Any adapter change drops the cached views and clamps currentItem.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        centerPaint = new Paint();
        centerPaint.setColor(CENTER_COLOR);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        // The line width is one density-independent pixel.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
    }

    /**
     * 设置数据adapter；当前项保留，超出新数据范围时取最后一项（不通知监听）
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // The old adapter is unregistered so that its later changes no longer invalidate this
            // wheel.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Stops any fling and clears the offset, since the offset was measured against the old
        // rows.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        invalidateWheel();
    }

    /**
     * 设置可见项数（显示的行数）
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * 当前项的索引
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项（不滚动动画）；索引超出范围时取最近的一项。当前项改变时通知监听。
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps the index; with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // Setting the same index notifies no one, but the offset is still cleared.
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    /**
     * 添加当前项改变的监听
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy so that a listener may add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * 数据变化：丢弃缓存的视图，重新测量并重绘
     */
    private void invalidateWheel() {
        itemViews.clear();
        int count = getItemsCount();
        // currentItem is clamped without notifying listeners; with no items it becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 取索引处的视图，并按宽度width测量、布局
     */
    private View getItemView(int index, int width) {
        View view = itemViews.get(index);
        if (view == null) {
            // The adapter gets no recycled view and no parent. A null view leaves that index
            // undrawn and uncached.
            view = viewAdapter.getItem(index, null, null);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        // Remeasures only when the width changes or the view requests layout. Height is left
        // unconstrained so the item chooses its own.
        if (view.getWidth() != width || view.isLayoutRequested()) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // wrap_content: as wide as the widest item
            int maxWidth = 0;
            for (int i = 0; i < count; i++) {
                // getItemView lays the view out at width 0 here. It is then measured unconstrained
                // to read its natural width, and later calls with the real width remeasure it
                // because the width differs. With wrap_content, every item is created and cached
                // here.
                View view = getItemView(i, 0);
                if (view != null) {
                    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
                }
            }
            width = maxWidth + getPaddingLeft() + getPaddingRight();
            width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        }
        int itemWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Row height comes from the first item only; items of other heights are centred within
        // rows of this height.
        View first = count > 0 ? getItemView(0, itemWidth) : null;
        if (first != null && first.getMeasuredHeight() > 0) {
            itemHeight = first.getMeasuredHeight();
        } else {
            // The fallback is 40dp rounded to pixels; at density 2.0 this is 80.
            itemHeight = (int) (DEF_ITEM_HEIGHT * getResources().getDisplayMetrics().density + 0.5f);
        }
        // For example, 5 rows of 80px plus 10px of top and bottom padding requests 420px.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** 当前项（中间一行）的顶部 */
    private int getCenterTop() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, an inner height of 400 with 80px rows puts the centre row's top at
        // paddingTop + 160.
        return getPaddingTop() + (inner - itemHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerTop = getCenterTop();
        int width = getWidth();
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, centerPaint);

        int count = getItemsCount();
        if (count > 0 && itemHeight > 0) {
            int itemWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
            // Draws one extra row beyond each visible edge so that rows sliding in during a scroll
            // are already painted. With 5 visible items this draws offsets -3 to 3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= count) {
                    continue;
                }
                View view = getItemView(index, itemWidth);
                if (view == null) {
                    continue;
                }
                canvas.save();
                // each item centred in its own row
                int top = centerTop + i * itemHeight + scrollingOffset + (itemHeight - view.getHeight()) / 2;
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }

        // 上下渐隐，突出中间的当前项
        topShadow.setBounds(0, 0, width, centerTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, centerTop + itemHeight, width, getHeight());
        bottomShadow.draw(canvas);
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or empty, so they do not reach
        // views behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                // Stops a scrolling parent from taking over vertical drags once the wheel is
                // touched.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snaps on release only if no fling is running; a fling snaps from computeScroll when it
        // finishes.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any fling or snap in progress.
            scroller.forceFinished(true);
            pendingScroll = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so the sign is flipped to move the
            // content with the finger. Fractions carry over: 0.6 then 0.6 scrolls 0, then 1,
            // leaving 0.2.
            pendingScroll -= distanceY;
            int delta = (int) pendingScroll;
            pendingScroll -= delta;
            doScroll(delta);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // Flings from 0 with wide bounds. computeScroll turns position changes into doScroll
            // deltas and stops the fling when doScroll reports an end of the list.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (itemHeight > 0) {
                // a tap above or below the centre row brings the tapped item to the centre
                int rows = Math.round((e.getY() - getCenterTop() - scrollingOffset - itemHeight / 2f) / itemHeight);
                if (rows != 0) {
                    int target = Math.max(0, Math.min(currentItem + rows, getItemsCount() - 1));
                    // The distance needed to bring the target to the centre. Going from item 3 to
                    // item 5 with 80px rows and offset 0 scrolls -160.
                    startScrolling((currentItem - target) * itemHeight - scrollingOffset);
                }
            }
            return true;
        }
    };

    /**
     * 内容移动delta像素，每移过一项当前项随之改变；两端最多越过半项
     *
     * @return true when an end of the list stopped the move
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return true;
        }
        scrollingOffset += delta;
        // The whole rows covered by the offset, truncated toward zero. With currentItem 4, 80px
        // rows and offset -170, this gives pos 4 - (-2) = 6.
        int pos = currentItem - scrollingOffset / itemHeight;
        boolean stopped = false;
        if (pos < 0) {
            pos = 0;
            stopped = true;
        } else if (pos > count - 1) {
            pos = count - 1;
            stopped = true;
        }
        // Takes those whole rows out of the offset so it stays within one row of the new item; in
        // the example, -170 + 160 = -10.
        scrollingOffset -= (currentItem - pos) * itemHeight;
        int limit = itemHeight / 2;
        // At the first and last items the offset is capped at half a row. The content can overrun
        // an end by at most half a row, and the move is reported as stopped.
        if (pos == 0 && scrollingOffset > limit) {
            scrollingOffset = limit;
            stopped = true;
        }
        if (pos == count - 1 && scrollingOffset < -limit) {
            scrollingOffset = -limit;
            stopped = true;
        }
        if (pos != currentItem) {
            changeCurrentItem(pos);
        }
        invalidate();
        return stopped;
    }

    /**
     * 滚动到最近的一项，使其正好在中间
     */
    private void justify() {
        if (itemHeight == 0 || scrollingOffset == 0) {
            return;
        }
        int target = 0;
        // An offset past half a row snaps to the neighbouring row instead of back. The snap
        // reaches ±itemHeight, which doScroll turns into an item change with offset 0. For
        // example, with 80px rows, offset 50 scrolls +30, while offset 30 scrolls -30.
        if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            target = itemHeight;
        } else if (scrollingOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            target = -itemHeight;
        }
        startScrolling(target - scrollingOffset);
    }

    private void startScrolling(int distance) {
        scroller.forceFinished(true);
        // The Scroller restarts from 0, so computeScroll's deltas are relative to this scroll
        // only.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the Scroller is active and applies only the change since the
        // previous frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // A fling or snap that hits an end of the list is stopped at once, and justify then
            // snaps it back within range.
            boolean stopped = delta != 0 && doScroll(delta);
            if (stopped) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                // justify may start a new snap, which ends here again with offset 0, so justify
                // then returns early.
                justify();
            } else {
                invalidate();
            }
        }
    }
}
