package com.lorderel.mbapp.view;

import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.bean.OrderCommodityDetailModel;
import com.lorderel.mbapp.common.utils.DateUtil;

/**
 * Vertical logistics timeline: one row per entry (title, then its time), in list order, joined by a
 * line on the left with a dot per row. The first row is the latest and is drawn highlighted.
 */
public class TimeLineVerticalView extends LinearLayout {

	private static final int COLOR_LATEST = Color.rgb(0x33, 0x99, 0xff);
	private static final int COLOR_NORMAL = Color.GRAY;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mDensity;

	public TimeLineVerticalView(Context context) {
		super(context);
		init();
	}

	public TimeLineVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeLineVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		// Rows are children; the line and dots are drawn behind them in onDraw.
		setWillNotDraw(false);
		mDensity = getResources().getDisplayMetrics().density;
	}

	/**
	 * Replaces the rows with one per entry; a null list leaves the view empty.
	 */
	public void setTimeLineDate(List<OrderCommodityDetailModel.Shipping_log> logs) {
		removeAllViews();
		if (logs == null) {
			return;
		}
		int left = (int) (32 * mDensity);
		int gap = (int) (8 * mDensity);
		for (int i = 0; i < logs.size(); i++) {
			OrderCommodityDetailModel.Shipping_log log = logs.get(i);
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(VERTICAL);
			row.setPadding(left, gap, gap, gap);
			TextView title = new TextView(getContext());
			title.setText(log.getLogistics_title());
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			title.setTextColor(i == 0 ? COLOR_LATEST : Color.DKGRAY);
			row.addView(title);
			TextView time = new TextView(getContext());
			time.setText(DateUtil.getMillonM(log.getLogistics_time()));
			time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			time.setTextColor(COLOR_NORMAL);
			row.addView(time);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		float x = 16 * mDensity;
		float radius = 5 * mDensity;
		// Each dot sits level with its row's title.
		float firstY = dotY(0);
		float lastY = dotY(count - 1);
		mPaint.setColor(COLOR_NORMAL);
		mPaint.setStrokeWidth(mDensity);
		canvas.drawLine(x, firstY, x, lastY, mPaint);
		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == 0 ? COLOR_LATEST : COLOR_NORMAL);
			canvas.drawCircle(x, dotY(i), i == 0 ? radius * 1.4f : radius, mPaint);
		}
	}

	private float dotY(int index) {
		LinearLayout row = (LinearLayout) getChildAt(index);
		TextView title = (TextView) row.getChildAt(0);
		return row.getTop() + title.getTop() + title.getHeight() / 2f;
	}
}
