package com.lorderel.mbapp.module.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: every row is inflated from one layout and bound through a ViewHolder in
 * convert. A tap on a row calls onItemClick with its position.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflate;
    /**
     * Holder of the row being bound, valid while convert runs.
     */
    protected ViewHolder mViewHolder;
    private int mLayoutId;

    public CommonAdapter(List<T> datas, Context context, int layoutId) {
        mData = datas != null ? datas : new ArrayList<T>();
        mContext = context;
        mInflate = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    /**
     * Replaces the rows with datas, in the list the adapter was given; null shows an empty list.
     */
    public void setData(List<T> datas) {
        mData.clear();
        loadMoreData(datas);
    }

    /**
     * Appends the next page of rows.
     */
    public void loadMoreData(List<T> datas) {
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(mViewHolder, position);
        View view = mViewHolder.getContvertView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        return view;
    }

    public abstract void convert(ViewHolder holder, int position);

    /**
     * Called when a row is tapped; does nothing unless overridden.
     */
    public void onItemClick(int position) {
    }
}
