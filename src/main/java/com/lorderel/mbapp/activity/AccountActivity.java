/*
 * Screen for entering the code sent to a phone number, with a resend countdown. It reads the phone
 * and the remaining seconds from the intent and starts AccountActivityLorderelCount. That timer
 * writes the seconds left back into lostSecond and unlocks the resend label when it ends.
 * AccountActivityTextWatcher enables the submit button once six characters are typed. Submit and
 * resend go through ProtocolUtils. Back hands the phone and remaining seconds to
 * VerfiyPhoneAccountActivity.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.umeng.analytics.MobclickAgent;

public class AccountActivity extends Activity implements View.OnClickListener {

    private Button mBackBtn;
    private Context mContext;
    private String userPhone = "";
    private String verfiyCode = "";
    private TextView mEViewPhone;
    private EditText mEViewVerfiyCode;
    /**
     * Fields left package-private because the timer and text watcher classes read and change them
     * directly.
     */
    Button mBtnAccount;
    TextView mTViewSecond;
    private AccountActivityLorderelCount mCount;
    String resend;
    String untilFinish;
    /**
     * Seconds left before a resend is allowed; updated on every timer tick so the back button can
     * pass it on.
     */
    int lostSecond = 0;
    private final String mPageName = "RegisterActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity);
        mContext = this;
        Intent intent = getIntent();
        userPhone = intent.getStringExtra("phone");
        // A missing extra means a full 60-second wait.
        lostSecond = intent.getIntExtra("lostSecond", 60);
        resend = getString(R.string.again_send);
        untilFinish = getString(R.string.until_finish);
        // For example, lostSecond 25 gives a 25000 ms timer, while 60 or more is capped at 60000
        // ms.
        if(lostSecond < 60){
            mCount = new AccountActivityLorderelCount(this, lostSecond * 1000 , 1000);
        }else {
            mCount = new AccountActivityLorderelCount(this, 1 * 60 * 1000 , 1000);
        }
        initLayout();
        initClickListener();
        initValue();
        // Started after initLayout because onTick writes into mTViewSecond.
        mCount.start();
    }

    private void initValue() {
        mEViewPhone.setText(userPhone);
    }

    private void initLayout() {
        mEViewPhone = (TextView) findViewById(R.id.verification_code_phone);
        mEViewVerfiyCode = (EditText) findViewById(R.id.account_verfiy_input);
        mBackBtn = (Button) findViewById(R.id.lorderel_back_btn);
        mBtnAccount = (Button) findViewById(R.id.btn_account);
        mTViewSecond = (TextView) findViewById(R.id.account_sendsecond);
    }

    private void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mBtnAccount.setOnClickListener(this);
        mTViewSecond.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so these must come after it to keep both
        // views locked until the timer ends or six digits are typed.
        mTViewSecond.setClickable(false);
        mBtnAccount.setClickable(false);
        mEViewVerfiyCode.addTextChangedListener(mTextWatcher);
    }

    /**
     * AddTextChangedListener
     */
    TextWatcher mTextWatcher = new AccountActivityTextWatcher(this);
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lorderel_back_btn:
            Intent intent = new Intent();
            intent.setClass(mContext, VerfiyPhoneAccountActivity.class);
            intent.putExtra("phone", userPhone);
            // Passing lostSecond lets the previous screen keep counting from where this one
            // stopped.
            intent.putExtra("lostSecond", lostSecond);
            startActivity(intent);
            finish();
            break;
        case R.id.btn_account:
            verfiyCode = mEViewVerfiyCode.getText().toString();
            ProtocolUtils.verAccount(AccountActivity.this, userPhone, verfiyCode);
            break;
        case R.id.account_sendsecond:
            // Locked again right away, so a second tap can't resend during the new countdown.
            mTViewSecond.setClickable(false);
            ProtocolUtils.verfiyPhoneResend(this, userPhone, "1");
            mCount = new AccountActivityLorderelCount(this, 1 * 60 * 1000 , 1000);
            mCount.start();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mCount != null) {
            // Cancelling stops ticks from touching this activity's views after it is destroyed.
            mCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
