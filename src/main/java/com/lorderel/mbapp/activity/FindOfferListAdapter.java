/*
 * Fills each offer row with the price split into amount and unit, the add time formatted by
 * DateUtil, the expiry and the remark. Row clicks do nothing.
 */
package com.lorderel.mbapp.activity;

import android.content.Context;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.bean.InquiryOrderOfferModel;
import com.lorderel.mbapp.common.utils.DateUtil;

import java.util.List;

class FindOfferListAdapter extends CommonAdapter<InquiryOrderOfferModel> {
	public FindOfferListAdapter(List<InquiryOrderOfferModel> mData,
								Context mContext, int layoutId) {
		super(mData, mContext, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, int position) {
		// The price must contain "/": "12.5/g" shows "12.5" here and "/g" in the unit field below.
		holder.setText(R.id.tv_find_offer_price, mData.get(position).getPrice().split("/")[0]);
		holder.setText(R.id.tv_find_offer_unit, "/"+mData.get(position).getPrice().split("/")[1]);
		holder.setText(R.id.tv_find_offer_time, DateUtil.getMillonM(mData.get(position).getAdd_time()));
		holder.setText(R.id.tv_find_offer_deadline,mData.get(position).getExpire_day());
		holder.setText(R.id.tv_find_offer_detail, mData.get(position).getRemark());
	}

	@Override
	public void onItemClick(int position) {

	}
}
