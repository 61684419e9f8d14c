/*
 * Shows search-history entries, one line of text per row, taken from SearchHistory.getContent.
 * setSearchHistoryList replaces the backing list and triggers a redraw. getView reuses recycled
 * rows through a one-field ViewHolder kept in the row's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.SearchHistory;

import java.util.List;

public class SearchHisResultListAdapter extends BaseAdapter {
	private List<SearchHistory> searchHistoryLists;
	private Activity mContext;
	private int mLayoutId;

	public SearchHisResultListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.item_search_his_result;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the adapter can be attached before any history is set.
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
		SearchHistory bean = searchHistoryLists.get(position);
		if (bean != null) {
			ViewHolder holder = null;
			// Only freshly inflated rows look up their TextView; recycled rows take it from the
			// tag.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();
				holder.textSearchCode = (TextView) convertView.findViewById(R.id.text_search_code);
				convertView.setTag(holder);
			}
			// The text is overwritten on every bind, so a recycled row never keeps an earlier
			// entry.
			holder.textSearchCode.setText(bean.getContent());
		}
		return convertView;
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public void setSearchHistoryList(List<SearchHistory> searchhistoryLists) {
		this.searchHistoryLists = searchhistoryLists;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView textSearchCode;
	}
}
