/*
 * Caches the views of one inflated chat row, so getView can reuse them through the view tag
 * instead of looking them up again.
 */
package com.lorderel.mbapp.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {
    final MessageListAdapter adapter;

    MessageViewHolder(MessageListAdapter messageListAdapter) {
        adapter = messageListAdapter;
    }

    ImageView from_head;

    TextView dateView;
    TextView msgView_gys;
    TextView msgView_mine;
    RelativeLayout rl_gys;
    RelativeLayout rl_mine;
}
