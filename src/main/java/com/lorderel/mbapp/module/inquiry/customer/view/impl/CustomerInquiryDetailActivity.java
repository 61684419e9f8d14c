/*
 * Shows one customer inquiry in detail and lets a supplier act on it. init reads the inquiry id,
 * list position and type from the launching Intent, builds the presenter and asks it for data. The
 * presenter answers through showInquiryInfo, which keeps the info and passes it to inflateData.
 * inflateData fills every section from that one info object and chooses which of the four action
 * buttons and the complaint menu item to show from the inquiry status, offer status and stored VIP
 * level. After a cannot-supply confirmation, or when a ChangeStatusEvent arrives, the data is
 * fetched again and the whole screen is redrawn.
 */
package com.lorderel.mbapp.module.inquiry.customer.view.impl;

import de.greenrobot.event.EventBus;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryDetailInfo;
import com.lorderel.mbapp.module.Event.Event;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.complain.view.PostInquiryComplainActivity;
import com.lorderel.mbapp.module.inquiry.customer.presenter.CusyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.customer.presenter.impl.CusInquiryDetailPresenterImp;
import com.lorderel.mbapp.module.inquiry.customer.view.CusInquiryDetailView;
import com.lorderel.mbapp.module.inquiry.offer.view.impl.PostOfferInquiryActivity;

public class CustomerInquiryDetailActivity extends BaseActivity implements CusInquiryDetailView {

    @Bind(R.id.tv_product_name)
    TextView mTvName;

    @Bind(R.id.tv_cas)
    TextView mTvCas;

    @Bind(R.id.tv_intent)
    TextView mTvIntention;

    @Bind(R.id.tv_purity)
    TextView mTvPurity;

    @Bind(R.id.tv_quantity)
    TextView mTvQuality;

    @Bind(R.id.tv_product_note)
    TextView mTvNote;

    @Bind(R.id.tv_sn)
    TextView mTvSn;

    @Bind(R.id.tv_state)
    TextView mTvState;

    @Bind(R.id.tv_time_start)
    TextView mTvTimeStart;

    @Bind(R.id.tv_time_end)
    TextView mTvExpiryTime;

    @Bind(R.id.ll_complain)
    LinearLayout mLlComplain;

    @Bind(R.id.offer_0)
    Button mBtn0;

    @Bind(R.id.offer_1)
    Button mBtn1;

    @Bind(R.id.offer_2)
    Button mBtn2;

    @Bind(R.id.offer_3)
    Button mBtn3;

    /**
     * List position from the launching Intent, or -1 when it is absent. It is passed unchanged
     * into the complaint and offer Intents, RedHotEvent and ChangeStatusEvent.
     */
    int mPosition;

    CusyInquiryDetailPresenter mPresenter;
    /**
     * Latest data from the presenter, and null until the first showInquiryInfo.
     * onCreateOptionsMenu reads it to decide whether the complaint item starts visible.
     */
    private CusInquiryDetailInfo mInquiryInfo;
    /**
     * item_complain stays null until onCreateOptionsMenu runs, which is why inflateData checks it
     * before use.
     */
    MenuItem item_complain, item_call;
    private String mInquiry_id;
    /**
     * Type extra, 0 when absent; it is only forwarded inside RedHotEvent.
     */
    private int mInquiryType;

