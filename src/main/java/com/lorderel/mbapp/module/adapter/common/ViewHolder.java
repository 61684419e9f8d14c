/*
 * Wraps one inflated row and caches its child views by id, so rebinding a recycled row skips
 * findViewById. get either inflates a new row, whose constructor stores the holder as the row's
 * tag, or recovers that holder from a recycled row's tag. getView then finds each child on first
 * use and remembers it, and the setters return this so calls can chain.
 */
package com.lorderel.mbapp.module.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a CommonAdapter row, looked up once by id and kept as the row's tag.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Returns the holder of a recycled row, or inflates a new row when convertView is null.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was made by this class; a view with any other tag would fail the
        // cast.
        return (ViewHolder) convertView.getTag();
    }

    public View getContvertView() {
        return mConvertView;
    }

    /**
     * The cast is unchecked: asking for the wrong view type throws ClassCastException where the
     * result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setImage(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }
}
