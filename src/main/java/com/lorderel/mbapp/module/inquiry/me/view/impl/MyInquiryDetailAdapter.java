/*
 * Builds the list rows for MyInquiryDetailActivity from the activity's info field: row 0 is a
 * header describing the inquiry, and each later row n shows offer n-1. It reads the activity's
 * fields at bind time and holds no data of its own. The activity calls notifyDataSetChanged after
 * each load and on each one-second tick, and each call makes the list redraw from the current
 * info. Tapping an offer row opens OfferDetailActivity for that offer's supplier.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.squareup.picasso.Picasso;

class MyInquiryDetailAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Source of info and isCanAttention; the activity passes itself both here and as the context.
     */
    final MyInquiryDetailActivity activity;
    public MyInquiryDetailAdapter(MyInquiryDetailActivity activity,Context context){
        this.activity=activity;
        mContext=context;
    }
    @Override
    public int getCount() {
        // No rows until data has loaded; after that, one header plus one row per offer, so 3
        // offers give 4 rows.
        return activity.info==null?0:activity.info.getOffers().size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by item objects; getView reads activity.info by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh layout and ignores convertView, so every visible row is
        // rebuilt on each refresh, which happens once per second while the timer runs.
        View view=null;
        if(position==0){
            view=LayoutInflater.from(mContext).inflate(R.layout.inquiry_me_detail_header,null);
            if (activity.info!=null){
                ((TextView)view.findViewById(R.id.tv_item_inquirylist_productname)).setText(activity.info.getInquiry().getProduct_name());
                ImageView iv = (ImageView) view.findViewById(R.id.iv_item_inquirylist_image);

                Picasso
                        .with(activity)
                        .load(activity.info.getInquiry().getPic_url())
                        .placeholder(R.drawable.ic_default)
                        .into(iv);
                ((TextView)view.findViewById(R.id.tv_item_inquirylist_casno)).setText("CAS号："+activity.info.getInquiry().getCas_no());          //cas_no
                TextView offer_count=(TextView)view.findViewById(R.id.tv_item_inquirylist_mol_id);
                // With no offers the count is replaced by a fixed message in
                // customer_service_color; otherwise the text uses theme_color with the number
                // highlighted.
                if(activity.info.getInquiry().getOffer_count()==0) {
                    offer_count.setTextColor(mContext.getResources().getColor(R.color.customer_service_color));
                    offer_count.setText("暂无报价");
                }else {
                    offer_count.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    SpannableStringBuilder builder = new SpannableStringBuilder(activity.info.getInquiry()
                            .getOffer_count() + "家报价");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    // The span covers the whole count. For 5 offers the "5" of "5家报价" is
                    // red; for 12 offers the "12" is.
                    builder.setSpan(redSpan, 0, String.valueOf(activity.info.getInquiry().getOffer_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offer_count.setText(builder);
                }

                ((TextView)view.findViewById(R.id.tv_item_inquirylist_purity)).setText("纯度："+activity.info.getInquiry().getPurity());      //purity
                ((TextView)view.findViewById(R.id.tv_item_inquirylist_quantity)).setText("采购量："+activity.info.getInquiry().getQuantity()+activity.info.getInquiry().getUnit());  //quantity unit
                TextView tv_remark;
                tv_remark=((TextView)view.findViewById(R.id.tv_item_inquirylist_remark));
                // The remark's parent is hidden as a whole when the remark is empty, rather than
                // only the text.
                View rl_tv_remark= (View) tv_remark.getParent();
                if (StringUtils.isNull(activity.info.getInquiry().getRemark())){
                    rl_tv_remark.setVisibility(View.GONE);
                }else {
                    tv_remark.setText(activity.info.getInquiry().getRemark());
                    rl_tv_remark.setVisibility(View.VISIBLE);
                }
                TextView tv_inquiry_sn = (TextView)view.findViewById(R.id.tv_inquiry_sn);
                TextView tv_rowstatus = (TextView)view.findViewById(R.id.tv_item_inquirylist_rowstatus);
                TextView tv_start_time=(TextView)view.findViewById(R.id.tv_item_inquirylist_start_time);
                TextView tv_expire_time=(TextView)view.findViewById(R.id.tv_item_inquirylist_expire_time);
                tv_inquiry_sn.setText("#"+activity.info.getInquiry().getInquiry_sn());
                tv_rowstatus.setText(InquiryOrderStateUtil.getInquiryOrderState(activity.info.getInquiry().getStatus()));
                tv_start_time.setText(DateUtil.getMillonM(activity.info.getInquiry().getStart_time()));
                // str is shown unchanged when it contains the expired marker; otherwise a finished
                // inquiry (status 2 or 3) shows the ended text, and an open one gets its numbers
                // coloured red.
                String str = DateUtil.getExpireTimeStr2min(activity.info.getInquiry().getExpire_time());
                if (str.contains("已过期")){
                    tv_expire_time.setText(str);
                }else if (activity.info.getInquiry().getStatus() == 3 || activity.info.getInquiry().getStatus() ==2){

                    tv_expire_time.setText("已结束");
                }else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.RED);
                    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);

                    // The three spans depend on the day, hour and minute characters in str: for a
                    // string shaped like 2天3小时15分 they colour 2 (from 0 up to 天), 3 (after 天 up to
                    // 小) and 15 (after 时 up to 分).
                    builder.setSpan(redSpan, 0, str.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(redSpan1, str.indexOf("天") + 1, str.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(redSpan2, str.indexOf("时") + 1, str.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_expire_time.setText(builder);
                }
                View dot_offer_count = view.findViewById(R.id.dot_offer_count);
                // The dot shows whenever at least one offer exists.
                if (activity.info.getInquiry().getOffer_count() <= 0){
                    dot_offer_count.setVisibility(View.GONE);
                }else {
                    dot_offer_count.setVisibility(View.VISIBLE);
                }
            }


        }else{
            // Offer rows: position n maps to offers index n-1, because the header takes row 0.
            view=LayoutInflater.from(mContext).inflate(R.layout.inquiry_me_detail_body,null);

            TextView tv=(TextView)view.findViewById(R.id.tv_offer_sn);
            final ImageView dot_message=(ImageView)view.findViewById(R.id.dot_message);
            String add_time =activity.info.getOffers().get(position-1).getAdd_time();
            // Hidden by default and shown only when add_time is non-empty; in that case the
            // formatted time is also set, otherwise the text keeps its layout value.
            dot_message.setVisibility(View.GONE);
            if(!StringUtils.isNull(add_time)){
                tv.setText(DateUtil.getMillonM(add_time));
                dot_message.setVisibility(View.VISIBLE);
            }
            //订单状态
            ((TextView)view.findViewById(R.id.tv_itme1_status)).
                    setText(InquiryOrderStateUtil.getOffferOrderState(activity.info.getOffers().get(position-1).getOffer_status()));

            ImageView img_level = (ImageView)view.findViewById(R.id.img_level);
            // The offer's VIP level picks the badge drawable through SupplierUtil.
            img_level.setImageDrawable(activity.getResources().getDrawable(SupplierUtil.
                            getDrawIdBySupplierVIP(
                                    activity.info.getOffers().get(position-1).getVip_level())));
            img_level.setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tv_itme1_provide)).
                    setText(activity.info.getOffers().get(position-1).getSupplier_name()) ;//报价人
            String price = activity.info.getOffers().get(position-1).getPrice();
            TextView tv_price = ((TextView)view.findViewById(R.id.tv_itme1_price)) ;//报价

            // A non-empty price always wins. With no price, offer_status 1 and 5 each get a fixed
            // message in customer_service_color, and any other status leaves the layout's text and
            // color.
            if (!StringUtils.isNull(price)){
                tv_price.setTextColor(Color.RED);
                tv_price.setText(price);
            }
            else if(activity.info.getOffers().get(position-1).getOffer_status() == 1){
                tv_price.setTextColor(activity.getResources().getColor(R.color.customer_service_color));
                tv_price.setText("暂无报价");
            }else if (activity.info.getOffers().get(position-1).getOffer_status() == 5){
                tv_price.setTextColor(activity.getResources().getColor(R.color.customer_service_color));
                tv_price.setText("无法供货");
            }
            TextView tv_remark;
            tv_remark=(TextView)view.findViewById(R.id.tv_itme1_time);
            View rl_tv_remark= (View) tv_remark.getParent();
            if(StringUtils.isNull((activity.info.getOffers().get(position - 1).getRemark())))
                rl_tv_remark.setVisibility(View.GONE);
            else {
                rl_tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(activity.info.getOffers().get(position - 1).getRemark());//备注
            }
            // The listener reads activity.info and isCanAttention when tapped, not when bound, so
            // after a reload it sends the inquiry id, attention flag and supplier id of the
            // current data at the same index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(activity.getContext(),"mineinquirydetail","item");
                    Intent intent=new Intent(mContext,OfferDetailActivity.class);
                    intent.putExtra("inquiry_id",activity.info.getInquiry().getInquiry_id());
                    intent.putExtra("isCanAttention",activity.isCanAttention);
                    intent.putExtra("supplier_id",activity.info.getOffers().get(position - 1).getSupplier_id());
                    mContext.startActivity(intent);
                }
            });
        }


        return view;
    }
}
