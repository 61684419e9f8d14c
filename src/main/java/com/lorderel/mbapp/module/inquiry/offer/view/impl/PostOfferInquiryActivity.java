/*
 * Asks the presenter for the buyer's request and the default contact, and the presenter answers
 * through setBuyerInfo and setContact. A contact picked or deleted in the contact list arrives as
 * an event and replaces or clears mContact. The offer button gathers the trimmed fields, the
 * chosen currency and the current contact and hands them to the presenter in one call.
 */
package com.lorderel.mbapp.module.inquiry.offer.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.contact.InflateDataEvent;
import com.lorderel.mbapp.module.Event.contact.RemoveDataEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.view.impl.ContactListActivity;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;
import com.lorderel.mbapp.module.inquiry.offer.presenter.PostOfferInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.offer.presenter.impl.PostOfferInquiryPresenterImpl;
import com.lorderel.mbapp.module.inquiry.offer.view.PostOfferInquiryView;

import java.util.Arrays;

/**
 * 报价：显示买家要采购的产品，填写价格、计价单位、币种和备注，带上一个联系人（默认联系人，或从联系人列表选的）发给买家。
 * Extras: "inquiry_id" and the list "position" (for ChangeStatusEvent).
 */
public class PostOfferInquiryActivity extends BaseActivity implements PostOfferInquiryView, View.OnClickListener {

    private PostOfferInquiryPresenter mPresenter;
    /**
     * This extra identifies the inquiry and is sent with both the buyer-info request and the
     * offer.
     */
    private String inquiry_id;
    /**
     * Set from the buyer info; null until that arrives.
     */
    private String is_china;
    /**
     * name, mobile, email of the chosen contact; null until one is known
     */
    private String[] mContact;

    @Override
    public int setContentId() {
        return R.layout.activity_post_offer_inquiry;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.offer_title);
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        // The list position is handed to the presenter, or -1 when the extra is missing.
        mPresenter = new PostOfferInquiryPresenterImpl(this, getIntent().getIntExtra("position", -1));
        getView(R.id.btn_choose_contact).setOnClickListener(this);
        getView(R.id.btn_post_offer).setOnClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        // The buyer info sets is_china and the product lines; the contact request fills the
        // contact block through setContact.
        mPresenter.getBuyerInfo(inquiry_id);
        mPresenter.getContact();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_choose_contact) {
            Intent intent = new Intent(this, ContactListActivity.class);
            // Only an is_china of "0" sends 0. A "1", any other value, or null before the buyer
            // info arrives all send 1.
            intent.putExtra("ischina", "0".equals(is_china) ? 0 : 1);
            startActivity(intent);
            return;
        }
        // Without a contact, the three contact fields are sent as empty strings.
        String[] contact = mContact == null ? new String[]{"", "", ""} : mContact;
        // 币种：1 人民币，2 美元
        String currency = ((RadioButton) getView(R.id.rb_usd)).isChecked() ? "2" : "1";
        // The order is price, remark, price unit, currency, then name, mobile and email, with the
        // last argument passed as null.
        mPresenter.postOfferInquiry(inquiry_id, text(R.id.et_price), text(R.id.et_remark), text(R.id.et_price_type), currency,
                contact[0], contact[1], contact[2], null);
    }

    private String text(int viewId) {
        // The text is trimmed, so a field of only spaces is sent as an empty string.
        return ((EditText) getView(viewId)).getText().toString().trim();
    }

    @Override
    public void setContact(ContactInfo info) {
        showContact(new String[]{info.getName(), info.getMobile(), info.getEmail()});
    }

    private void showContact(String[] contact) {
        // Keeps the array itself, which must hold at least three entries, read as name, mobile and
        // email.
        mContact = contact;
        ((TextView) getView(R.id.tv_contact_name)).setText(contact[0]);
        ((TextView) getView(R.id.tv_contact_mobile)).setText(contact[1]);
        ((TextView) getView(R.id.tv_contact_email)).setText(contact[2]);
    }

    @Override
    public void setBuyerInfo(BuyerInfo info) {
        // Kept for the contact chooser's ischina extra.
        is_china = info.getIs_china();
        setText(R.id.tv_buyer_product, info.getProduct_name() + "  CAS号：" + info.getCas_no());
        setText(R.id.tv_buyer_need, "纯度：" + info.getPurity() + "  需采购：" + info.getQuantity() + info.getUnit());
        setText(R.id.tv_buyer_company, info.getCompany());
        setText(R.id.tv_buyer_remark, info.getRemark());
    }

    /**
     * 在联系人列表中选中（或设为默认）的联系人
     */
    public void onEventMainThread(InflateDataEvent event) {
        showContact(event.args);
    }

    /**
     * 选中的联系人被删除后不再使用它
     */
    public void onEventMainThread(RemoveDataEvent event) {
        // Arrays.equals compares entry by entry, so a deleted contact matches when its name,
        // mobile and email equal the shown ones.
        if (mContact != null && Arrays.equals(mContact, event.args)) {
            showContact(new String[]{"", "", ""});
            // Reset after showContact, which stored the blank array. The offer then falls back to
            // blanks again, and later removals no longer match.
            mContact = null;
        }
    }
}
