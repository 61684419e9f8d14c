/*
 * Contact form that either creates or edits one contact. init reads the mode from the intent; in
 * edit mode it keeps the contact id and list index and fills the three fields from the extras. A
 * tap on save collects name, phone and email, trimmed, and hands them to the presenter.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.contact.presenter.AddOrEidtContactPresenter;
import com.lorderel.mbapp.module.contact.presenter.impl.AddOrEditContactPresenterImpl;
import com.lorderel.mbapp.module.contact.view.AddOrEidtContactView;

/**
 * 新建（type 1）或编辑（type 2，带 id、index 和原来的 name、phone、email）一个联系人。
 * 成功后 presenter 关闭本页，列表页按 RefreshEvent 或 EditSuccEvent 更新。
 */
public class AddOrEditContactActivity extends BaseActivity implements AddOrEidtContactView, View.OnClickListener {

    private AddOrEidtContactPresenter mPresenter;
    private int type;
    private String id;
    private int index;

    @Override
    public int setContentId() {
        return R.layout.activity_add_or_edit_contact;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults to 1 when the extra is absent, so a plain start opens the add form; any value
        // other than 2 also counts as adding.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 2 ? R.string.contact_edit_title : R.string.contact_add_title);
        if (type == 2) {
            id = getIntent().getStringExtra("id");
            // 0 when the extra is missing; passed to EditContact together with the id.
            index = getIntent().getIntExtra("index", 0);
            setText(R.id.et_name, getIntent().getStringExtra("name"));
            setText(R.id.et_phone, getIntent().getStringExtra("phone"));
            setText(R.id.et_email, getIntent().getStringExtra("email"));
        }
        getView(R.id.btn_save).setOnClickListener(this);
        mPresenter = new AddOrEditContactPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // name, mobile, email
        String[] contact = new String[]{text(R.id.et_name), text(R.id.et_phone), text(R.id.et_email)};
        if (type == 2) {
            mPresenter.EditContact(id, index, contact);
        } else {
            mPresenter.addContact(contact);
        }
    }

    /**
     * Trimmed text of one field; a field holding only spaces gives an empty string.
     */
    private String text(int viewId) {
        return ((EditText) getView(viewId)).getText().toString().trim();
    }
}
