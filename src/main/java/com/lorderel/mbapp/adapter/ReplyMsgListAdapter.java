/*
 * Turns reply messages into rows showing a sender-type icon, the sender's store name, the message
 * content, a formatted start time and an unread marker. The caller supplies the messages through
 * setResplyMsgList, which triggers a redraw. Row views are inflated once and reused through a
 * ViewHolder kept in the view's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.ReplyModel;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

/**
 * @name com.lorderel.mbapp.adapter.ReplyMsgListAdapter
 * @description: Reply message list adapter
 */
public class ReplyMsgListAdapter extends BaseAdapter {
    
    private Activity mContext;
    private int mLayoutId;
    private List<ReplyModel> replyLists;
    
    public ReplyMsgListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.msg_item;
    }

    @Override
    public int getCount() {
        // Zero rows until a list has been set.
        return replyLists != null ? replyLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replyLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReplyModel replyMsg = replyLists.get(position);
        if (replyMsg != null) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textContent = (TextView) convertView.findViewById(R.id.textContent);
                holder.textUpdateTime = (TextView) convertView.findViewById(R.id.textUpdateTime);
                holder.isRead = (ImageView) convertView.findViewById(R.id.isRead);
                convertView.setTag(holder);
            }
            String fromType = replyMsg.getFrom_type();
            // Types "0", "1" and "2" each pick their own icon. Any other value sets no icon on
            // this bind.
            if ("0".equals(fromType)) {
                holder.msgIcon.setBackgroundResource(R.drawable.msg_system);
            } else if ("1".equals(fromType)) {
                holder.msgIcon.setBackgroundResource(R.drawable.msg_kf);
            } else if ("2".equals(fromType)) {
                holder.msgIcon.setBackgroundResource(R.drawable.msg_supplier);
            }
            holder.textTitle.setText(replyMsg.getFrom_store_name());
            holder.textContent.setText(replyMsg.getContent());
            String createTime = replyMsg.getStart_time();
            String createTimeStr = "";
            // start time is in seconds
            if (createTime != null && createTime.length() > 0) createTimeStr = DateUtil.getDateStr(Long.parseLong(createTime)*1000);
            holder.textUpdateTime.setText(createTimeStr);
            // An is_read of 0 shows the unread marker, and any other value hides it. Both branches
            // run so a recycled row gets the right state.
            if (replyMsg.getIs_read() == 0) {
                holder.isRead.setVisibility(View.VISIBLE);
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
        ImageView isRead;
    }

    /**
     * @param replyLists the replyLists to set
     */
    public void setResplyMsgList(List<ReplyModel> replyLists) {
        // Keeps the caller's list reference and asks the attached list to redraw.
        this.replyLists = replyLists;
        notifyDataSetChanged();
    }

}
