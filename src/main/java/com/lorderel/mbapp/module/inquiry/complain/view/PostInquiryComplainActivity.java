/*
 * Complaint screen: reads the inquiry id and list position from the launching intent, maps the
 * spinner choice to a numeric type string, and hands the type and reason to the presenter. When
 * the presenter reports success, it posts a ChangeStatusEvent on the default EventBus so
 * subscribers can update the entry at that position.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.complain.presenter.InquiryComplainPresenter;
import com.lorderel.mbapp.module.inquiry.complain.presenter.InquiryComplainPresenterImpl;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;

import de.greenrobot.event.EventBus;

/**
 * 在线投诉
 */
public class PostInquiryComplainActivity extends BaseActivity implements PostInquiryComplainView {

    @Bind(R.id.btn_post)
    Button mBtnPost;
    @Bind(R.id.et_reason)
    AppCompatEditText mEtReason;
    @Bind(R.id.sp_type)
    AppCompatSpinner mSpType;


    private InquiryComplainPresenter mPresenter;
    private String inquiryId;
	/**
	 * List position from the intent; -1 when the extra is absent.
	 */
	int mPosition;

    @Override
    public int setContentId() {
        return R.layout.activity_post_inquiry_complain;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiryId = getIntent().getStringExtra("inquiry_id");
		mPosition = getIntent().getIntExtra("position", -1);
        // The presenter keeps this activity as both its view and its Context.
        mPresenter = new InquiryComplainPresenterImpl(this);
    }

    @OnClick(R.id.btn_post)
    public void onClick(View view) {

        // 未找到所选类型时传空字符串
        String type = "";
        String key = (String) mSpType.getSelectedItem();
        String[] typeNames = getResources().getStringArray(
                R.array.inquiry_complain_array);

        // The type is the 1-based position of the selected text in inquiry_complain_array; for
        // example, a match at index 2 sends "3".
        for (int i = 0; i < typeNames.length; i++) {
            if (typeNames[i].equals(key)) {
                type = "" + (i + 1);
                break;
            }
        }
        mPresenter.complain(inquiryId, type,
                mEtReason.getText().toString(), new OnOperateSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // Posted only on success, with the intent's position and the status value
                        // 3.
                        EventBus.getDefault().post(new ChangeStatusEvent(mPosition, 3));
                    }
                });
    }
}
