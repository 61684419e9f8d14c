/*
 * Password change screen that sends three field values, old, new and repeat, to
 * ModifyPswPresenterImpl in a single array. Comparing the two new passwords and sending the
 * request are left to the presenter. The fields are looked up again on each click instead of being
 * kept in fields.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.setting.presenter.ModifyPswPresenter;
import com.lorderel.mbapp.module.setting.presenter.impl.ModifyPswPresenterImpl;
import com.lorderel.mbapp.module.setting.view.ModifyPswView;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class ModifyPasswordActivity extends BaseActivity implements ModifyPswView, View.OnClickListener {

    private ModifyPswPresenter presenter;

    @Override
    public int setContentId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new ModifyPswPresenterImpl(this);
        getView(R.id.btn_modify_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Order matters because the presenter reads the array by position: index 0 is the old
        // password, 1 the new one, 2 the repeat. Unlike the other settings screens, the values are
        // not trimmed, so spaces are sent as typed.
        presenter.postData(new String[]{text(R.id.et_old_password), text(R.id.et_new_password),
                text(R.id.et_again_password)});
    }

    private String text(int id) {
        // The cast assumes every id passed in belongs to an EditText in the layout.
        return ((EditText) getView(id)).getText().toString();
    }
}
