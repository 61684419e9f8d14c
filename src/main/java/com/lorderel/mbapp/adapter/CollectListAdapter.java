/*
 * Lists CollectModel items with the item_chat layout, reusing rows through CollectListViewHolder.
 * setCollectList swaps the data and refreshes the list. Each bound row gets a fixed icon and empty
 * title, CAS and follow-time texts; no model field is displayed.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.CollectModel;

import java.util.List;

public class CollectListAdapter extends BaseAdapter {
	private List<CollectModel> collectLists;
	private int mLayoutId;
	private Activity mContext;

	public CollectListAdapter(Activity context) {
		this.mContext = context;
		mLayoutId = R.layout.item_chat;
	}

	public void setCollectList(List<CollectModel> collectLists) {
		this.collectLists = collectLists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter is safe to attach before setCollectList is
		// called.
		return collectLists != null ? collectLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return collectLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectModel msg = collectLists.get(position);
		CollectListViewHolder viewHolder = null;
		// When the item at this position is null, convertView is returned as given, without
		// binding.
		if (msg != null) {
			if (convertView != null) {
				viewHolder = (CollectListViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				viewHolder = new CollectListViewHolder();
				viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.picture_view);
				viewHolder.textTitle = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.textProductCAS = (TextView) convertView.findViewById(R.id.tv_cas);
				viewHolder.textFllowTime = (TextView) convertView.findViewById(R.id.tv_fllow_time);
				convertView.setTag(viewHolder);
			}
			// Every field is reset on each bind, so a recycled row keeps no earlier text.
			viewHolder.msgIcon.setBackgroundResource(R.drawable.collect_list_icon);
			viewHolder.textTitle.setText("");
			viewHolder.textProductCAS.setText("");
			viewHolder.textFllowTime.setText("");

		}
		return convertView;
	}

}
