/*
 * Lists SearchHistory records as text rows, each row showing one entry's content, with row views
 * recycled through a ViewHolder. The list is supplied through setSearchHistoryList, which redraws
 * the rows, and until then getCount returns 0.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.SearchHistory;

import java.util.List;

public class SearchHisResultListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<SearchHistory> searchHistoryLists;
    private int mLayoutId;

    public SearchHisResultListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.search_his_result_list_item;
    }

    @Override
    public int getCount() {
        return searchHistoryLists != null ? searchHistoryLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchHistoryLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHisResultListAdapter.ViewHolder holder;

        SearchHistory routeInfo = searchHistoryLists.get(position);
        // A null entry binds nothing and returns convertView as it was passed in.
        if (routeInfo != null) {
            if (convertView != null) {
                holder = (SearchHisResultListAdapter.ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new SearchHisResultListAdapter.ViewHolder();
                holder.textSearchCode = (TextView) convertView.findViewById(R.id.text_search_code);
                convertView.setTag(holder);
            }
            // Only the content text is bound, which replaces whatever a recycled row showed
            // before.
            holder.textSearchCode.setText(routeInfo.getContent());

        }


        return convertView;
    }

    public void setSearchHistoryList(List<SearchHistory> list) {
        // The caller's list is kept as is, so later edits need another call or
        // notifyDataSetChanged.
        searchHistoryLists = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView textSearchCode;

    }
}
