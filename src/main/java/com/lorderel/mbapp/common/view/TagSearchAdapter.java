/*
 * Adapts a list of strings to views inflated from tag_search_item, writing each string into the
 * tag_txt text view. setList swaps the list and notifies observers, which in a TagCloudLayout
 * rebuilds all tags.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;

import java.util.List;

/**
 * The hot-search words of the search screen, one tag view each, for a TagCloudLayout.
 */
public class TagSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public TagSearchAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no views are built.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // TagCloudLayout always passes null here, so each tag is inflated fresh there.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.tag_search_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tag_txt)).setText(mList.get(position));
        return convertView;
    }
}