    /**
     * The bound views are used at once, so they must already be bound when init runs. The
     * intention row is hidden here and never shown again in this class. The complaint panel starts
     * hidden and shows only when inflateData finds a closed inquiry with a complaint.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvIntention.setVisibility(View.GONE);
        mLlComplain.setVisibility(View.GONE);
        mInquiry_id = getIntent().getStringExtra("inquiry_id");
        mPosition = getIntent().getIntExtra("position", -1);
        // The extras are read before the presenter is built because its constructor takes the
        // inquiry id. A missing inquiry_id gives null, which is passed on as it is.
        mInquiryType = getIntent().getIntExtra("type", 0);
        mPresenter = new CusInquiryDetailPresenterImp(mInquiry_id, this);
        loadData();
    }

    @Override
    public int setContentId() {
        return R.layout.activity_customer_inquiry_detail;
    }

    @Override
    public void loadData() {
        mPresenter.getInquiryData();
    }

    /**
     * The info is stored before drawing so that a menu built later can still work out the
     * complaint item's visibility from it.
     */
    @Override
    public void showInquiryInfo(CusInquiryDetailInfo cusInquiryDetailInfo) {
        mInquiryInfo = cusInquiryDetailInfo;
        inflateData(cusInquiryDetailInfo);
    }

    /**
     * Item id 0 is the key that onOptionsItemSelected switches on. The item shows only when
     * canComplain allows it for the data shown so far.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        item_complain = menu.add(0, 0, 0, "申诉");
        item_complain.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // If the data has not arrived yet, the item starts hidden and inflateData sets its
        // visibility once the data comes.
        item_complain.setVisible(mInquiryInfo != null && canComplain(mInquiryInfo));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only a VIP supplier (level 3) may complain, and only while the inquiry waits for its offer.
     */
    private boolean canComplain(CusInquiryDetailInfo info) {
        // trim lets a stored level with spaces around it, such as " 3 ", still match.
        return info.getInquiry().getStatus() == 0 && PreferencesUtils.getVipLevel(this).trim().equals("3");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only id 0 is handled here; other items go straight to super. The complaint branch also
        // falls through to super, so the return value is always what super gives.
        switch (item.getItemId()) {
            case 0:
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "complain");
                Intent intent = new Intent(this, PostInquiryComplainActivity.class);
                intent.putExtra("inquiry_id", mInquiry_id);
                intent.putExtra("position", mPosition);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void inflateData(final CusInquiryDetailInfo info) {
        // The trimmed inquiry id, list position and type are posted on every draw, reloads
        // included.
        RedHotEvent redHot =new RedHotEvent(mPosition,mInquiryType,info.getInquiry().getInquiry_id().trim());
        EventBus.getDefault().post(redHot);

        // Runs on every draw with the untrimmed inquiry id, unlike the event above, which trims
        // it.
        DbService.getInstance(this).updateSysMessage("1",info.getInquiry().getInquiry_id());
        // The picture is set only when a URL is present; otherwise product_pic keeps whatever it
        // already showed.
        if (!StringUtils.isNull(info.getInquiry().getPic_url())) {
            setWebImageWithPlaceHolder(info.getInquiry().getPic_url(), R.id.product_pic);
        }

        mTvName.setText(info.getInquiry().getProduct_name());
        mTvCas.setText("CAS号：" + info.getInquiry().getCas_no());
        mTvPurity.setText("纯度：" + info.getInquiry().getPurity());
        mTvQuality.setText("需采购" + info.getInquiry().getQuantity() + info.getInquiry().getUnit());

        // The note is shown or hidden through its parent, so the whole containing row disappears
        // when there is no remark, not just the text.
        View mTvNoteParent = (View) mTvNote.getParent();
        if (StringUtils.isNull(info.getInquiry().getRemark())) {
            mTvNoteParent.setVisibility(View.GONE);
        } else {
            mTvNote.setText(info.getInquiry().getRemark());
            mTvNoteParent.setVisibility(View.VISIBLE);
        }

        mTvSn.setText("#" + info.getInquiry().getInquiry_sn());
        mTvState.setText(InquiryOrderStateUtil.getInquiryOrderState(info.getInquiry().getStatus()));
        mTvTimeStart.setText(DateUtil.getMillonM(info.getInquiry().getStart_time()));

        // The order of checks matters: an expired string wins over the status. An expired inquiry
        // with status 2 or 3 still shows the expiry text, and only unexpired ones with status 2 or
        // 3 show 已结束.
        String expireTime = DateUtil.getExpireTimeStr2min(info.getInquiry().getExpire_time());
        if (expireTime.contains("已过期")) {
            mTvExpiryTime.setText(expireTime);
        } else if (info.getInquiry().getStatus() == 3 || info.getInquiry().getStatus() == 2) {
            mTvExpiryTime.setText("已结束");
        } else {
            // colour the day, hour and minute numbers of the remaining time red
            SpannableStringBuilder builder = new SpannableStringBuilder(expireTime);
            // Three separate span objects are needed because setting the same span object again
            // only moves its range. The ranges rely on the text holding 天, 小, 时 and 分 in that
            // order. For "2天3小时15分" they cover [0,1) "2", [2,3) "3" and [5,7) "15", which skips
            // the units.
            ForegroundColorSpan colorOne = new ForegroundColorSpan(0xffff0000);
            ForegroundColorSpan colorTwo = new ForegroundColorSpan(0xffff0000);
            ForegroundColorSpan colorThree = new ForegroundColorSpan(0xffff0000);
            builder.setSpan(colorOne, 0, expireTime.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorTwo, expireTime.indexOf("天") + 1, expireTime.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorThree, expireTime.indexOf("时") + 1, expireTime.indexOf("分"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvExpiryTime.setText(builder);
        }
        // The complaint menu appears only for status 0 when the stored VIP level, trimmed, equals
        // "3". In every other case it is hidden again, so a reload cannot leave it showing.
        // The data may come before the menu is made; onCreateOptionsMenu then asks the same.
        if (item_complain != null) {
            item_complain.setVisible(canComplain(info));
        }

        // The panel shows only for status 3 with a non-zero is_complain. All its texts are filled
        // first, then rows are shown by is_complain: 1 shows type, description and time; 2 shows
        // all six rows; -1 shows all but the return description. Any other non-zero value leaves
        // the rows as they already were.
        if ((info.getInquiry().getIs_complain() != 0) && (info.getInquiry().getStatus() == 3)) {
            mLlComplain.setVisibility(View.VISIBLE);
            setText(R.id.tv_complain_type, InquiryOrderStateUtil.getComplainType(info.getInquiry().getClose_reason()));
            setText(R.id.tv_complain_describe, info.getInquiry().getComplain_remark());
            setText(R.id.tv_complain_time, DateUtil.getMillonM(info.getInquiry().getComplain_time()));
            setText(R.id.tv_complain_return, info.getInquiry().getComplain_reply());
            setText(R.id.tv_return_describe, info.getInquiry().getComplain_return());
            setText(R.id.tv_exchange_deadline, DateUtil.getMillonM(info.getInquiry().getLast_time()));
            setText(R.id.tv_complain_state, InquiryOrderStateUtil.getComplainStatus(info.getInquiry().getIs_complain()));

            if (info.getInquiry().getIs_complain() == 1) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_describe, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_return, false);
                setParentVisible(R.id.tv_return_describe, false);
                setParentVisible(R.id.tv_exchange_deadline, false);
            } else if (info.getInquiry().getIs_complain() == 2) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_describe, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_return, true);
                setParentVisible(R.id.tv_return_describe, true);
                setParentVisible(R.id.tv_exchange_deadline, true);
            } else if (info.getInquiry().getIs_complain() == -1) {
                setParentVisible(R.id.tv_complain_type, true);
                setParentVisible(R.id.tv_complain_describe, true);
                setParentVisible(R.id.tv_complain_time, true);
                setParentVisible(R.id.tv_complain_return, true);
                setParentVisible(R.id.tv_return_describe, false);
                setParentVisible(R.id.tv_exchange_deadline, true);
            }
        } else {
            mLlComplain.setVisibility(View.GONE);
        }

