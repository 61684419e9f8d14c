/*
 * Lists system messages: setSysMessageList stores the list and triggers a refresh, and getView
 * fills a new or recycled row with category, title and a relative time from DateUtil, using one
 * colour pair for unread messages and another for read ones.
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

public class InquireMsgListAdapter extends BaseAdapter{

	private Activity 			mContext;
	private int					mLayoutId;
	private List<SysMessage>	inquireMsgLists;

	public InquireMsgListAdapter(Activity context) {
		super();
		mContext 	= context;
		mLayoutId 	= R.layout.listitem_inquiremsg_info;
	}

	@Override
	public int getCount() {
		return inquireMsgLists != null ? inquireMsgLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no null guard, so a list must be set before items are requested.
		return inquireMsgLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SysMessage model = inquireMsgLists.get(position);
		// A null entry skips binding and returns convertView as it came.
		if(model != null){
			ViewHolder holder = null;
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	        	convertView = View.inflate(mContext, mLayoutId, null);
	        	holder = new ViewHolder();
	        	holder.textTitle  	= (TextView) convertView.findViewById(R.id.account_text_title);
	            holder.textContent 	= (TextView) convertView.findViewById(R.id.account_text_item_content);
	            holder.textUpdateTime 		= (TextView) convertView.findViewById(R.id.account_text_item_left_time);
	            convertView.setTag(holder);
	        }
	        holder.textTitle.setText(model.getCate_name());
	        holder.textContent.setText(model.getTitle());
	        String time = model.getTime();
	        // A missing, blank or "null" time becomes "0", which is then passed to DateUtil as 0
	        // ms; other non-numeric text still makes Long.parseLong throw.
	        if (time == null || "".equals(time.trim()) || "null".equals(time.trim())) {
	        	time = "0";
	        }
	        // time is given in seconds
	        holder.textUpdateTime.setText(DateUtil.getMsgTime(Long.parseLong(time) * 1000));
	        
	        // Both branches set both colours because rows are recycled; otherwise a read message
	        // could keep the unread colours of the row's previous item.
	        if (!model.getIsread()) {
	        	holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.color_inquiry_price));
	        	holder.textContent.setTextColor(mContext.getResources().getColor(R.color.mainTextColor));
	        } else {
	        	holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.mainTextColor_NoCHange));
	        	holder.textContent.setTextColor(mContext.getResources().getColor(R.color.mainTextColor_NoCHange));
	        }
		}
		return convertView;
	}
	
	/**
	 * Keeps the caller's list and makes the list view rebind every row.
	 */
	public void setSysMessageList(List<SysMessage> d) {
		inquireMsgLists = d;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
		TextView 		textTitle;
		TextView 		textContent;
		TextView 		textUpdateTime;
	}
}
