/*
 * Feedback screen: the submit button sends the trimmed text to FeedBackPresenterImpl, which
 * handles both the empty case and the request. The activity only builds the presenter, finds the
 * text field and wires the button in init.
 */
package com.lorderel.mbapp.module.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.setting.presenter.FeedBackPresenter;
import com.lorderel.mbapp.module.setting.presenter.impl.FeedBackPresenterImpl;
import com.lorderel.mbapp.module.setting.view.FeedBackView;

/**
 * 意见反馈（未登录时匿名提交）
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView, View.OnClickListener {

    private EditText mEtContent;
    private FeedBackPresenter presenter;

    @Override
    public int setContentId() {
        return R.layout.activity_setting_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The presenter gets this activity as its FeedBackView, which is how it calls back into
        // the screen.
        presenter = new FeedBackPresenterImpl(this);
        mEtContent = getView(R.id.et_feedback_content);
        getView(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A field holding only spaces reaches the presenter as an empty string.
        presenter.postFeedBack(mEtContent.getText().toString().trim());
    }
}