        // The whole store-name row is hidden when the name is empty, and shown and filled
        // otherwise.
        if (!StringUtils.isNull(info.getInquiry().getStore_name())) {
            setParentVisible(R.id.c_store_name_text, true);
            setText(R.id.c_store_name_text, info.getInquiry().getStore_name());
        } else {
            setParentVisible(R.id.c_store_name_text, false);
        }

        // Contact details are revealed only when is_offer is 1 and the offer status is not 1.
        // Address, tel and email each hide their row when empty. Offer status 5 replaces the
        // contact name with a notice.
        if (info.getInquiry().getIs_offer() == 1 && info.getOffers().getOffer_status() != 1) {
            if (StringUtils.isNull(info.getInquiry().getRegion_name())) {
                setParentVisible(R.id.tv_address, false);
            } else {
                setParentVisible(R.id.tv_address, true);
                setText(R.id.tv_address, info.getInquiry().getRegion_name());
            }

            if (StringUtils.isNull(info.getInquiry().getLink_tel())) {
                setParentVisible(R.id.tv_tel, false);
            } else {
                setParentVisible(R.id.tv_tel, true);
                setText(R.id.tv_tel, info.getInquiry().getLink_tel());
            }

            if (StringUtils.isNull(info.getInquiry().getBuyer_email())) {
                setParentVisible(R.id.tv_email, false);
            } else {
                setParentVisible(R.id.tv_email, true);
                setText(R.id.tv_email, info.getInquiry().getBuyer_email());
            }
            if (info.getOffers().getOffer_status() == 5) {
                setText(R.id.tv_contact, "报价取消无法查看信息");
            } else {
                setText(R.id.tv_contact, info.getInquiry().getLink_man());
            }

            ((TextView) findViewById(R.id.tv_contact)).setTextColor(getResources().getColor(R.color.btn_blue_bg_normal));
        } else {
            // Tel and email are always hidden here. The contact row is shown first, then hidden
            // again below when the name is empty or the status is 3.
            setParentVisible(R.id.tv_tel, false);
            setParentVisible(R.id.tv_email, false);
            setParentVisible(R.id.tv_contact, true);
            if (StringUtils.isNull(info.getInquiry().getRegion_name())) {
                setParentVisible(R.id.tv_address, false);
            } else {
                setParentVisible(R.id.tv_address, true);
                setText(R.id.tv_address, info.getInquiry().getRegion_name());
            }
            ((TextView) findViewById(R.id.tv_contact)).setTextColor(getResources().getColor(R.color.btn_bg_normal));

            if (StringUtils.isNull(info.getInquiry().getLink_man())) {
                setParentVisible(R.id.tv_contact, false);
            } else if (info.getInquiry().getStatus() == 3) {
                setParentVisible(R.id.tv_contact, false);
            } else {
                // Reaching the inner else means is_offer is not 0, which includes is_offer 1 with
                // offer status 1, so the real name is shown.
                if (info.getInquiry().getIs_offer() == 0) {
                    setParentVisible(R.id.tv_contact, true);
                    setText(R.id.tv_contact, "报价后可查看");
                } else {
                    setParentVisible(R.id.tv_contact, true);
                    setText(R.id.tv_contact, info.getInquiry().getLink_man());
                }
            }
        }

