/*
 * Phone binding screen with two buttons sharing one click handler. "Get code" sends the phone
 * number to BindingPhonePresenterImpl, and "bind" sends the phone number with the entered code.
 * The presenter drives the get-code button through changeGetCodeBtnStatus, which turns it on or
 * off and swaps its label.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.setting.presenter.BindingPhonePresenter;
import com.lorderel.mbapp.module.setting.presenter.impl.BindingPhonePresenterImpl;
import com.lorderel.mbapp.module.setting.view.BindingPhoneView;

/**
 * 绑定手机号：获取验证码，输入验证码后绑定
 */
public class BindingPhoneActivity extends BaseActivity implements BindingPhoneView, View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtCode;
    private Button mBtnGetCode;
    private BindingPhonePresenter presenter;

    @Override
    public int setContentId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new BindingPhonePresenterImpl(this);
        mEtPhone = getView(R.id.et_bind_phone);
        mEtCode = getView(R.id.et_bind_code);
        mBtnGetCode = getView(R.id.btn_get_code);
        // Both buttons use this activity as their listener, and onClick tells them apart by view
        // id.
        mBtnGetCode.setOnClickListener(this);
        getView(R.id.btn_bind_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both actions need the number, so it is read and trimmed once before the switch on the
        // button id.
        String phone = mEtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_code:
                presenter.getCode(phone);
                break;
            case R.id.btn_bind_phone:
                // The code field is trimmed here as well, so spaces typed around the code do not
                // reach the presenter.
                presenter.bindPhone(phone, mEtCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void changeGetCodeBtnStatus(boolean canUse) {
        // Disabling the button stops repeated code requests until the presenter turns it back on.
        mBtnGetCode.setEnabled(canUse);
        // Enabled shows the get-code label and disabled shows the code-sent label, so the label
        // always matches the button state.
        mBtnGetCode.setText(canUse ? R.string.bind_get_code : R.string.bind_code_sent);
    }
}
