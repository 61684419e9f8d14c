/*
 * Fills the HotSearchViewGroup with one view per adapter item, building each view fresh with no
 * recycled view, and gives each a click listener that reports its position. An observer on the
 * adapter rebuilds the whole set whenever the data changes.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.lorderel.mbapp.view.HotSearchViewGroup;

/**
 * Shows an adapter's views as tags in rows (the layout of HotSearchViewGroup) and reports a tapped
 * tag's position. The tags are built again whenever the adapter's data changes.
 */
public class TagCloudLayout extends HotSearchViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // notifyDataSetChanged on the adapter reaches onChanged here and rebuilds every tag.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bindTags();
            }
        });
        bindTags();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    private void bindTags() {
        // All old tags go first, so each rebuild matches the adapter's current count exactly.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Captured per iteration so each listener reports its own index.
            final int position = i;
            View tag = mAdapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after binding still applies.
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            addView(tag);
        }
    }
}
