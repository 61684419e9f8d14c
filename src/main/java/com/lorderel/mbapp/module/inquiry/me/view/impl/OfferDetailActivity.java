/*
 * Shows one supplier's offer on an inquiry and lets the user accept it or phone the supplier or
 * customer service. init reads inquiry_id, supplier_id and isCanAttention from the launching
 * intent, builds the presenter and asks it for the offer. The result arrives through setViewData,
 * which fills the store, contact and offer sections and picks which of the three buttons to show.
 * setAcceptOfferView sets isCanAttention, reloads the offer and posts an AcceptOfferEvent on
 * EventBus.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import de.greenrobot.event.EventBus;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo.OfferEntity;
import com.lorderel.mbapp.entity.inquiry.me.OfferDetailInfo.StoreEntity;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.me.presenter.OfferDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.presenter.impl.OfferDetailPresenterImpl;
import com.lorderel.mbapp.module.inquiry.me.view.OfferDetailView;

public class OfferDetailActivity extends BaseActivity implements OfferDetailView {

    //供应商详情
    @Bind(R.id.btn_0)
    Button mBtn0; //接受报价
    @Bind(R.id.btn_1)
    Button mBtn1; //供应商信息
    @Bind(R.id.btn_2)
    Button mBtn2; //客服

    /**
     * Created in init before loadData runs, so every reload and button click relies on init having
     * run first.
     */
    OfferDetailPresenter mPresenter;

    String inquiry_id ;
    String supplier_id ;
    /**
     * Defaults to false when the intent lacks the extra. While it is false, an unexpired status-2
     * offer shows the accept button; setAcceptOfferView sets it to true, so the reloaded screen
     * hides that button.
     */
    private boolean isCanAttention;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent i = getIntent();
        // Either id is null if its extra is missing, and both are passed unchanged to every
        // presenter call.
        inquiry_id = i.getStringExtra("inquiry_id");
        supplier_id = i.getStringExtra("supplier_id");
        isCanAttention = i.getBooleanExtra("isCanAttention", false);
        mPresenter = new OfferDetailPresenterImpl(this);
        loadData();
    }

    @Override
    public void loadData() {
        // Fetches the offer for the current ids; drawing it happens in setViewData, not here.
        mPresenter.getOfferData(inquiry_id,supplier_id);
    }

    @Override
    public void setAcceptOfferView() {
        // Set before the reload so the refreshed screen already hides the accept button; the event
        // tells other subscribers that an offer was accepted.
        isCanAttention = true;
        mPresenter.getOfferData(inquiry_id,supplier_id);
        EventBus.getDefault().post(new AcceptOfferEvent());
    }


    /**
     * Redraws the screen from one response, which must not be null. A null store hides the store
     * block. A null offer leaves the offer block and the buttons as they were. Each store field
     * goes through setTextAndVisible, so an empty value hides its whole row.
     */
    private void inflateData(final OfferDetailInfo response) {
        final OfferEntity offer;
        StoreEntity store;

        if (response.getStore() != null) {
            setVisible(R.id.store_info, true);
            store = response.getStore();
            setTextAndVisible(R.id.company_name_text, store.getStore_name());
            setTextAndVisible(R.id.company_address_text, store.getRegion_name());
            setTextAndVisible(R.id.company_level_text, store.getLevel());
            setTextAndVisible(R.id.company_company_nature_test, store.getSupply_type());
            setTextAndVisible(R.id.company_company_industry_test, store.getIndustry());
            setTextAndVisible(R.id.company_foreign_trade_test, store.getAbility_of_foreign_trade());
            setTextAndVisible(R.id.company_sale_year_test, store.getAnnual_sales());
            setTextAndVisible(R.id.company_business_scope_test, store.getSales_market());

        } else {
            setVisible(R.id.store_info, false);
        }

        if (response.getOffer() != null) {
            offer = response.getOffer();

            // Status 1 or 5 hides the contact block. Any other status shows name, mobile and
            // email, and each row hides itself when its value is empty.
            if(offer.getOffer_status()==1||offer.getOffer_status()==5){
                setVisible(R.id.contack_info,false);
            }else{
                setVisible(R.id.contack_info,true);
                setTextAndVisible(R.id.contact_name_text, offer.getContact_name());
                setTextAndVisible(R.id.contact_mobile_text, offer.getContact_mobile());
                setTextAndVisible(R.id.contact_email_text, offer.getContact_email());
            }

            // The offer block appears only when a price is present; without one, time, status,
            // remark and price are hidden together.
            if (!StringUtils.isNull(offer.getPrice())) {
                setVisible(R.id.offer_info, true);
                setText(R.id.offer_time_text, DateUtil.getMillonM(offer.getAdd_time()));
                setText(R.id.offer_status_text, InquiryOrderStateUtil.getOffferOrderState((offer.getOffer_status())));
                // An empty remark shows "无" (none) rather than leaving the field blank.
                if(!StringUtils.isNull(offer.getRemark())){
                    setText(R.id.offer_remarks_text,offer.getRemark());
                }else{
                    setText(R.id.offer_remarks_text,"无");
                }
                if (!StringUtils.isNull(offer.getPrice())) {
                    String price = offer.getPrice();
                    // A price with a slash, e.g. "12.5/pc", is labelled as a unit price ("单价："). A
                    // plain "3000" is labelled as a total price ("总价：").
                    if (price.contains("/")) {
                        setText(R.id.offer_price_type_text, "单价：");
                    } else {
                        setText(R.id.offer_price_type_text, "总价：");
                    }
                    setText(R.id.offer_price_text, price);
                }
            } else {
                setVisible(R.id.offer_info, false);
            }
            //显示按钮
            mBtn0.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
            mBtn2.setVisibility(View.GONE);
            // Trace: status 2, not expired, mobile present, isCanAttention false shows both the
            // supplier and accept buttons. Once expired, only the supplier button can show, and
            // only with a mobile number.
            if (offer.getOffer_status() == 2) {
                if (offer.getIs_expired() == 1) { //判断是否过期
                     if(!StringUtils.isNull(offer.getContact_mobile())){
                         mBtn1.setVisibility(View.VISIBLE);
                     }
                } else {
                    if (!StringUtils.isNull(offer.getContact_mobile())) { //如果供应商电话是空不显示供应商
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                    //判断状态是否允许接受状态
                    if (!isCanAttention) {
                        mBtn0.setVisibility(View.VISIBLE);
                    }
                }
            } else if (offer.getOffer_status() == 5) { //只有客服
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 1) {
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 3) {
                mBtn1.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 4) {
                if (!StringUtils.isNull(offer.getContact_mobile())) { //如果供应商电话为空不显示供应商
                    mBtn1.setVisibility(View.VISIBLE);
                }
            } else {
                mBtn2.setVisibility(View.VISIBLE);
            }
            //接受报价
            mBtn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "accept");
                    // Sends the ids taken from the intent, not values read from the offer.
                    mPresenter.acceptOffer(inquiry_id, supplier_id);
                }
            });
            //供应商信息
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "supply");
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.AlertDialogCustom);
                    builder.setTitle("拨打电话");
                    builder.setMessage("您是否要拨打电话:" + offer.getContact_mobile() + "?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent personalIntent = new Intent(
                                            Intent.ACTION_CALL, Uri.parse("tel:"
                                            + offer.getContact_mobile()));
                                    // The call starts only if CALL_PHONE is already granted.
                                    // Otherwise tapping the button does nothing, since no
                                    // permission request is made here.
                                    int hasPhonePermission = ActivityCompat.checkSelfPermission(OfferDetailActivity.this, Manifest.permission.CALL_PHONE);
                                    if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(personalIntent);
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.create().show();
                }
            });
            //客服
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "phone");
                    // Same confirm-then-call flow as the supplier button, but it dials a fixed
                    // customer-service number instead of the offer's contact mobile.
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.AlertDialogCustom);
                    builder.setTitle("拨打电话");
                    builder.setMessage("您是否要拨打电话：400-555-0199?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent serviceIntent = new Intent(
                                            Intent.ACTION_CALL, Uri.parse("tel:400-555-0199"));
                                    int hasPhonePermission = ActivityCompat.checkSelfPermission(OfferDetailActivity.this, Manifest.permission.CALL_PHONE);
                                    if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(serviceIntent);
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.create().show();
                }
            });

        }

    }

    @Override
    public int setContentId() {
        // This layout must hold every id bound by the binder and used in inflateData, since the
        // binder's lookups require the button views to exist.
        return R.layout.module_inquiry_item_for_offer_detail;
    }

    /**
     * 文本数据绑定，文本为空时隐藏父布局
     */
    public void setTextAndVisible(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        if (StringUtils.isNull(text)) {

            // If the view has no parent, getParent returns null and nothing is hidden.
            ViewGroup group = ((ViewGroup) view.getParent());
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        } else {
            view.setText(text);
            ViewGroup group = ((ViewGroup) view.getParent());
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setViewData(OfferDetailInfo result) {
        // Each call re-runs the full visibility logic in inflateData on the new result, so
        // repeated loads fully redraw the screen.
        inflateData(result);
    }
}
