/*
 * Binds a list of offers to Android list rows showing the store name, the offer time and the
 * price, plus a reply button that opens ChatActivity. The caller supplies data through
 * setOfferDetailList and setInquiryModel; the inquiry is read only when the button is clicked. The
 * type string given to the constructor decides whether the chat partner is the inquiry's buyer
 * ("1") or the offer's store (any other value). Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.lorderel.mbapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.ChatActivity;
import com.lorderel.mbapp.bean.InquriyModel;
import com.lorderel.mbapp.bean.OfferDetailModel;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

public class OfferDetailListAdapter extends BaseAdapter {

	private List<OfferDetailModel> offerDetailLists;
	Activity mContext;
	private int mLayoutId;
	InquriyModel inquiry;
	/**
	 * Format pattern loaded in the constructor; the inquiry's start day is filled into it to build
	 * the chat subject.
	 */
	String inquiryDateStr = "";
	/**
	 * "1" makes the buyer the chat partner and any other value makes the store the partner; the
	 * constructor overwrites this default.
	 */
	String mType = "1";

	public OfferDetailListAdapter(Activity context, String type) {
		mContext = context;
		mLayoutId = R.layout.list_item_offer_detail;
		inquiryDateStr = mContext.getString(R.string.raw_inquiry);
		this.mType = type;
	}

	@Override
	public int getCount() {
		// A list that has not been set yet counts as zero rows, so the adapter can be attached
		// before data arrives.
		return offerDetailLists != null ? offerDetailLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return offerDetailLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final OfferDetailModel offerDtlItem = offerDetailLists.get(position);
		// A null entry skips binding and returns convertView as given, which is null when no row
		// was recycled.
		if(offerDtlItem != null){
			ViewHolder viewHolder;
			// A recycled row already carries its holder in the tag set below, so the findViewById
			// lookups run once per row view.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(mContext, mLayoutId, null);

				viewHolder = new ViewHolder();
				viewHolder.textTitle 		= (TextView) convertView.findViewById(R.id.textTitle);
				viewHolder.textOfferTime 	= (TextView) convertView.findViewById(R.id.textOfferTime);
				viewHolder.textProductPrice = (TextView) convertView.findViewById(R.id.textProductPrice);
				viewHolder.replyBtn  		= (Button) convertView.findViewById(R.id.btn_reply);

				convertView.setTag(viewHolder);
			}
			
			viewHolder.textTitle.setText(offerDtlItem.getStore_name());
			// add_time is read as seconds and multiplied by 1000 to get milliseconds, e.g. "120"
			// becomes 120000; a non-numeric value throws NumberFormatException.
			viewHolder.textOfferTime.setText(DateUtil.getDateStr(Long.parseLong(offerDtlItem.getAdd_time()) * 1000));
			viewHolder.textProductPrice.setText(offerDtlItem.getPrice());
			// A new listener is set on every bind and replaces the one left by the row's previous
			// item, so a click always uses the offer captured in offerDtlItem.
			viewHolder.replyBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicks do nothing until setInquiryModel has supplied an inquiry.
					if(inquiry != null){
						Intent intent = new Intent(mContext, ChatActivity.class);
						if("1".equals(mType)){
							intent.putExtra("from_type", "1");
							intent.putExtra("from_user", inquiry.getBuyer_id());
							intent.putExtra("from_user_name", inquiry.getBuyer_name());
						}else{
							intent.putExtra("from_type", "2");
							intent.putExtra("from_user", offerDtlItem.getStore_id());
							intent.putExtra("from_user_name", offerDtlItem.getStore_name());
						}
						
						
						intent.putExtra("inquiry_id", offerDtlItem.getInquiry_id());
						// start_time is treated as seconds in the same way as add_time before
						// being formatted into the subject.
						intent.putExtra("subject", String.format(inquiryDateStr, DateUtil.getDay1(Long.parseLong(inquiry.getStart_time()) * 1000)));
						intent.putExtra("offer_id", offerDtlItem.getId());
						intent.putExtra("status", offerDtlItem.getS_status());
						mContext.startActivity(intent);
					}
					
				}
			});
			
		}
		
		return convertView;
	}

	public void setInquiryModel(InquriyModel inquiry){
		this.inquiry = inquiry;
	}
	
	/**
	 * Keeps the list reference and makes the list view re-query getCount and getView.
	 */
	public void setOfferDetailList(List<OfferDetailModel> offerDetailLists) {
		this.offerDetailLists = offerDetailLists;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
	    
		TextView  	textTitle;
		TextView  	textOfferTime;
		TextView	textProductPrice;
		Button 		replyBtn;
	}
}
