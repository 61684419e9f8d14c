package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

/**
 * Lists system messages with a type icon, a title colour for read state and, for types "1", "4"
 * and "5", a count badge.
 */
public class SystemMsgListAdapter extends BaseAdapter {
	private Activity mContext;
	private int mLayoutId;
	private List<SysMessage> systemMsgLists;

	public SystemMsgListAdapter(Activity context) {
		this.mContext = context;
		mLayoutId = R.layout.item_system_message;
	}

	@Override
	public int getCount() {
		// The list may stay null until setSysMessageList is called, and is then shown as empty.
		if (systemMsgLists != null) {
			return systemMsgLists.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return systemMsgLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SysMessage systemMsgList = systemMsgLists.get(position);
		ViewHolder holder;
		// A null entry gets no binding and the given convertView is returned as is.
		if (systemMsgList != null) {
			// A recycled row reuses the ViewHolder kept in its tag, so each bind must reset every
			// view it changes.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);
				holder = new ViewHolder();

				holder.msgIcon = (ImageView) convertView.findViewById(R.id.msg_item_icon);
				holder.textTitle = (TextView) convertView.findViewById(R.id.msg_item_title);
				holder.textContent = (TextView) convertView.findViewById(R.id.msg_item_content);
				holder.textUpdateTime = (TextView) convertView.findViewById(R.id.msg_item_update_time);
				holder.isRead = (TextView) convertView.findViewById(R.id.msg_item_is_read);

				convertView.setTag(holder);
			}

			String type = systemMsgList.getType();
			if ("1".equals(type)) {
				holder.msgIcon.setBackgroundResource(R.drawable.mb_message_inbox);
			} else if ("2".equals(type)) {
				holder.msgIcon.setBackgroundResource(R.drawable.mb_message_clock);
			} else if ("3".equals(type)) {
				holder.msgIcon.setBackgroundResource(R.drawable.mb_message_changes);
			} else if ("4".equals(type)) {
				holder.msgIcon.setBackgroundResource(R.drawable.rfq_rfq_new);
			} else if ("5".equals(type)) {
				holder.msgIcon.setBackgroundResource(R.drawable.mb_rfq_bideval);
			}

			holder.textTitle.setText(systemMsgList.getCate_name());
			holder.textContent.setText(systemMsgList.getTitle());
			// time holds seconds, scaled to milliseconds: 1500000000 becomes 1500000000000. A
			// non-numeric value throws NumberFormatException.
			holder.textUpdateTime.setText(DateUtil.getMsgTime(Long.parseLong(systemMsgList.getTime()) * 1000));

			// Both branches set the colour, so a recycled row never keeps the colour of the
			// previous row.
			if (!systemMsgList.getIsread()) {
				holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
			} else {
				holder.isRead.setVisibility(View.GONE);
				holder.textTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_purple));
			}
			// For these types the url field carries the unread count shown in the badge
			if ("1".equals(type) || "4".equals(type) || "5".equals(type)) {
				int num = Integer.parseInt(systemMsgList.getUrl());
				// Below 1 hides the badge, 1 to 99 shows the url text as is, and above 99 the
				// fixed string resource replaces it: 150 shows the resource text.
				if (num < 1) {
					holder.isRead.setVisibility(View.GONE);
				} else if (num > 0) {
					holder.isRead.setText(systemMsgList.getUrl());
				}
				if (num > 99) {
					holder.isRead.setText(R.string.msg_item_99_number_show);
				}
				// Visibility is set last because a read row hid the badge above.
				if (num > 0) {
					holder.isRead.setVisibility(View.VISIBLE);
				}
			} else {
				holder.isRead.setVisibility(View.GONE);
			}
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

	public void setSysMessageList(List<SysMessage> sysMessageList1) {
		this.systemMsgLists = sysMessageList1;
		notifyDataSetChanged();
	}
}
