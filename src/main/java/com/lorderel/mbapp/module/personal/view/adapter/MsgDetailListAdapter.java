/*
 * Shows a list of SysMessage entries, each row with its title, content, a formatted time and an
 * unread marker. setSysMessageList replaces the list and triggers a redraw; until it is called,
 * getCount reports no rows. getView recycles row views through a ViewHolder stored as the view's
 * tag.
 */
package com.lorderel.mbapp.module.personal.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.database.SysMessage;

import java.util.List;

public class MsgDetailListAdapter extends BaseAdapter {
	private Activity mContext;
	private List<SysMessage> msgDetailLists;
	private int mLayoutId;
	
	public MsgDetailListAdapter(Activity context) {
		this.mContext = context;
		this.mLayoutId = R.layout.item_activity_msg_list_detail;
	}

	@Override
	public int getCount() {
		return msgDetailLists != null ? msgDetailLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return msgDetailLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SysMessage bean = msgDetailLists.get(position);
		ViewHolder holder;
		// A null entry is not bound; the passed-in view is returned as it is.
		if (bean == null) {
			return convertView;
		}
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, mLayoutId, null);
			
			holder = new ViewHolder();
			holder.textTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.textContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.textUpdateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
			holder.iconBtn = (ImageView) convertView.findViewById(R.id.iv_redpoint);
			
			convertView.setTag(holder);
		}
		holder.textTitle.setText(bean.getTitle());
		holder.textContent.setText(bean.getContent());
		String timeStr = bean.getTime();
		// Missing, blank or literal "null" times fall back to "0". The stored value is in seconds
		// and is multiplied by 1000 for DateUtil, so "1500" becomes 1500000 ms.
		if(timeStr==null || "".equals(timeStr.trim()) || "null".equals(timeStr.trim())){
			timeStr = "0";
		}
		holder.textUpdateTime.setText(DateUtil.getMessageTime(Long.parseLong(timeStr) * 1000));	
		// The marker is set in both branches so a recycled row does not keep the previous
		// message's visibility.
		if(!bean.getIsread()){			
			holder.iconBtn.setVisibility(View.VISIBLE);
		}else {
			holder.iconBtn.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		TextView textTitle;
		TextView textContent;
		TextView textUpdateTime;
		ImageView iconBtn;
	}
	
	/**
	 * Keeps the given list as passed and redraws; a null list makes getCount report no rows.
	 */
	public void setSysMessageList(List<SysMessage> list) {
		this.msgDetailLists = list;
		notifyDataSetChanged();
	}
	
}
