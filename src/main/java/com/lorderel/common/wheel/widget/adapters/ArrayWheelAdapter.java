/*
 * Supplies a wheel widget with one single-line, centred text row for each array element, showing
 * the element's toString(), or an empty string when the element is null. getItem and getEmptyItem
 * both get their view from getTextView, which reuses a TextView the wheel hands back and builds a
 * styled one otherwise, so real rows and filler rows look the same.
 */
package com.lorderel.common.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组的wheel adapter：每一项是一行居中的文字（元素的toString()）
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    /** 文字颜色 */
    private static final int TEXT_COLOR = 0xFF333333;
    /** 文字大小，单位sp */
    private static final int TEXT_SIZE = 18;
    /** 上下内边距，单位dp */
    private static final int PADDING = 8;

    private Context context;
    private T[] items;
    /**
     * Observers registered by the wheel; register and unregister only add to and remove from this
     * list.
     */
    private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    /**
     * @param context the current context
     * @param items the items shown, in order
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Indices outside 0..length-1 give null instead of a row, and so does every index when
        // items is null, since the count is then 0; e.g. index 5 on a 5-element array returns
        // null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(cachedView);
        T item = items[index];
        view.setText(item == null ? "" : item.toString());
        return view;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // Blank filler row with the same styling, so padding rows line up with real ones.
        TextView view = getTextView(cachedView);
        view.setText("");
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 复用cachedView（是TextView时），否则新建一个
     */
    private TextView getTextView(View cachedView) {
        // A recycled TextView keeps the styling it got when it was built, so only its text needs
        // to change.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // Converts the dp padding to pixels, rounded to the nearest: at density 2.0,
        // 8*2.0+0.5=16.5 truncates to 16 px; at density 1.5, 12.5 gives 12 px.
        int padding = (int) (PADDING * context.getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
