/*
 * Email binding screen whose only button sends the trimmed field text to
 * BindingEmailPresenterImpl. Checking the address and sending the request are both left to the
 * presenter; this activity supplies the layout id and wires the field and button in init.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.setting.presenter.BindEmailPresenter;
import com.lorderel.mbapp.module.setting.presenter.impl.BindingEmailPresenterImpl;

/**
 * 绑定邮箱：保存后服务器发送验证邮件
 */
public class BindingEmailActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtEmail;
    private BindEmailPresenter presenter;

    @Override
    public int setContentId() {
        return R.layout.activity_binding_email;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The presenter is built before the listener is set, so a click can never reach a null
        // presenter.
        presenter = new BindingEmailPresenterImpl(this);
        mEtEmail = getView(R.id.et_bind_email);
        getView(R.id.btn_bind_email).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming drops surrounding spaces, so a blank field reaches the presenter as an empty
        // string.
        presenter.bindEmail(mEtEmail.getText().toString().trim());
    }
}
