/*
 * Binds the customer inquiry rows in mData to recycled list rows. Each row shows offer info, a red
 * quoted price and, depending on status, an offer button or a complaint label. A status-0 offer
 * button opens PostOfferInquiryActivity, a row click opens CustomerInquiryDetailActivity, and
 * callers change a row through changeStatus. Only the four-argument constructor registers with
 * EventBus. That instance then receives offer-success and read events, matches them to this list
 * by type, edits the row at event.position and redraws everything with notifyDataSetChanged.
 */
package com.lorderel.mbapp.module.adapter.inquiry;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.OfferSuccessEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.customer.view.impl.CustomerInquiryDetailActivity;
import com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity;

import java.util.List;

public class CusInquiryListAdapter extends PicassoCommonAdapter<CusInquiryListItemInfo> {

    /**
     * List type tag. 0 keeps rows when their status changes and any other value removes them. It
     * is also matched against event.type and sent as the "type" extra.
     */
    private int mInquiryType;
    /**
     * This constructor does not register with EventBus and leaves mInquiryType at 0. No events
     * reach this instance, and changeStatus always updates rows in place.
     */
    public CusInquiryListAdapter(List<CusInquiryListItemInfo> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    /**
     * Stores the type and registers with EventBus, so this instance receives the OfferSuccessEvent
     * and RedHotEvent handlers below.
     */
    public CusInquiryListAdapter(List<CusInquiryListItemInfo> data, Context context, int layoutId,int inquiryType) {
        super(data, context, layoutId);
        this.mInquiryType = inquiryType;
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike the cancel handlers in the other inquiry adapters, every nonzero type removes the row
     * here. A removal shifts all later rows up by one, so an index taken before the call points at
     * the next row afterwards. position must lie within mData, or the List call throws
     * IndexOutOfBoundsException.
     */
    public void changeStatus(int position, int state) {
        if (mInquiryType == 0) {
            mData.get(position).setStatus(state);
        }else {
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // Same object as mData.get(position), so the remaining reads of mData.get(position) below
        // see this same row.
        CusInquiryListItemInfo demandListItemInfo = mData.get(position);
        holder.setVisible(R.id.ml_view_read, mData.get(position).getIs_read() == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.ml_tv_create_time, DateUtil.getMillonM(mData.get(position).getAdd_time()));
        holder.setText(R.id.text_view_product_name, demandListItemInfo.getProduct_name());
        holder.setText(R.id.text_view_cas, "CAS号：" + demandListItemInfo.getCas_no());
        holder.setText(R.id.text_view_purity, "纯度：" + demandListItemInfo.getPurity());
        holder.setText(R.id.text_view_need_buy, "需采购：" + demandListItemInfo.getQuantity() + demandListItemInfo.getUnit());
        holder.setText(R.id.ml_tv_order_state, InquiryOrderStateUtil.getInquiryOrderState(demandListItemInfo.getStatus()));
        setWebImageWithPlaceHolder(demandListItemInfo.getPic_url(), R.id.image_view_product_pic);
        // offer_info is shown only when StringUtils.isNull reports it present. Otherwise its view
        // is hidden, which also clears any text a recycled row had.
        if (!StringUtils.isNull(mData.get(position).getOffer_info())) {
            holder.setText(R.id.ml_tv_is_offer_info, mData.get(position).getOffer_info());
            holder.setVisible(R.id.ml_tv_is_offer_info, View.VISIBLE);
        } else {
            holder.setVisible(R.id.ml_tv_is_offer_info, View.GONE);
        }
        // tv_is_offer follows price_info here, but the status-0 branch below makes it visible
        // again even when there is no price.
        if (!StringUtils.isNull(demandListItemInfo.getPrice_info())) {
            holder.setVisible(R.id.tv_is_offer, View.VISIBLE);
        } else {
            holder.setVisible(R.id.tv_is_offer, View.GONE);
        }
        // is_offer is compared as the string "1", and getIs_offer must not return null here. Any
        // other value hides the price line.
        if (mData.get(position).getIs_offer().equals("1")) {
            String sourcePrice = "报价：" + demandListItemInfo.getPrice_info() + demandListItemInfo.getUnit_info();
            SpannableStringBuilder builder = new SpannableStringBuilder(sourcePrice);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The span starts at 3, the length of the "报价：" prefix, and covers only price_info,
            // not the unit. Price "12.5" with unit "元/g" gives "报价：12.5元/g" with characters 3 to 7
            // in red.
            builder.setSpan(redSpan, 3, 3 + demandListItemInfo.getPrice_info().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_is_offer_price, builder);
            holder.setVisible(R.id.tv_is_offer_price, View.VISIBLE);
        } else {
            holder.setVisible(R.id.tv_is_offer_price, View.GONE);
        }
        // Status picks the action views. 0 shows the offer button. 1 and 2 hide both the offer
        // button and the complaint label. 3 hides the offer button and shows the complaint label
        // only when is_complain is nonzero. Other statuses leave these views untouched.
        if (mData.get(position).getStatus() == 0) {
            holder.setVisible(R.id.tv_complaint, View.GONE);
            holder.setVisible(R.id.tv_offer, View.VISIBLE);
            holder.setVisible(R.id.tv_is_offer, View.VISIBLE);
            // The listener is set again on each bind and captures this bind's position and row, so
            // the offer screen receives the values that were shown at bind time.
            holder.getView(R.id.tv_offer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(mContext, "cusdemand", "post");
                    Intent intent = new Intent(mContext, PostOfferInquiryActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("inquiry_id", demandListItemInfo.getInquiry_id());
                    mContext.startActivity(intent);
                }
            });
        } else if (mData.get(position).getStatus() == 1) {
            holder.setVisible(R.id.tv_complaint, View.GONE);
            holder.setVisible(R.id.tv_offer, View.GONE);
        } else if (mData.get(position).getStatus() == 2) {
            holder.setVisible(R.id.tv_complaint, View.GONE);
            holder.setVisible(R.id.tv_offer, View.GONE);
        } else if (mData.get(position).getStatus() == 3) {
            holder.setVisible(R.id.tv_offer, View.GONE);
            // A nonzero is_complain is turned into label text by
            // InquiryOrderStateUtil.getComplainStatus.
            if (mData.get(position).getIs_complain() != 0) {
                holder.setVisible(R.id.tv_complaint, View.VISIBLE);
                holder.setText(R.id.tv_complaint, InquiryOrderStateUtil.getComplainStatus(mData.get(position).getIs_complain()));
            } else {
                holder.setVisible(R.id.tv_complaint, View.GONE);
            }
        }
    }

    public void onEventMainThread(OfferSuccessEvent event) {
        // Events for another list type, and positions at or past the current end, are dropped
        // before any row is touched.
        if (event.type != mInquiryType || event.position >= mData.size()) {
            return;
        }

        // Setting is_read back to 0 shows the unread dot again for the quoted row. Only the list
        // of the event's type changes its row.
        mData.get(event.position).setIs_read(0);
        // Price and unit are stored for the red price line, but convert shows that line only when
        // is_offer is already "1". This handler does not change is_offer.
        mData.get(event.position).setPrice_info(event.price);
        mData.get(event.position).setUnit_info(event.unit);
        notifyDataSetChanged();

    }

    /**
     * 已读后通知红点
     */
    public void onEventMainThread(RedHotEvent event) {
        // The index is clamped to the last row, so with 4 rows a position of 9 checks row 3. The
        // row is marked read only when its trimmed inquiry_id equals event.inquiry_id.
        if(event.type==mInquiryType && !mData.isEmpty()){
            CusInquiryListItemInfo myInquiryListItemInfo=mData.get(Math.min(event.position, mData.size() - 1));
            if(myInquiryListItemInfo.getInquiry_id().trim().equals(event.inquiry_id)){
                myInquiryListItemInfo.setIs_read(1);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Logs the tap under "cusdemand"/"item", then opens the detail screen with the row's
        // inquiry_id, its index and this list's type.
        MobclickAgentEvents.actionEvent(mContext, "cusdemand", "item");
        Intent intent = new Intent(mContext, CustomerInquiryDetailActivity.class);
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intent.putExtra("position", position);
        intent.putExtra("type",mInquiryType);
        mContext.startActivity(intent);
    }
}
