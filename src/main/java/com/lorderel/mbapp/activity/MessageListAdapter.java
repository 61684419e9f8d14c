/*
 * Backs the chat list: each row shows one IMMessage's time and content. The message is drawn in
 * one bubble or the other depending on whether its sender equals the activity's userId. Rows are
 * recycled through MessageViewHolder tags. refreshList swaps in a new list and scrolls to its last
 * entry.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.IMMessage;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

class MessageListAdapter extends BaseAdapter {
	final ChatActivity activity;

	private Context context;
	private List<IMMessage> items;
	private ListView adapterList;

	/**
	 * items is held by reference, not copied, so appends to the activity's pool show up after
	 * notifyDataSetChanged.
	 */
	public MessageListAdapter(ChatActivity chatActivity, Context context,
			List items, ListView list) {

		activity = chatActivity;
		this.context = context;
		this.items = items;
		this.adapterList = list;

	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IMMessage item = items.get(position);

		if (item != null) {
			MessageViewHolder holder;

			if (convertView != null) {
				holder = (MessageViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(activity.mContext,
						R.layout.item_chat_message, null);
				holder = new MessageViewHolder(this);
				holder.from_head = (ImageView) convertView
						.findViewById(R.id.from_head);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tv_message_data);
				holder.msgView_gys = (TextView) convertView
						.findViewById(R.id.tv_message_content_friend);
				holder.msgView_mine = (TextView) convertView
						.findViewById(R.id.tv_message_content_me);

				holder.rl_gys = (RelativeLayout) convertView
						.findViewById(R.id.message_from);
				holder.rl_mine = (RelativeLayout) convertView
						.findViewById(R.id.message_to);

				// The head icon depends only on from_type, so it is set once per inflated row. A
				// value other than "0", "1" or "2" leaves the layout's default.
				if ("0".equals(activity.from_type)) {
					holder.from_head.setBackgroundResource(R.drawable.gono);
				} else if ("1".equals(activity.from_type)) {
					holder.from_head
							.setBackgroundResource(R.drawable.pro_blue);
				} else if ("2".equals(activity.from_type)) {
					holder.from_head.setBackgroundResource(R.drawable.mo_blue);
				}

				convertView.setTag(holder);
			}

			// start_time holds whole seconds as a decimal string; for example, "120" becomes
			// 120000 ms before DateUtil formats it.
			holder.dateView.setText(DateUtil.getChatTime(Long.parseLong(item
					.getStart_time()) * 1000));
			// Both text views get the content; the visibility switch below decides which one is
			// seen.
			holder.msgView_gys.setText(item.getContent());
			holder.msgView_mine.setText(item.getContent());

			// Any sender other than userId, including a null sender, shows rl_gys. Only the user's
			// own messages show rl_mine.
			if (!activity.userId.equals(item.getFrom_user())) {
				// 供应商消息
				holder.rl_gys.setVisibility(View.VISIBLE);

				holder.rl_mine.setVisibility(View.GONE);
			} else {
				// 我的消息
				holder.rl_gys.setVisibility(View.GONE);

				holder.rl_mine.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * 更新list
	 * 
	 * @param msg
	 */
	public void refreshList(List<IMMessage> msg) {
		// Replaces the backing list before notifying, so callers may pass a different list from
		// the one given to the constructor.
		this.items = msg;

		notifyDataSetChanged();
		// Scrolls to the last row, where appended messages land.
		adapterList.setSelection(msg.size() - 1);
	}

}
