/*
 * init reads the intent extras, binds the form views, presets the recommend box and asks the
 * presenter for the user's last inquiry. That answer comes back through setLastChoiceData and
 * prefills the fields. Tapping post collects the trimmed fields and the supplier list and hands
 * them, with the type and CAS, to the presenter.
 */
package com.lorderel.mbapp.module.inquiry.post.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.post.bean.LastInquiryInfo;
import com.lorderel.mbapp.module.inquiry.post.presenter.PostInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.post.presenter.impl.PostInquiryPresenterImpl;
import com.lorderel.mbapp.module.inquiry.post.view.PostInquiryView;

import java.util.ArrayList;

/**
 * 发布询盘：为一个 CAS 填写数量、单位、纯度和联系方式，发给选中的供应商。
 * The module screens start it with "mol_id", "cas" and "stores" (the chosen suppliers' store ids).
 */
public class PostInquiryActivity extends BaseActivity implements PostInquiryView, View.OnClickListener {

    /**
     * These views are bound once in init and read again on every post.
     */
    private TextView mTvCas;
    private EditText mEtQuantity;
    private EditText mEtUnit;
    private EditText mEtPurity;
    private EditText mEtContact;
    private EditText mEtPhone;
    private EditText mEtEmail;
    private EditText mEtRemark;
    private CheckBox mCbRecommend;
    private Button mBtnPost;

    private PostInquiryPresenter mPresenter;
    /**
     * The inquiry type sent with the post; it is "1" unless the intent gives one.
     */
    private String type;
    private String cas;
    /**
     * An optional extra, passed to the prefill request as it is, possibly null.
     */
    private String inquiryId;
    /**
     * Store ids of the chosen suppliers; null when the extra is missing.
     */
    private ArrayList<String> stores;

    @Override
    public int setContentId() {
        return R.layout.activity_post_inquiry;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.post_inquiry_title);
        type = getIntent().getStringExtra("type");
        // Both a missing extra and one that StringUtils.isNull rejects fall back to "1".
        if (StringUtils.isNull(type)) {
            type = "1";
        }
        cas = getIntent().getStringExtra("cas");
        inquiryId = getIntent().getStringExtra("inquiry_id");
        stores = getIntent().getStringArrayListExtra("stores");

        mTvCas = getView(R.id.tv_cas);
        mEtQuantity = getView(R.id.et_quantity);
        mEtUnit = getView(R.id.et_unit);
        mEtPurity = getView(R.id.et_purity);
        mEtContact = getView(R.id.et_contact);
        mEtPhone = getView(R.id.et_phone);
        mEtEmail = getView(R.id.et_email);
        mEtRemark = getView(R.id.et_remark);
        mCbRecommend = getView(R.id.cb_recommend);
        mBtnPost = getView(R.id.btn_post);

        // The CAS is shown as given; null leaves the view empty.
        mTvCas.setText(cas);
        // Without chosen suppliers the platform has to recommend some.
        mCbRecommend.setChecked(stores == null || stores.isEmpty());
        mBtnPost.setOnClickListener(this);

        // The presenter reads SN_API in its constructor.
        mPresenter = new PostInquiryPresenterImpl(this);
        loadData();
    }

    /**
     * Prefills the form from the last inquiry; also the retry of the network-error dialog.
     */
    @Override
    public void loadData() {
        mPresenter.getLastChoiceData(inquiryId, cas);
    }

    @Override
    public void onClick(View v) {
        // Store ids are joined with commas, so ["12", "34"] becomes "12,34"; no stores gives an
        // empty string.
        String suppliers = stores == null ? "" : TextUtils.join(",", stores);
        // quantity, unit, purity, contact, telephone, email, remark, is_need_recommend
        String[] params = new String[]{
                mEtQuantity.getText().toString().trim(),
                mEtUnit.getText().toString().trim(),
                mEtPurity.getText().toString().trim(),
                mEtContact.getText().toString().trim(),
                mEtPhone.getText().toString().trim(),
                mEtEmail.getText().toString().trim(),
                mEtRemark.getText().toString().trim(),
                mCbRecommend.isChecked() ? "1" : "0"};
        // Field values and the recommend box are read at tap time, so the user can still change a
        // preset from init or the prefill before posting.
        mPresenter.postInquiry(type, cas, suppliers, params);
    }

    @Override
    public void setLastChoiceData(LastInquiryInfo info) {
        // Replaces whatever the user has typed so far with the stored values, field by field.
        setText(R.id.et_quantity, info.getQuantity());
        setText(R.id.et_unit, info.getUnit());
        setText(R.id.et_purity, info.getPurity());
        setText(R.id.et_contact, info.getLink_man());
        setText(R.id.et_phone, info.getLink_tel());
        setText(R.id.et_email, info.getBuyer_email());
        setText(R.id.et_remark, info.getRemark());
    }
}
