/*
 * An adapter for label/value rows. setValueList hands over the list and triggers a redraw, and
 * getView fills the two text views of each recycled row from the Detail_KeyValue at its position.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.Detail_KeyValue;

import java.util.List;

/**
 * Shows key/value rows (base_key_value_se_list_item layout) of the physical and safety data pages.
 * The list stays empty until setValueList is called.
 */
public class KeyValueSeListAdapter extends BaseAdapter {
	private List<Detail_KeyValue> valueLists;
	private Activity mContext;
	private int mLayoutId;

	public KeyValueSeListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.base_key_value_se_list_item;
	}

	@Override
	public int getCount() {
		// The list is null before setValueList and counts as zero rows, so the list shows nothing.
		return (valueLists == null ? 0 : valueLists.size());
	}

	@Override
	public Object getItem(int position) {
		// Only called for positions below getCount, so the list is set by then.
		return valueLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			// The holder was put in the tag when this row was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, mLayoutId, null);
			viewHolder = new ViewHolder();
			viewHolder.textKey = (TextView) convertView.findViewById(R.id.key_item_id);
			viewHolder.textValue = (TextView) convertView.findViewById(R.id.val_item_id);
			convertView.setTag(viewHolder);
		}
		Detail_KeyValue keyValue = valueLists.get(position);
		// Both texts are set every time because a recycled row still holds the previous row's
		// label and value.
		viewHolder.textKey.setText(keyValue.get_key());
		viewHolder.textValue.setText(keyValue.getValue());
		return convertView;
	}

	static class ViewHolder {
		TextView textKey;
		TextView textValue;
	}

	/**
	 * Keeps the caller's list by reference and redraws.
	 */
	public void setValueList(List<Detail_KeyValue> valueLists) {
		this.valueLists = valueLists;
		// Later changes to the same list show only after another notifyDataSetChanged.
		notifyDataSetChanged();
	}
}
