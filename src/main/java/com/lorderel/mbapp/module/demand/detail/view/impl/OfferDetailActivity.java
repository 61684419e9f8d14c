/*
 * Shows one supplier's offer on an inquiry and lets the user accept it or call about it. init
 * reads the inquiry id, supplier id and flag from the launching Intent, builds the presenter with
 * this view and asks it for the offer at once. Data arrives through setViewData, which fills the
 * supplier, contact and price sections and picks which of three buttons to show from the offer
 * status. mBtn0 sends an accept request to the presenter, and setAcceptOfferView then sets the
 * flag, reloads and posts an AcceptOfferEvent. The other two buttons confirm in a dialog and dial
 * either the offer's contact mobile or a fixed number.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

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
    OfferDetailPresenter mPresenter;
    /**
     * Both ids come from Intent extras, so either is null when its extra is missing, and they go
     * unchanged into every presenter request here.
     */
    String supplier_id;
    String inquiry_id;
    /**
     * When true the accept button mBtn0 stays hidden; it starts from the Intent extra, defaulting
     * to false, and setAcceptOfferView sets it to true.
     */
    private boolean isCanAttention;

    /**
     * These three fields are filled by the generated ViewBinder from btn_0 to btn_2 and set to
     * null again by its unbind.
     */
    @Bind(R.id.btn_0)
    Button mBtn0;
    @Bind(R.id.btn_1)
    Button mBtn1;
    @Bind(R.id.btn_2)
    Button mBtn2;


    @Override
    public int setContentId() {
        return R.layout.activity_offer_detail;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        supplier_id = getIntent().getStringExtra("supplier_id");
        isCanAttention = getIntent().getBooleanExtra("isCanAttention", false);
        mPresenter = new OfferDetailPresenterImpl(this);
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.getOfferData(inquiry_id, supplier_id);
    }

    @Override
    public void setViewData(OfferDetailInfo offerDetailInfo) {
        inflateData(offerDetailInfo);
    }

    @Override
    public void setAcceptOfferView() {
        // Set before the reload so that the redrawn screen no longer shows mBtn0 for the offer
        // just accepted.
        isCanAttention = true;
        mPresenter.getOfferData(inquiry_id, supplier_id);

        // Lets other screens listening on EventBus learn that an offer was accepted.
        EventBus.getDefault().post(new AcceptOfferEvent());
    }

    /**
     * Every section and button is set to shown or hidden on each call, so a reload redraws the
     * screen and keeps nothing from the previous offer; offerDetailInfo itself must not be null.
     */
    private void inflateData(OfferDetailInfo offerDetailInfo) {
        // Without a store the whole supplier block is hidden; with one, each row collapses on its
        // own when its value is empty.
        if (offerDetailInfo.getStore() != null) {
            setVisible(R.id.lay_containSupply, true);
            StoreEntity store = offerDetailInfo.getStore();
            setTextAndVisible(R.id.tv_supply, store.getStore_name());
            setTextAndVisible(R.id.tv_make_area, store.getRegion_name());
            setTextAndVisible(R.id.tv_level, store.getLevel());
            setTextAndVisible(R.id.tv_type, store.getSupply_type());
            setTextAndVisible(R.id.tv_category, store.getIndustry());
            setTextAndVisible(R.id.tv_business_situation, store.getAbility_of_foreign_trade());
            setTextAndVisible(R.id.tv_annual_sales, store.getAnnual_sales());
            setTextAndVisible(R.id.tv_contact_range, store.getSales_market());
        } else {
            setVisible(R.id.lay_containSupply, false);
        }

        if (offerDetailInfo.getOffer() != null) {
            final OfferEntity offer = offerDetailInfo.getOffer();
            // Status 1 or 5 hides the contact block; every other status shows it, and any empty
            // contact field collapses its row.
            if (offer.getOffer_status() == 1 || offer.getOffer_status() == 5) {
                setVisible(R.id.lay_containContact, false);
            } else {
                setVisible(R.id.lay_containContact, true);
                setTextAndVisible(R.id.tv_contact, offer.getContact_name());
                setTextAndVisible(R.id.tv_phone_number, offer.getContact_mobile());
                setTextAndVisible(R.id.tv_mail, offer.getContact_email());
            }

            // Date, status text and remark appear only together with a price; an empty remark
            // shows a fixed placeholder instead.
            if (!StringUtils.isNull(offer.getPrice())) {
                setVisible(R.id.lay_containPrice, true);
                setText(R.id.tv_date, DateUtil.getMillonM(offer.getAdd_time()));
                setText(R.id.tv_status, InquiryOrderStateUtil.getOffferOrderState(offer.getOffer_status()));
                if (!StringUtils.isNull(offer.getRemark())) {
                    setText(R.id.tv_detail, offer.getRemark());
                } else {
                    setText(R.id.tv_detail, "无");
                }

                if (!StringUtils.isNull(offer.getPrice())) {
                    String price = offer.getPrice();
                    // A price with a slash, such as "12.5/kg", gets the unit-price label, while
                    // one without, such as "3000", gets the total-price label.
                    if (price.contains("/")) {
                        setText(R.id.tv_price_unit, "单价：");
                    } else {
                        setText(R.id.tv_price_unit, "总价：");
                    }
                    setText(R.id.tv_price, price);
                }
            } else {
                setVisible(R.id.lay_containPrice, false);
            }

            // All buttons are hidden first so that only the branch below decides what shows;
            // without this, buttons from an earlier load would stay visible after a reload.
            mBtn0.setVisibility(View.GONE);
            mBtn1.setVisibility(View.GONE);
            mBtn2.setVisibility(View.GONE);
            // Example: status 2, not expired, with a mobile and the flag false shows mBtn0 and
            // mBtn1; after an accept sets the flag, only mBtn1 stays, and an expired offer never
            // shows mBtn0.
            if (offer.getOffer_status() == 2) {
                if (offer.getIs_expired() == 1) {//如果报价已过期
                    if (!StringUtils.isNull(offer.getContact_mobile())) {
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!StringUtils.isNull(offer.getContact_mobile())) {
                        mBtn1.setVisibility(View.VISIBLE);
                    }
                    if (!isCanAttention) {
                        mBtn0.setVisibility(View.VISIBLE);
                    }
                }

            } else if (offer.getOffer_status() == 5) {
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 1) {
                mBtn2.setVisibility(View.VISIBLE);
            } else if (offer.getOffer_status() == 3) {
                // Without a contact mobile, status 3 falls back to the fixed-number button, while
                // status 4 with no mobile shows no button at all.
                if (!StringUtils.isNull(offer.getContact_mobile())) {
                    mBtn1.setVisibility(View.VISIBLE);
                } else {
                    mBtn2.setVisibility(View.VISIBLE);
                }
            } else if (offer.getOffer_status() == 4) {
                if (!StringUtils.isNull(offer.getContact_mobile())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
            } else {
                // Any status not handled above shows only the fixed-number call button.
                mBtn2.setVisibility(View.VISIBLE);
            }

            // Listeners are attached again on each load; setOnClickListener replaces the earlier
            // one, so each click acts on the offer from the latest load.
            mBtn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "accept");
                    mPresenter.acceptOffer(inquiry_id, supplier_id);
                }
            });

            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "supply");
                    // offer is captured from the load that set this listener, so the dialog shows
                    // and dials that offer's contact mobile.
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.dialogStyle);
                    builder.setTitle("拨打电话");
                    builder.setMessage("您是否要拨打电话:" + offer.getContact_mobile() + "?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + offer.getContact_mobile()));
                            // If CALL_PHONE is not granted the tap does nothing: no call starts
                            // and no permission request is made.
                            if (ActivityCompat.checkSelfPermission(OfferDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            });

            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(), "offerdetail", "phone");
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfferDetailActivity.this, R.style.dialogStyle);
                    builder.setTitle("拨打电话");
                    // The number is fixed rather than taken from the offer, so this button still
                    // works when the offer has no contact mobile.
                    builder.setMessage("您是否要拨打电话：400-555-0100?");
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:400-555-0100"));
                            if (ActivityCompat.checkSelfPermission(OfferDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    /**
     * An empty value hides the view's whole parent row, label included. A non-empty value sets
     * the text and shows the parent row again.
     */
    public void setTextAndVisible(int viewId, String value) {
        // getView must give a TextView for viewId; the cast of its parent assumes a ViewGroup.
        TextView view = getView(viewId);
        // An empty value leaves the old text in place and changes only the row's visibility, so a
        // later non-empty value both rewrites the text and shows the row again.
        if (StringUtils.isNull(value)) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            // With no parent, nothing changes on an empty value, so the view keeps its earlier
            // text and visibility.
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
        } else {
            view.setText(value);
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.setVisibility(View.VISIBLE);
            }
        }
    }

}
