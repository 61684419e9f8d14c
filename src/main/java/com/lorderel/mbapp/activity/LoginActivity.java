/*
 * Login screen: checks the username and password typed in, saves them through PreferencesUtils and
 * passes them to ProtocolUtils.login. The login call also receives the values the launching intent
 * carried (next, productName, CASNum, product_id, buy_num), unchanged. Registration opens
 * VerfiyPhoneRegActivity and closes this screen, while forgot password opens FindPwdSelectActivity
 * and keeps it. Touching either input field scrolls the form to its bottom shortly afterwards.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements View.OnClickListener {

    private final String mPageName = "LoginActivity";

    private TextView mRegisterTextView, mForgetPwdTextView;

    private EditText mUsernameEView, mPasswordEView;

    private Button mLoginBtn, mBackBtn;

    /**
     * onCreate replaces these with intent extras, and getStringExtra returns null for an absent
     * extra, so next and the product fields may be null when passed to login.
     */
    private String username = "", password = "", next = "";

    private String productName = "", CASNum = "";

    private String product_id;

    private double buy_num;

    private Context mContext;

    /**
     * Used only to post the delayed scroll; its handleMessage ignores every message.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    ScrollView sl_center;

    final void changeScrollView() {
        // Runs on the main thread 300 ms after the touch; scrolling by the view's own height
        // reaches the bottom because ScrollView clamps the offset to its content.
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                sl_center.scrollTo(0 ,sl_center.getHeight());
            }
        }, 300);


    }


    /**
     * Returns true when the input is invalid, which is why the caller tests for false. The checks
     * run in order, and only the first failure shows a toast, which fills login_input_error with
     * the name of the field: an empty username, then a username that is neither an email address
     * nor a cellphone number, then an empty password.
     */
    private boolean checkInput() {

        boolean isInputValid = false;

        String usernameStr = mUsernameEView.getText().toString();
        String password = mPasswordEView.getText().toString();

        String errorStr = getString(R.string.login_input_error);

        if (usernameStr == null || usernameStr.length() < 1) {

            errorStr = String.format(errorStr, getString(R.string.prompt_username));
            Toast.makeText(LoginActivity.this, errorStr, Toast.LENGTH_SHORT).show();

        }
        else if(!StringUtils.isEmail(usernameStr) && !StringUtils.isCellphone(usernameStr)){
            errorStr = String.format(errorStr, getString(R.string.prompt_cellphone_or_email));
            Toast.makeText(LoginActivity.this, errorStr, Toast.LENGTH_SHORT).show();

        }
        else if (password == null || password.length() < 1) {

            // An empty password is reported with the action_sign_in string as the field name.
            errorStr = String.format(errorStr, getString(R.string.action_sign_in));
            Toast.makeText(LoginActivity.this, errorStr, Toast.LENGTH_SHORT).show();

        }
        else {
            isInputValid = true;
        }

        return !isInputValid;
    }


    private void initClickListener() {

        mLoginBtn.setOnClickListener(this);

        mRegisterTextView.setOnClickListener(this);

        mForgetPwdTextView.setOnClickListener(this);

        mBackBtn.setOnClickListener(this);

        mUsernameEView.setOnTouchListener(new View.OnTouchListener() {// 修改滚动视图

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                // Returning false leaves the touch to the EditText, so focus and typing still
                // work.
                return false;
            }
        });

        mPasswordEView.setOnTouchListener(new View.OnTouchListener() {// 修改滚动视图
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });

    }

    private void initLayout() {

        mUsernameEView = (EditText) findViewById(R.id.autoCompleteTextView_login_username);
        mPasswordEView = (EditText) findViewById(R.id.editText_login_password);
        mRegisterTextView = (TextView) findViewById(R.id.textView_registered_now);
        mForgetPwdTextView = (TextView) findViewById(R.id.textView_forget_pwd);
        mLoginBtn = (Button) findViewById(R.id.button_login);
        mBackBtn = (Button) findViewById(R.id.btn_top_nav_back);
        sl_center=(ScrollView)findViewById(R.id.sl_center);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_top_nav_back:

                finish();

                break;
            case R.id.textView_registered_now:

                Intent toRegisterIntent = new Intent();
                toRegisterIntent.setClass(LoginActivity.this,
                        VerfiyPhoneRegActivity.class);
                startActivity(toRegisterIntent);

                // Calling finish removes login from the back stack, so leaving registration does
                // not come back to this screen.
                finish();
                break;
            case R.id.textView_forget_pwd:
                Intent toFindPwdSelectIntent = new Intent();
                toFindPwdSelectIntent.setClass(LoginActivity.this,
                        FindPwdSelectActivity.class);
                startActivity(toFindPwdSelectIntent);
                break;
            case R.id.button_login:

                // A true result means a toast has already been shown and no request is sent.
                boolean inputInvalid = checkInput();

                if (inputInvalid == false) {

                    username = mUsernameEView.getText().toString();
                    password = mPasswordEView.getText().toString();

                    // The credentials are stored before the login request is sent, whatever its
                    // outcome.
                    PreferencesUtils.setUsername(mContext, username);
                    PreferencesUtils.setPassword(mContext, password);

                    ProtocolUtils.login((Activity) mContext, username, password, next,
                            productName, CASNum, product_id, buy_num);

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login_activity_layout);

        Intent intent = getIntent();

        next = intent.getStringExtra("next");
        productName = intent.getStringExtra("productName");
        CASNum = intent.getStringExtra("CASNum");
        product_id = intent.getStringExtra("product_id");
        // Defaults to 0.0 when the launching intent carries no buy_num.
        buy_num = intent.getDoubleExtra("buy_num", 0.0);

        mContext = this;

        initLayout();
        initClickListener();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
    }
}
