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

/**
 * Lists message categories. Types "1", "2" and "3" each get their own icon and title, plus an
 * unread-count badge.
 */
public class MsgListAdapter extends BaseAdapter {
	private Activity mContext;
	private List<SysMessage> msgLists;
	private int mLayoutId;
	
	public MsgListAdapter(Activity context) {
		this.mContext = context;
		this.mLayoutId = R.layout.item_activity_msg_list;
	}

	@Override
	public int getCount() {
		return msgLists != null ? msgLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return msgLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SysMessage msg = msgLists.get(position);
		ViewHolder holder;
		// A null entry returns convertView as passed, without binding.
		if (msg == null) {
			return convertView;
		}
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, mLayoutId, null);
			
			holder = new ViewHolder();
			holder.msgIcon = (ImageView) convertView.findViewById(R.id.iv_msg_icon);
			holder.textTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.textContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.textUpdateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
			holder.isRead = (TextView) convertView.findViewById(R.id.tv_is_read);  
			
			convertView.setTag(holder);
		}
		String type = msg.getType();
		if("1".equals(type)){
			holder.msgIcon.setBackgroundResource(R.drawable.icon_messageremind_inquiry);
			holder.textTitle.setText(R.string.menu_message_xunjiaxiaoxi);
		}else if("2".equals(type)){
			holder.msgIcon.setBackgroundResource(R.drawable.icon_messageremind_order);
			holder.textTitle.setText(R.string.menu_message_dingdanxiaoxi);
		}else if("3".equals(type)){
			holder.msgIcon.setBackgroundResource(R.drawable.icon_messageremind_delivery);
			holder.textTitle.setText(R.string.menu_message_fahuoxiaoxi);
		}
		holder.textContent.setText(msg.getContent());
		// Time is stored in seconds and converted to milliseconds; an empty or non-numeric value
		// makes parseLong throw.
		holder.textUpdateTime.setText(DateUtil.getMessageTime(Long.parseLong(msg.getTime()) * 1000));
		
		if(!msg.getIsread()){			
			holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.mb_text_color));
		}else {
			// For types 1 to 3 the count check below runs later and sets the badge's final
			// visibility.
			holder.isRead.setVisibility(View.GONE);
			holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.mb_text_color));
		}
		
		if("1".equals(type) || "2".equals(type) || "3".equals(type)){
			// Count arrives as text, and non-numeric text makes parseInt throw. Below 1 hides the
			// badge, 1 to 99 shows the number, and above 99 (e.g. 150) shows the ninetynine
			// string.
			int count = Integer.parseInt(msg.getCount());
			if(count<1){
				holder.isRead.setVisibility(View.GONE);
			}else {
				if(count>0){
					holder.isRead.setText(msg.getCount());
				}
				// Runs after the number is set, so it overwrites it.
				if(count>99){
					holder.isRead.setText(R.string.ninetynine);
				}
				holder.isRead.setVisibility(View.VISIBLE);
			}
		}else {
			holder.isRead.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		ImageView msgIcon;
		TextView textTitle;
		TextView textContent;
		TextView textUpdateTime;
		TextView isRead;
	}
	
	public void setSysMessageList(List<SysMessage> list) {
		this.msgLists = list;
		notifyDataSetChanged();
	}
	
}
