/*
 * Binds a list of StoreInfo supplier records to list rows, reusing row views through a ViewHolder
 * kept as each view's tag. The owning activity builds the adapter with a mol id, may set a CAS
 * string through setCas, and supplies the data through setRecSupplierList, which redraws the list.
 * Each bound row shows name, region, level and type icons, a card icon, and one inflated line per
 * goods entry. Its inquiry button opens PostInquiryActivity for that one store, sends the user to
 * LoginActivity, or shows a toast chosen by the allow-inquiry code. Tapping the row opens
 * SupplierCardActivity when the store is labelled.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.GooddataInfo;
import com.lorderel.mbapp.entity.StoreInfo;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;

import java.util.ArrayList;
import java.util.List;

public class RecSupplierListAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, reading strings and starting activities, so it must be an Activity.
     */
    Activity mContext;
    /**
     * Stays null until setRecSupplierList is called; getCount reports 0 in that case.
     */
    private List<StoreInfo> recSupplierLists;
    private int mLayoutId;
    private LayoutInflater layoutInflater;
    /**
     * Set only through setCas and read when the inquiry button is tapped, so the "cas" extra is
     * null if setCas was never called.
     */
    String mCas;
    /**
     * Fixed at construction and sent as the "mol_id" extra with every inquiry.
     */
    String mMol_id;

    public RecSupplierListAdapter(Activity context,String mMol_id) {
        this.mContext = context;
        mLayoutId = R.layout.rec_supplier_item;
        layoutInflater = LayoutInflater.from(context);
        this.mMol_id =mMol_id;
    }

    @Override
    public int getCount() {
        return recSupplierLists != null ? recSupplierLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Expects the list to be set; the list widget only asks for positions from 0 to getCount()
        // - 1.
        return recSupplierLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Final so that both click listeners below can capture this row's store.
        final StoreInfo info = recSupplierLists.get(position);
        // A null entry binds nothing and returns convertView exactly as it was passed in.
        if (info != null) {
            if (convertView != null) {
                // A recycled view already carries the holder that was stored at creation below.
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.textTitle = (TextView) convertView.findViewById(R.id.text_title);
                holder.textLocation = (TextView) convertView.findViewById(R.id.text_location);
                holder.btnInquiry = (Button) convertView.findViewById(R.id.btn_inquiry);
                holder.supplierLevel = (ImageView) convertView.findViewById(R.id.iv_supplier_level);
                holder.supplierType_g = (ImageView) convertView.findViewById(R.id.iv_supplier_type_g);
                holder.supplierType_s = (ImageView) convertView.findViewById(R.id.iv_supplier_type_s);
                holder.supplierType_d = (ImageView) convertView.findViewById(R.id.iv_supplier_type_d);
                holder.supplierType_m = (ImageView) convertView.findViewById(R.id.iv_supplier_type_m);
                holder.supplierCard = (ImageView) convertView.findViewById(R.id.iv_supplier_card);
                holder.ll_center = (LinearLayout) convertView.findViewById(R.id.ll_center);
                holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
                convertView.setTag(holder);
            }
            holder.textTitle.setText(info.getStore_name());
            holder.textLocation.setText(info.getRegion_name());

            String supplierLevel = info.getVip_level();
            // 设置供应商等级
            if (supplierLevel != null && ("5".equals(supplierLevel) || "6".equals(supplierLevel))) {
                // "5" or "6" sets rec_supplier_flags, "3" or "4" sets rec_supplier_trial, and any
                // other value, null included, sets rec_supplier_free.
                holder.supplierLevel.setBackgroundResource(R.drawable.rec_supplier_flags);
            } else if (supplierLevel != null && ("3".equals(supplierLevel) || "4".equals(supplierLevel))) {
                holder.supplierLevel.setBackgroundResource(R.drawable.rec_supplier_trial);
            } else {
                holder.supplierLevel.setBackgroundResource(R.drawable.rec_supplier_free);
            }

            String supplierType = info.getSupply_type();
            // 设置供货分类
            holder.supplierType_g.setVisibility(View.GONE);
            // All four type icons are hidden first because a recycled row may still show the icon
            // of an earlier store. At most one is then shown: "1" shows _g, "2" shows _d, "3"
            // shows _s and "4" shows _m. Any other code leaves all four hidden.
            holder.supplierType_d.setVisibility(View.GONE);
            holder.supplierType_s.setVisibility(View.GONE);
            holder.supplierType_m.setVisibility(View.GONE);
            if ("1".equals(supplierType)) {
                holder.supplierType_g.setVisibility(View.VISIBLE);
            } else if ("2".equals(supplierType)) {
                holder.supplierType_d.setVisibility(View.VISIBLE);
            } else if ("3".equals(supplierType)) {
                holder.supplierType_s.setVisibility(View.VISIBLE);
            } else if ("4".equals(supplierType)) {
                holder.supplierType_m.setVisibility(View.VISIBLE);
            }

            // The same is_label value of 1 also decides whether tapping the row opens the supplier
            // card.
            if (info.getIs_label() == 1) {
                holder.supplierCard.setVisibility(View.VISIBLE);
            } else {
                holder.supplierCard.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row never acts on the store it
            // showed before.
            holder.btnInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This event is logged on every tap, before the allow-inquiry code is checked.
                    MobclickAgentEvents.actionEvent(mContext, "casresult", "oneinquiry");
                    if (info.getAllow_inquiry() == 1) {
                        MobclickAgentEvents.actionInquiry(mContext, "one");
                        // The user counts as logged in only when the stored login value is exactly
                        // "1".
                        if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                            Intent intent = new Intent(mContext, PostInquiryActivity.class);
                            intent.putExtra("mol_id", mMol_id);
                            intent.putExtra("cas", mCas);
                            // The inquiry screen receives a list holding just this one store id.
                            ArrayList<String> stores = new ArrayList<>();
                            stores.add(info.getStore_id());
                            intent.putStringArrayListExtra("stores", stores);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // The login screen receives the page, the type and this row's
                            // position.
                            intent.putExtra("page", "cas");
                            intent.putExtra("type", "one");
                            intent.putExtra("index", position);
                            mContext.startActivity(intent);
                        }
                    } else if (info.getAllow_inquiry()  == 0) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_notice_two));
                    } else if (info.getAllow_inquiry()  == -1) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_notice_one));
                    } else if (info.getAllow_inquiry() == -2) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_notice_three));
                    } else if (info.getAllow_inquiry() == -3) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_notice_four));
                    }
                }
            });
            // The button background is rec_supplier_in only for code 1. Every other code,
            // including unknown ones, gets rec_supplier_un.
            if (info.getAllow_inquiry() == 1) {
                holder.btnInquiry.setBackgroundResource(R.drawable.rec_supplier_in);
            }else {
                holder.btnInquiry.setBackgroundResource(R.drawable.rec_supplier_un);
            }

            List<GooddataInfo> goods_data = info.getGoods_data();
            // A recycled row still holds the goods lines from its earlier binding, so without this
            // call the lines would pile up.
            holder.ll_center.removeAllViews();
            if (goods_data != null) {
                for (int i = 0; i < goods_data.size(); i++) {
                    GooddataInfo goodsInfo = goods_data.get(i);
                    // The row is inflated against ll_center to get its layout params but is not
                    // attached, because addView attaches it below.
                    View view = layoutInflater.inflate(R.layout.mol_cas_item, holder.ll_center, false);
                    TextView textTitle = (TextView) view.findViewById(R.id.text_spec);
                    TextView textPurity = (TextView) view.findViewById(R.id.text_purity);
                    TextView textPrice = (TextView) view.findViewById(R.id.text_price);
                    // For example, spec "25" and unit "g" are shown as "25/g".
                    textTitle.setText(goodsInfo.getSpec_1() + "/" + goodsInfo.getWeight_unit());
                    // The purity comes from the store, so every goods line in the row shows the
                    // same value.
                    textPurity.setText(info.getPurity());
                    textPrice.setText(goodsInfo.getPrice_rmb());
                    holder.ll_center.addView(view);
                }
            }

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(info.getIs_label() == 1){
                        MobclickAgentEvents.actionEvent(mContext, "casresult", "supplydetail");
                        Intent intent = new Intent(mContext, SupplierCardActivity.class);
                        intent.putExtra("store_id", info.getStore_id());
                        mContext.startActivity(intent);
                    }else {
                        ToastUtils.showShort(mContext,R.string.store_card_toast);
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Can be called at any time without a redraw, because mCas is read only when the inquiry
     * button is clicked.
     */
    public void setCas(String mCas) {
        this.mCas = mCas;
    }

    public void setRecSupplierList(List<StoreInfo> list) {
        // The caller's list is kept as is, so later changes to it appear only after another
        // notifyDataSetChanged.
        recSupplierLists = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one row so that findViewById runs only when the row is first
     * inflated.
     */
    static class ViewHolder {
        TextView textTitle;
        TextView textLocation;
        ImageView supplierLevel;
        ImageView supplierType_g;
        ImageView supplierType_s;
        ImageView supplierType_d;
        ImageView supplierType_m;
        ImageView supplierCard;
        Button btnInquiry;
        LinearLayout ll_center;
        LinearLayout parent;

    }

}
