/*
 * Lets a user reset an account password with a phone number and an SMS-style verification code.
 * Four text watchers each set a flag when their field is non-empty, and onRegisterChanged enables
 * and restyles the submit button only when all four flags are true. Tapping the code view checks
 * the number and asks the verify-code presenter for a code; that presenter calls setStartTime
 * back, which starts a 60-second countdown that keeps the code view locked until the timer's
 * onFinish unlocks it. Submitting passes the four raw strings to the account presenter, whose
 * callbacks show toasts or open the main screen.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.presenter.IAccountPresenter;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.AccountPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.VerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.AccountSetView;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class AccountSetActivity extends AppCompatActivity implements View.OnClickListener, AccountSetView,VerifyCodeView {
    private final String mPageName = "AccountSetActivity";
    private EditText mobile;
    private EditText code;
    /**
     * Both strings are loaded in initValue; untilFinish is a format string that receives the whole
     * seconds left on each tick, and resend replaces it when the countdown ends.
     */
    String resend;
    String untilFinish;
    /**
     * Set on each tick to the whole seconds remaining, for example 59 when 59400 ms are left.
     */
    int lostSecond = 0;
    private EditText password;
    private EditText checkPwd;
    private Button editBtn;
    private Context mContext;
    private IAccountPresenter presenter;
    private IVerifyCodePresenter codePresenter;
    TextView verCodeTextView;

    private LorderelCount mCount;
    /**
     * Each flag mirrors whether its field currently holds at least one character;
     * onRegisterChanged reads them together.
     */
    boolean isMobile = false;
    boolean isCode = false;
    boolean isPwd = false;
    boolean isChkPwd = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_set);
        mContext = this;

        // The translucent status flag and tint only exist from API 19, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.orange);
        }
        // Order matters: initClickListener and initValue use the views that initLayout looks up,
        // and setStartTime later needs mCount from initValue.
        setActionBar();
        initLayout();
        initClickListener();
        initValue();

        // Passes "2" to the database's system-message update, then posts NewMsgEvent on the
        // default EventBus so that subscribers elsewhere can refresh.
        DbService.getInstance(mContext).updateSysMessage("2");
        EventBus.getDefault().post(new NewMsgEvent());
    }

    /**
     * On every edit, the flag is set from the text's current length, and then the submit button
     * state is recomputed.
     */
    TextWatcher mTextPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                isMobile = true;
            } else {
                isMobile = false;
            }
            onRegisterChanged();

        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                isCode = true;
            } else {
                isCode = false;
            }
            onRegisterChanged();

        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                isPwd = true;
            } else {
                isPwd = false;
            }
            onRegisterChanged();

        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher mTextChkPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                isChkPwd = true;
            } else {
                isChkPwd = false;
            }
            onRegisterChanged();

        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initLayout() {
        mobile = (EditText) findViewById(R.id.et_mobile);
        code = (EditText) findViewById(R.id.et_code);
        password = (EditText) findViewById(R.id.et_password);
        checkPwd = (EditText) findViewById(R.id.et_password_again);
        editBtn = (Button) findViewById(R.id.btn_edit);
        verCodeTextView = (TextView) findViewById(R.id.btn_captcha);
        editBtn.setClickable(false);
    }
    private void initClickListener(){
        // In Android, setOnClickListener makes a view clickable again, so the next line has to
        // disable the button a second time until all fields are filled.
        editBtn.setOnClickListener(this);
        editBtn.setClickable(false);
        verCodeTextView.setOnClickListener(this);
        mobile.addTextChangedListener(mTextPhoneWatcher);
        code.addTextChangedListener(mTextCodeWatcher);
        password.addTextChangedListener(mTextPwdWatcher);
        checkPwd.addTextChangedListener(mTextChkPwdWatcher);
    }
    private void initValue(){
        presenter = new AccountPresenter(this, mContext);
        codePresenter = new VerifyCodePresenter(this, mContext);
        // 60000 ms in total, with a tick every 1000 ms.
        mCount = new LorderelCount(60000, 1000);
        resend = getString(R.string.find_psw_resend);
        untilFinish  = getString(R.string.find_psw_audible);
    }
    /**
     * Called after each edit in any of the four fields. For example, clearing the code field sets
     * isCode to false, so the button goes back to shape_btn and ignores taps.
     */
    final void onRegisterChanged() {
        if (isMobile && isCode && isPwd && isChkPwd) {
            editBtn.setClickable(true);
            editBtn.setBackgroundResource(R.drawable.shape_imageview3);
        } else {
            editBtn.setBackgroundResource(R.drawable.shape_btn);
            editBtn.setClickable(false);
        }
    }

    /**
     * Returns true when the input must be rejected, so callers go ahead only on false; a number
     * that fails StringUtils.isCellphone shows the error toast.
     */
    private boolean checkInput() {
        String validate = mobile.getText().toString();
        boolean isDeade = false;
        if (validate != null && !StringUtils.isCellphone(validate)) {
            ToastUtils.showShortMSG(this, this.getString(R.string.tip_mobile_error));
            isDeade = true;
        }
        return isDeade;
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags unchanged;
     * the change takes effect only when setAttributes writes the params back.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setError(String toastString) {
        ToastUtils.showShortMSG(this, toastString);
    }

    @Override
    public void navigateToHome() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow logs the event, opens LoginActivity and finishes this
            // screen; the call to super still runs afterwards.
            case android.R.id.home:
                MobclickAgentEvents.actionEvent(mContext, "account", "back");
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                startActivity(intent);
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBar() {
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle(R.string.title_account_set);
    }

    @Override
    public void setServerError(String errorString) {
        ToastUtils.showShortMSG(this, errorString);
    }

    @Override
    public void setCodeError(String codeError) {
        ToastUtils.showShortMSG(this, codeError);
    }

    /**
     * Called once a code request is under way. It locks the code view for the countdown, and
     * LorderelCount.onFinish() makes it clickable again.
     */
    @Override
    public void setStartTime() {
        // The view stays unclickable for the whole countdown; only LorderelCount.onFinish sets it
        // clickable again.
        mCount.start();
        verCodeTextView.setClickable(false);
    }

    @Override
    public void onSuccess(String show) {
        ToastUtils.showSuccess(this, show);
        // finish() removes this screen, so pressing back from MainActivity does not return to the
        // reset form.
        Intent intent = new Intent(AccountSetActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                MobclickAgentEvents.actionEvent(mContext, "account", "confirm");
                // The raw text of all four fields is passed on as typed; any check that the two
                // passwords match is up to the presenter.
                presenter.findpwd(mobile.getText().toString(), code.getText().toString(), password.getText().toString(), checkPwd.getText().toString());
                break;

            case R.id.btn_captcha:
                // A code is requested only when checkInput reports no error; a bad number stops
                // here after the toast.
                if (!checkInput()) {
                    MobclickAgentEvents.actionEvent(mContext, "account", "getvercode");
                    codePresenter.getVerifyCode(mobile.getText().toString(), "3");
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Ends the page under the same name that onResume starts, so each analytics page visit
        // begins and ends under one name.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("AccountSetActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy(){
        // Cancelling first stops further onTick and onFinish callbacks from touching the views of
        // a destroyed activity.
        mCount.cancel();
        super.onDestroy();
    }

    /**
     * Declared as an inner class so that its callbacks can reach verCodeTextView, the format
     * strings and the resources of this activity.
     */
    public class LorderelCount extends CountDownTimer {

        public LorderelCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Puts back the resend text, the normal background and the orange text colour, and
            // makes the view clickable so that a new code can be requested.
            verCodeTextView.setText(resend);
            verCodeTextView.setBackgroundResource(R.drawable.et_username_bg);
            verCodeTextView.setTextColor(getResources().getColor(R.color.color_orangebg));
            verCodeTextView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, which gives the same
            // result for values up to 60000; for example, 42999 becomes 42.
            lostSecond = (int) millisUntilFinished / 1000;
            verCodeTextView.setBackgroundResource(R.drawable.et_countDown_bg);
            verCodeTextView.setTextColor(getResources().getColor(R.color.gray9));
            // Formats the long seconds value into the countdown text. For example, 42999 ms shows
            // 42, together with the grey countdown background.
            verCodeTextView.setText(String.format(untilFinish, millisUntilFinished / 1000));
        }
    }

}
