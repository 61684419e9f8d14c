/*
 * Binds each InquiryOrderOfferModel in the list to a row that shows the store name, the price and
 * the day, and turns taps into navigation. A tap on the row's online-chat area starts ChatActivity
 * with that offer's inquiry, store and id, plus the status of the shared OfferInquiryModel. A tap
 * on the row itself starts FindOfferActivity with the inquiry, the store and the type given at
 * construction.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.bean.InquiryOrderOfferModel;
import com.lorderel.mbapp.bean.OfferInquiryModel;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

class AllOfferListAdapter extends CommonAdapter<InquiryOrderOfferModel> {


    /**
     * Passed unchanged to FindOfferActivity as the "type" extra.
     */
    private int type;
    /**
     * Shared by every row. Only its status is read, when a chat area is tapped, so it must be
     * non-null by then.
     */
    OfferInquiryModel  model_detail;

    public AllOfferListAdapter(List<InquiryOrderOfferModel> mDatas, OfferInquiryModel model_detail, int type, Context context, int layoutId) {
        super(mDatas, context, layoutId);
        this.type = type;
        this.model_detail = model_detail;
    }

    @Override
    public void convert(ViewHolder viewHolder, final int position) {
        viewHolder.setText(R.id.tv_store_name_item_lv_all_offer, mData.get(position).getStore_name());
        viewHolder.setText(R.id.tv_price_item_lv_all_offer, mData.get(position).getPrice());
        // add_time is scaled from seconds to milliseconds. The L suffix keeps the product in long
        // arithmetic, so 1500000000 becomes 1500000000000 instead of wrapping as an int product
        // would.
        viewHolder.setText(R.id.tv_date_time_item_lv_all_offer, DateUtil.getDay(mData.get(position).getAdd_time() * 1000L));
        viewHolder.getView(R.id.layout_online_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's model is read again at click time through the position captured when
                // the row was bound.
                InquiryOrderOfferModel model = mData.get(position);
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("from_type", "2");
                intent.putExtra("inquiry_id", model.getInquiry_id());
                intent.putExtra("from_user", model.getStore_id());
                intent.putExtra("from_user_name", model.getStore_name());
                // The subject is built by filling the chat title resource with the offer's day,
                // formatted by getDay1.
                intent.putExtra("subject", String.format(mContext.getString(R.string.chat_inquiry_publish_title), DateUtil.getDay1(model.getAdd_time() * 1000L)));
                intent.putExtra("status", model_detail.getStatus());
                intent.putExtra("offer_id", model.getId());
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Uses the same model fields as the chat click, but sends store_id under the key "store_id"
     * rather than "from_user".
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, FindOfferActivity.class);
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intent.putExtra("store_id", mData.get(position).getStore_id());
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


}
