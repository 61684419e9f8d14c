/*
 * Opens OfferDetailListActivity for the current inquiry, passing its inquiry_id and the screen's
 * from_type as "type".
 */
package com.lorderel.mbapp.activity;

import android.content.Intent;
import android.view.View;

class OfferClickListener implements View.OnClickListener {
    final ChatActivity activity;

    OfferClickListener(ChatActivity chatActivity) {
        activity = chatActivity;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, OfferDetailListActivity.class);
        intent.putExtra("inquiry_id", activity.inquiry_id);
        intent.putExtra("type", activity.from_type);
        // Started through mContext, which onCreate sets to the activity itself.
        activity.mContext.startActivity(intent);
    }

}
