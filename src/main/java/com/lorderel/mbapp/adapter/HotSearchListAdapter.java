/*
 * Shows a list of keyword strings, one TextView per row, and reuses inflated rows through a
 * ViewHolder kept in the row's tag. setKeyCodeList swaps in the caller's list and refreshes the
 * view; getCount is zero until a list is set.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;

import java.util.List;

public class HotSearchListAdapter extends BaseAdapter {

	private Activity mContext;
	private int mLayoutId;
	private List<String> keyCodeLists;

	public HotSearchListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.hot_search_item;
	}

	static class ViewHolder {
		TextView textKeyCode;
	}

	@Override
	public int getCount() {
		return keyCodeLists != null ? keyCodeLists.size() : 0;
	}

	@Override
	public Object getItem(int location) {
		return keyCodeLists.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String temphotString = keyCodeLists.get(position);
		// A null keyword skips binding and returns the row exactly as it was passed in.
		if (temphotString != null) {
			ViewHolder holder = null;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();
				holder.textKeyCode = (TextView) convertView.findViewById(R.id.hot_search_keyCode_textview);
				convertView.setTag(holder);
			}
			holder.textKeyCode.setText(temphotString);
		}
		return convertView;
	}

	/**
	 * Stores the reference without copying and triggers a redraw of the visible rows.
	 */
	public void setKeyCodeList(List<String> keyCodeLists) {
		this.keyCodeLists = keyCodeLists;
		this.notifyDataSetChanged();
	}
}
