/*
 * Feeds a ListView with key/value rows. setValueList stores the list reference and calls
 * notifyDataSetChanged, which makes the list query getCount and getView again. getView inflates
 * base_key_value_list_item only for rows that are not recycled, caches the row's two TextViews in
 * a ViewHolder tag, then fills them with the entry's name and value.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.DetailKeyValue;

import java.util.List;

public class KeyValueListAdapter extends BaseAdapter {
	private List<DetailKeyValue> valueLists;
	private Activity mContext;
	private int mLayoutId;

	public KeyValueListAdapter(Activity context){
		mContext = context;
		mLayoutId = R.layout.base_key_value_list_item;
	}
	
	@Override
	public int getCount() {
		// A list that has not been set yet counts as zero rows, so nothing is drawn before
		// setValueList is called.
		return (valueLists == null ? 0 : valueLists.size());
	}

	@Override
	public Object getItem(int position) {
		return valueLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailKeyValue detailKeyValue = valueLists.get(position);
		
		if(detailKeyValue != null) {
			ViewHolder viewHolder;
			
			// A recycled row already carries the ViewHolder attached in the inflate branch, so
			// findViewById runs once per new row and not on every scroll.
			if(convertView != null) {
				  viewHolder = (ViewHolder) convertView.getTag();
			}else {
				convertView = View.inflate(mContext, mLayoutId, null);
				viewHolder = new ViewHolder();
				viewHolder.textKey =  (TextView) convertView.findViewById(R.id.key_item_id);
				viewHolder.textValue = (TextView) convertView.findViewById(R.id.val_item_id);
				convertView.setTag(viewHolder);
			}
			viewHolder.textKey.setText(detailKeyValue.getName());
			viewHolder.textValue.setText(detailKeyValue.getVal());
		}

		return convertView;
	}
	
	static class ViewHolder {
		TextView textKey;	
		TextView textValue;				
	}
	
	public void setValueList(List<DetailKeyValue> valueLists){
		this.valueLists = valueLists;
		notifyDataSetChanged();
	}


}
