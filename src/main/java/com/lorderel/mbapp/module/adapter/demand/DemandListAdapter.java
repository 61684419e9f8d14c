/*
 * Shows the user's own demand rows held in the base adapter's mData list. convert fills each
 * recycled row view from the item at that index, and a row click opens DemandDetailActivity with
 * the row's inquiry_id, its index and this list's type. Construction registers the adapter with
 * EventBus. After that, the cancel and read handlers edit mData at event.position and redraw the
 * whole list with notifyDataSetChanged. Both handlers act only when event.type equals the type
 * this adapter was built with, so adapters built with different types each react only to their own
 * events.
 */
package com.lorderel.mbapp.module.adapter.demand;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.demand.detail.view.impl.DemandDetailActivity;
import com.lorderel.mbapp.module.demand.list.presenter.DemandListPresenter;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;

import java.util.List;

/**
 * 我需求/求购单列表Adapter
 */
public class DemandListAdapter extends PicassoCommonAdapter<DemandListItemInfo> {

    private DemandListPresenter mMyInquiryListPresenter;
    /**
     * Type tag of this list. Both handlers compare it with event.type, it decides update or remove
     * on cancel, and it is sent to the detail screen as the "type" extra.
     */
    private int mInquiryType;

    /**
     * Registers with EventBus on construction so the onEventMainThread handlers below receive
     * cancel and read events. inquiryType decides how those events change the list.
     */
    public DemandListAdapter(List<DemandListItemInfo> data, Context context, DemandListPresenter myInquiryListPresenter, int layoutId, int inquiryType) {
        super(data, context, layoutId);
        mInquiryType = inquiryType;
        mMyInquiryListPresenter = myInquiryListPresenter;
        EventBus.getDefault().register(this);
    }

    /**
     * SpannableStringBuilder前景色
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(int positon) {
        // The whole count is colored red. For an offer count of 3 the text is "3家报价" with
        // "3" in red.
        String count = String.valueOf(mData.get(positon).getOffer_count());
        SpannableStringBuilder builder = new SpannableStringBuilder(count + "家报价");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red span from growing onto text inserted at either
        // edge. The span covers only the digits, so "家报价" keeps the view's own color.
        builder.setSpan(redSpan, 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void convert(ViewHolder holder, final int position) {
        holder.setText(R.id.ml_tv_create_time, DateUtil.getMillonM(mData.get(position).getStart_time()));
        holder.setText(R.id.text_view_product_name, mData.get(position).getProduct_name());
        holder.setText(R.id.text_view_cas, "CAS号：" + mData.get(position).getCas_no());
        holder.setText(R.id.text_view_purity, "纯度：" + mData.get(position).getPurity());
        // An is_read of 0 shows the unread dot, and any other value hides it.
        holder.setVisible(R.id.ml_view_read, mData.get(position).getIs_read() == 0 ? View.VISIBLE : View.GONE);
        TextView offerCount = holder.getView(R.id.ml_tv_offer_count);
        // Both branches set the text color, since a recycled row view would otherwise keep the
        // gray or black of the row it showed before. Zero offers shows the gray "暂无报价" text
        // instead of a count.
        if (mData.get(position).getOffer_count() == 0) {
            offerCount.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
            holder.setText(R.id.ml_tv_offer_count, "暂无报价");
        } else {
            offerCount.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
            holder.setText(R.id.ml_tv_offer_count, getSpannableStringBuilder(position));
        }
        // Quantity and unit are joined with no space, so quantity 5 and unit "kg" give "需采购：5kg".
        holder.setText(R.id.text_view_need_buy, "需采购：" + mData.get(position).getQuantity() + mData.get(position).getUnit());
        holder.setText(R.id.ml_tv_order_state, InquiryOrderStateUtil.getInquiryOrderState(mData.get(position).getStatus()));
        // Loads the row's picture URL into the product image through the base class helper.
        setWebImageWithPlaceHolder(mData.get(position).getPic_url(), R.id.image_view_product_pic);
        int state = mData.get(position).getStatus();

    }

    /**
     * 取消询盘后刷新状态
     */
    public void onEventMainThread(CancleInquiryEvent event) {
        // Drops events meant for another list type, and positions at or past the end of the
        // current list, before any row is touched.
        if (event.type != mInquiryType || event.position >= mData.size()) {
            return;
        }
        // Only the list the cancel came from acts on it. Type 0 keeps the row and updates its
        // status in place. Types 1 and 2 drop the row, and any other type ignores the event.
        // event.position indexes mData directly, so it must match the current order.
        if (mInquiryType == 0) {
            mData.get(event.position).setStatus(event.status);
            notifyDataSetChanged();
        } else if (mInquiryType == 1) {
            mData.remove(event.position);
            notifyDataSetChanged();
        } else if (mInquiryType == 2) {
            mData.remove(event.position);
            notifyDataSetChanged();
        }
    }

    /**
     * 已读后通知红点
     */
    public void onEventMainThread(RedHotEvent event) {
        // Math.min clamps the index to the last row, so with 3 rows an event.position of 7 checks
        // row 2. The row is marked read only if its trimmed inquiry_id equals event.inquiry_id, so
        // a clamped or shifted index never marks a different inquiry. On a mismatch nothing
        // changes and there is no redraw.
        if (event.type == mInquiryType && !mData.isEmpty()) {
            DemandListItemInfo demandListItemInfo = mData.get(Math.min(event.position, mData.size() - 1));
            // Only the row's id is trimmed. event.inquiry_id is compared as given, so surrounding
            // spaces in it prevent a match.
            if (demandListItemInfo.getInquiry_id().trim().equals(event.inquiry_id)) {
                demandListItemInfo.setIs_read(1);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Records the tap with MobclickAgentEvents under "minedemand"/"item" before the detail
        // screen opens.
        MobclickAgentEvents.actionEvent(mContext, "minedemand", "item");
        Intent intent = new Intent(mContext, DemandDetailActivity.class);
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        // The row index and this list's type go out as the "position" and "type" extras, the same
        // kinds of values the event handlers check.
        intent.putExtra("position", position);
        intent.putExtra("type", mInquiryType);
        mContext.startActivity(intent);
    }
}
