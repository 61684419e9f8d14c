/*
 * Binds the user's own inquiry rows in mData to recycled list rows, showing the offer count and a
 * status label. For statuses 2 and 3 that allow it, a row also gets a "再次询盘" button, which opens
 * SupplierListActivity with the row's mol_id and its earlier suppliers under "ignore". A row click
 * opens MyInquiryDetailActivity with the row's inquiry_id, its index and this list's type.
 * Construction registers with EventBus. The cancel and read handlers act only on events whose type
 * equals this list's type, edit mData at event.position and redraw with notifyDataSetChanged.
 */
package com.lorderel.mbapp.module.adapter.inquiry;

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
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.me.view.impl.MyInquiryDetailActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我询盘单列表Adapter
 */
public class MyInquiryListAdapter extends PicassoCommonAdapter<MyInquiryListItemInfo> {

    private MyInquiryListPresenter mMyInquiryListPresenter;
    /**
     * Type tag of this list. It is matched against event.type, decides update or remove on cancel,
     * and is sent to the detail screen as the "type" extra.
     */
    private int mInquiryType;

    public MyInquiryListAdapter(List<MyInquiryListItemInfo> data, Context context, MyInquiryListPresenter myInquiryListPresenter, int layoutId, int inquiryType) {
        super(data, context, layoutId);
        mInquiryType = inquiryType;
        mMyInquiryListPresenter = myInquiryListPresenter;
        // Registers with EventBus so the cancel and read handlers below receive events.
        // inquiryType decides whether a cancel updates or removes the row.
        EventBus.getDefault().register(this);
    }

    /**
     * SpannableStringBuilder前景色
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(int positon) {
        // The whole count is colored red. For an offer count of 5 the text is "5家报价" with
        // "5" in red.
        String count = String.valueOf(mData.get(positon).getOffer_count());
        SpannableStringBuilder builder = new SpannableStringBuilder(count + "家报价");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red span on the digits only, so "家报价" keeps the
        // view's own color.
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
        // Both branches set the text color so a recycled row view does not keep the color of its
        // previous row. Zero offers shows the gray "暂无报价" instead of a count.
        if (mData.get(position).getOffer_count() == 0) {
            offerCount.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
            holder.setText(R.id.ml_tv_offer_count, "暂无报价");
        } else {
            offerCount.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
            holder.setText(R.id.ml_tv_offer_count, getSpannableStringBuilder(position));
        }
        // Quantity and unit are joined with no space, so 10 and "g" give "需采购：10g".
        holder.setText(R.id.text_view_need_buy, "需采购：" + mData.get(position).getQuantity() + mData.get(position).getUnit());
        holder.setText(R.id.ml_tv_order_state, InquiryOrderStateUtil.getInquiryOrderState(mData.get(position).getStatus()));
        setWebImageWithPlaceHolder(mData.get(position).getPic_url(), R.id.image_view_product_pic);
        int state = mData.get(position).getStatus();

        // The re-inquiry button shows only for status 2 or 3 together with allow_inquiry equal to
        // 1. Status 3 with allow_inquiry 0, or status 1 with 1, hides it.
        if ((state == 2 || state == 3)
                && mData.get(position).getAllow_inquiry() == 1) {
            holder.setVisible(R.id.ml_layout_icon_offer, View.VISIBLE);
            holder.setText(R.id.ml_tv_icon_offer, "再次询盘");
            // The listener reads mData.get(position) when tapped, not when bound, so it uses
            // whatever row holds that index at tap time.
            holder.getView(R.id.ml_tv_icon_offer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgentEvents.actionInquiry(mContext, "again");
                    Intent intent = new Intent(mContext, SupplierListActivity.class);
                    intent.putExtra("mol_id", mData.get(position).getMol_id());
                    intent.putExtra("operateModel", 1);
                    intent.putExtra("iscanfinish", false);
                    // Supplier ids are copied into a new ArrayList, the type
                    // putStringArrayListExtra takes, and go out as the "ignore" extra.
                    ArrayList<String> supplierStartList = new ArrayList<>();
                    for (int i = 0; i < mData.get(position).getSuppliers().size(); i++) {
                        supplierStartList.add(mData.get(position).getSuppliers().get(i));
                    }
                    intent.putStringArrayListExtra("ignore", supplierStartList);
                    intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Hiding the button in this branch clears one left visible by the row a recycled view
            // showed before.
            holder.setVisible(R.id.ml_layout_icon_offer, View.GONE);
        }
    }

    /**
     * 取消询盘后刷新状态
     */
    public void onEventMainThread(CancleInquiryEvent event) {
        // Drops events meant for another list type, and positions at or past the end of the
        // current list.
        if (event.type != mInquiryType || event.position >= mData.size()) {
            return;
        }
        // Only the list the cancel came from acts on it. Type 0 keeps the row and updates its
        // status in place. Types 1 and 2 drop the row, and other types ignore the event.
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
        if (event.type == mInquiryType && !mData.isEmpty()) {
            // Math.min clamps the index to the last row, so with 2 rows a position of 5 checks row
            // 1. The row is marked read only when its trimmed inquiry_id equals event.inquiry_id,
            // so a shifted index never marks another inquiry.
            MyInquiryListItemInfo myInquiryListItemInfo = mData.get(Math.min(event.position, mData.size() - 1));
            if (myInquiryListItemInfo.getInquiry_id().trim().equals(event.inquiry_id)) {
                myInquiryListItemInfo.setIs_read(1);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Logs the tap under "mineinquiry"/"item", then opens the detail screen with the row's
        // inquiry_id, its index and this list's type.
        MobclickAgentEvents.actionEvent(mContext, "mineinquiry", "item");
        Intent intent = new Intent(mContext, MyInquiryDetailActivity.class);
        intent.putExtra("inquiry_id", mData.get(position).getInquiry_id());
        intent.putExtra("position", position);
        intent.putExtra("type", mInquiryType);
        mContext.startActivity(intent);
    }
}
