/*
 * Binds system messages to list rows that show the category name, the content and a formatted
 * time, coloured by read state. setSysMessageList replaces the data and triggers a redraw, and
 * getView recycles rows through a ViewHolder stored in each view's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

public class OrderMsgListAdapter extends BaseAdapter {

	private List<SysMessage> orderMsgLists;
	private Activity mContext;
	private int mLayoutId;

	public OrderMsgListAdapter(Activity context) {
		mContext = context;
		mLayoutId = R.layout.list_item_msg_order;
	}

	@Override
	public int getCount() {
		// An unset list counts as zero rows.
		return orderMsgLists != null ? orderMsgLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orderMsgLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final SysMessage orderMsgItem = orderMsgLists.get(position);
		// A null message leaves the row unbound and returns convertView as given.
		if(orderMsgItem != null){
			ViewHolder viewHolder;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);

				viewHolder = new ViewHolder();
				viewHolder.textTitle 		= (TextView) convertView.findViewById(R.id.textTitle);
				viewHolder.textContent 		= (TextView) convertView.findViewById(R.id.textContent);
				viewHolder.textUpdateTime 	= (TextView) convertView.findViewById(R.id.textTime);

				convertView.setTag(viewHolder);
			}
			
			viewHolder.textTitle.setText(orderMsgItem.getCate_name());
			viewHolder.textContent.setText(orderMsgItem.getContent());
			String time = orderMsgItem.getTime();
			// A null, blank or literal "null" time falls back to "0" so that Long.parseLong does
			// not throw; the value is then taken as seconds, e.g. "0" gives 0 ms.
			if(time == null || "".equals(time.trim()) || "null".equals(time.trim())){
				time = "0";
			}
			viewHolder.textUpdateTime.setText(DateUtil.getMsgTime(Long.parseLong(time) * 1000));
			// Both branches set every colour because a recycled row keeps the colours of the item
			// it showed before; unread rows get a black title and blue content, read rows are
			// grey.
			if(!orderMsgItem.getIsread()){
				viewHolder.textTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_black));
				viewHolder.textContent.setTextColor(mContext.getResources().getColor(R.color.ww_text_blue));
			}else{
				viewHolder.textTitle.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
				viewHolder.textContent.setTextColor(mContext.getResources().getColor(R.color.ww_text_gray));
			}
		}
		
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws the list.
	 */
	public void setSysMessageList(List<SysMessage> orderMsgLists) {
		this.orderMsgLists = orderMsgLists;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
	    
		TextView  	textTitle;
		TextView  	textContent;
		TextView  	textUpdateTime;
	}
}