        // The offer block needs both an offers object and a non-empty price. The price is
        // price_info followed directly by unit_info, and an empty remark shows 无.
        if ((info.getOffers() != null) && (!StringUtils.isNull(info.getOffers().getPrice_info()))) {

            setVisible(R.id.offer_detail_product, true);
            setVisible(R.id.offer_cooperation_title, true);
            setText(R.id.offer_detail_product_intro, info.getOffers().getOffer_info());
            setText(R.id.offer_detail_time, DateUtil.getMillonM(info.getOffers().getAdd_time()));
            setText(R.id.offer_detail_price, info.getOffers().getPrice_info() + info.getOffers().getUnit_info());
            if (!StringUtils.isNull(info.getOffers().getRemark())) {
                setText(R.id.offer_detail_note, info.getOffers().getRemark());
            } else {
                setText(R.id.offer_detail_note, "无");
            }
        } else {
            setVisible(R.id.offer_detail_product, false);
            setVisible(R.id.offer_cooperation_title, false);
        }

        // All four buttons are hidden before the status decides, so a reload after a status change
        // cannot leave an old button visible.
        mBtn0.setVisibility(View.GONE);
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);

        // The first match wins. Status 0 shows mBtn0 and mBtn3. Status 1, or offer status 6 or 5
        // with any other status, shows mBtn1 when a link tel exists, plus mBtn2. Status 3 reaches
        // its own branch only when the offer status is neither 5 nor 6. For example, status 3 with
        // offer status 5 shows mBtn1 and mBtn2, not mBtn2 alone.
        int inquiryStaus = info.getInquiry().getStatus();
        if (inquiryStaus == 0) {
            mBtn0.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.VISIBLE);
        } else if (inquiryStaus == 1) {
            if (!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);
            }
            mBtn2.setVisibility(View.VISIBLE);
        } else if (info.getOffers() != null && (info.getOffers().getOffer_status() == 6)) {
            if (!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);
            }
            mBtn2.setVisibility(View.VISIBLE);
        }else if (info.getOffers() != null && info.getOffers() != null && (info.getOffers().getOffer_status() == 5)) {
            if (!StringUtils.isNull(info.getInquiry().getLink_tel())) {
                mBtn1.setVisibility(View.VISIBLE);
            }
            mBtn2.setVisibility(View.VISIBLE);
        } else if (info.getInquiry().getStatus() == 3) {
            mBtn2.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every draw and capture this call's info, so they always act on the
        // latest data, even while their buttons are hidden.
        mBtn0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "offer");
                Intent intent = new Intent(CustomerInquiryDetailActivity.this, PostOfferInquiryActivity.class);
                // Takes the id from the loaded data rather than mInquiry_id from the Intent.
                intent.putExtra("inquiry_id", info.getInquiry().getInquiry_id());
                intent.putExtra("position", mPosition);
                startActivity(intent);
            }
        });

        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "custom");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this,
                        R.style.Dialog_No_Border);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话:" + info.getInquiry().getLink_tel() + "?");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The call starts only if CALL_PHONE is already granted; otherwise tapping
                        // 拨打 just closes the dialog.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getInquiry().getLink_tel()));
                        if (ActivityCompat.checkSelfPermission(CustomerInquiryDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();
            }
        });

        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "phone");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this,
                        R.style.Dialog_No_Border);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-555-0199?");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Follows the same permission rule as mBtn1, but dials a fixed number
                        // instead of the inquiry's link tel.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0199"));
                        if (ActivityCompat.checkSelfPermission(CustomerInquiryDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();
            }
        });

        mBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "cusdemanddetail", "nogoods");
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerInquiryDetailActivity.this,
                        R.style.Dialog_No_Border);
                builder.setTitle("无法供货");
                builder.setMessage("您确定要放弃报价吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the confirm button reaches the presenter; the cancel button does
                        // nothing but close the dialog.
                        mPresenter.canNotSupply();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();
            }
        });
    }

    public void onEventMainThread(Event event) {
        int eventId = event.eventId;
    }

    /**
     * While the activity is registered, greenrobot EventBus delivers each posted ChangeStatusEvent
     * here on the main thread. Every one triggers a fresh fetch, whatever position or status it
     * carries.
     */
    public void onEventMainThread(ChangeStatusEvent event) {
        mPresenter.getInquiryData();

    }

    /**
     * Fetches this inquiry again, then posts a ChangeStatusEvent carrying mPosition and status 3,
     * a status that inflateData shows as 已结束 when not expired.
     */
    @Override
    public void setCanNotSupplyView() {
        mPresenter.getInquiryData();
        EventBus.getDefault().post(new ChangeStatusEvent(mPosition, 3));
    }

}
