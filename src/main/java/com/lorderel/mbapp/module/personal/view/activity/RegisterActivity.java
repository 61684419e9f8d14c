/*
 * Runs the registration screen, where the register button is enabled only when all six input
 * fields are non-empty and the agreement checkbox is ticked. Each field's TextWatcher sets its own
 * flag and then calls onRegisterChanged, which reads every flag to decide the button's state.
 * Tapping the code label first checks the mobile number and then asks the verify-code presenter
 * for a code; its setStartTime callback starts a 60-second countdown that keeps the label
 * unclickable. The register button packs the raw field text into a RegisterInfo for the register
 * presenter. That presenter's callbacks either show a toast or open MainActivity and close this
 * screen.
 */
package com.lorderel.mbapp.module.personal.view.activity;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.main.view.activity.MainActivity;
import com.lorderel.mbapp.module.personal.presenter.IRegisterPresenter;
import com.lorderel.mbapp.module.personal.presenter.IVerifyCodePresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.RegisterPresenter;
import com.lorderel.mbapp.module.personal.presenter.impl.VerifyCodePresenter;
import com.lorderel.mbapp.module.personal.view.RegisterView;
import com.lorderel.mbapp.module.personal.view.VerifyCodeView;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */
@SuppressWarnings("deprecation")
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RegisterView ,VerifyCodeView{
	/**
	 * Acts as the "get code" button: LorderelCount swaps its text, background and colour, and it
	 * stays unclickable from setStartTime until onFinish.
	 */
	TextView verCodeTextView ;
	private EditText mobile, code, password, checkPwd, email, storeName ;
	private Button regBtn ;
	private IRegisterPresenter presenter ;
	private IVerifyCodePresenter codePresenter ;
	private Context mContext ;
	private LorderelCount mCount ;
	/** 调用 mCount.start() 开始倒计时 */

	/** 倒计时结束后验证码按钮的文字 */
	String resend ;
	/** 倒计时中验证码按钮的文字格式 */
	String untilFinish ;
	/** 记录验证码发送时间剩余多少秒 */
	int lostSecond = 0 ;

	/**
	 * Each flag is true while its field holds at least one character. Together with isProtocol,
	 * all seven must be true for the register button to become clickable.
	 */
	boolean isMobile = false, isCode = false, isPwd = false, isChkPwd = false, isMail = false, isStoreName = false ;
	private CheckBox readCheckBox ;
	/**
	 * Starts true to match the checkbox, which initValue sets to checked.
	 */
	private boolean isProtocol = true ;
	private TextView protocolTextView ;
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private final String mPageName = "RegisterActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initLayout must run before initClickListener, because it fills the view fields that the
		// listeners are attached to. initValue then creates the presenters and the timer that the
		// click handlers use.
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.activity_register) ;
		mContext = this ;
		setActionBar();
		initLayout() ;
		initClickListener() ;
		initValue() ;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				// The up button opens LoginActivity explicitly and finishes this screen, instead
				// of relying on the back stack; the call still falls through to super.
				MobclickAgentEvents.actionEvent(mContext, "register", "back");
				Intent intent = new Intent() ;
				intent.setClass(mContext,LoginActivity.class);
				startActivity(intent);
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setActionBar() {
		// On API 19 and above, the status bar is made translucent and tinted with
		// status_bar_color; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.status_bar_color);
		}
		// Relies on the theme supplying a support action bar, since getSupportActionBar returns
		// null otherwise.
		ActionBar s=getSupportActionBar();
		s.setDisplayHomeAsUpEnabled(true);
		s.setDisplayShowTitleEnabled(true);
		s.setTitle(R.string.register);
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Sets or clears FLAG_TRANSLUCENT_STATUS on a copy of the window attributes; the change
		// only takes effect once setAttributes writes them back.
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

	private void initLayout() {
		mobile = (EditText) findViewById(R.id.mobile_et) ;
		code = (EditText) findViewById(R.id.code_et) ;
		password = (EditText) findViewById(R.id.password_et) ;
		checkPwd = (EditText) findViewById(R.id.check_pwd_et) ;
		email = (EditText) findViewById(R.id.email_et) ;
		storeName = (EditText) findViewById(R.id.store_name_et) ;
		readCheckBox = (CheckBox) findViewById(R.id.check_read_protocol);
		regBtn = (Button) findViewById(R.id.reg_btn) ;
		verCodeTextView = (TextView) findViewById(R.id.code_tv);
		protocolTextView = (TextView) findViewById(R.id.read_protocol);
		// The button starts inert and only onRegisterChanged can make it clickable.
		regBtn.setClickable(false) ;
	}

	private void initClickListener(){
		regBtn.setOnClickListener(this) ;
		// setOnClickListener makes a view clickable, so clickability is switched off again right
		// after the listener is attached.
		regBtn.setClickable(false) ;
		verCodeTextView.setOnClickListener(this);
		protocolTextView.setOnClickListener(this);
		readCheckBox.setOnClickListener(this);
		mobile.addTextChangedListener(mTextPhoneWatcher);
		code.addTextChangedListener(mTextCodeWatcher);
		password.addTextChangedListener(mTextPwdWatcher);
		checkPwd.addTextChangedListener(mTextChkPwdWatcher);
		email.addTextChangedListener(mTextMailWatcher);
		storeName.addTextChangedListener(mTextStoreWatcher);
	}

	private void initValue() {
		presenter = new RegisterPresenter(this, mContext) ;
		codePresenter = new VerifyCodePresenter(this, mContext) ;
		// 60000 ms in total with a 1000 ms interval gives a 60-second countdown and one onTick
		// about every second.
		mCount = new LorderelCount(60000L, 1000L) ;
		resend = getString(R.string.get_verify_code) ;
		untilFinish = getString(R.string.millisUntil) ;
		// setChecked does not fire the OnClickListener, so isProtocol keeps its initial true,
		// which matches this state.
		readCheckBox.setChecked(true) ;
	}
	
	@SuppressWarnings("deprecation")
	final void onRegisterChanged(){
		if(!isMobile || !isCode || !isPwd || !isChkPwd || !isMail || !isStoreName || !isProtocol){
			regBtn.setBackgroundResource(R.drawable.bt_select1);
			regBtn.setClickable(false);
			return ;
		}else{
			regBtn.setClickable(true);
			regBtn.setBackgroundResource(R.drawable.bt_select);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.code_tv:
				// checkInput returns true when the number is rejected, after showing a toast, so a
				// code is requested only for numbers that pass StringUtils.isCellphone.
				if(checkInput())
					return ;
				MobclickAgentEvents.actionEvent(mContext, "register", "getvercode");
				codePresenter.getVerifyCode(mobile.getText().toString(), "1");
				break ;
			case R.id.check_read_protocol:
				// isProtocol copies the checkbox state as it stands after the click.
				if(readCheckBox.isChecked()){
					isProtocol = true ;
				}else {
					isProtocol = false ;
				}
				onRegisterChanged();
				break;
			case R.id.read_protocol:
				MobclickAgentEvents.actionEvent(mContext, "register", "protocol");
				Intent intent = new Intent(mContext, HTMLActivity.class);
				// Opens the service agreement in HTMLActivity, passing the page address and the
				// title as "url" and "title" extras.
				intent.putExtra("url", MbAppConfig.get_URL_SERVICE());
				intent.putExtra("title", getString(R.string.lorderel_service));
				mContext.startActivity(intent);
				break;
			case R.id.reg_btn:
				// The checkbox is checked again here, and a toast is shown if it is unticked. The
				// field text is passed exactly as typed, including any spaces.
				if (readCheckBox.isChecked()) {
					MobclickAgentEvents.actionEvent(mContext, "register", "register");
					RegisterInfo userInfo= new RegisterInfo() ;
					userInfo.setMobile(mobile.getText().toString()) ;
					userInfo.setCode(code.getText().toString());
					userInfo.setPassword(password.getText().toString());
					userInfo.setCheckpwd(checkPwd.getText().toString());
					userInfo.setEmail(email.getText().toString());
					userInfo.setStore_name(storeName.getText().toString());
					presenter.register(userInfo);
				} else {
					ToastUtils.showShortMSG(this, getString(R.string.unread_protocol));
				}
				break ;
		}
	}
	
	/**
	 * The six watchers are identical apart from the flag they set: non-empty text sets the flag,
	 * empty text clears it, and then the button state is recomputed. Only onTextChanged does any
	 * work.
	 */
	TextWatcher mTextPhoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isMobile = true ;
        	else 
        		isMobile = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
	
	/**
	 * Tracks whether the verification code field is non-empty.
	 */
	TextWatcher mTextCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isCode = true ;
        	else 
        		isCode = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
    
	/**
	 * Tracks whether the password field is non-empty.
	 */
	TextWatcher mTextPwdWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isPwd = true ;
        	else 
        		isPwd = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
    
	/**
	 * Tracks whether the confirm-password field is non-empty.
	 */
	TextWatcher mTextChkPwdWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isChkPwd = true ;
        	else 
        		isChkPwd = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
    
	/**
	 * Tracks whether the email field is non-empty.
	 */
	TextWatcher mTextMailWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isMail = true ;
        	else 
        		isMail = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };
    
	/**
	 * Tracks whether the store name field is non-empty.
	 */
	TextWatcher mTextStoreWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	if(s != null && s.length() > 0)
        		isStoreName = true ;
        	else 
        		isStoreName = false ;
        	onRegisterChanged();
        }
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
    };

	/**
	 * Returns true when the input is invalid. getText().toString() always yields a String, so the
	 * result depends only on StringUtils.isCellphone.
	 */
	private boolean checkInput() {
		/** 手机号码验证 */
		String mobilenum = mobile.getText().toString() ;
		if (mobilenum != null && !StringUtils.isCellphone(mobilenum)) {
			ToastUtils.showShortMSG(this, getString(R.string.mobile_illegal_describe)) ;
				return true ;
		}

		return false ;
	}

	@Override
	public void setStartTime() {
		// Called once the code request is handled. It starts the countdown and blocks further taps
		// until onFinish makes the label clickable again.
		mCount.start() ;
		verCodeTextView.setClickable(false);
	}
	
	/**
	 * 验证码 60 秒倒计时
	 */
	public class LorderelCount extends CountDownTimer {

		public LorderelCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval) ;
		}

		@Override
		public void onFinish() {
			// Restores the resend label, the red text and clickability after the 60 seconds have
			// passed.
			verCodeTextView.setText(resend);
			verCodeTextView.setBackgroundResource(R.drawable.verify_code_bg) ;
			verCodeTextView.setTextColor(getResources().getColor(R.color.theme_red));
			verCodeTextView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining time is shown in whole seconds. For example, 59000 ms becomes 59,
			// which is stored in lostSecond and formatted into the untilFinish text.
			lostSecond = (int) millisUntilFinished / 1000 ;
			verCodeTextView.setBackgroundResource(R.drawable.verify_code_bg_gray) ;
			verCodeTextView.setTextColor(getResources().getColor(R.color.white));
			verCodeTextView.setText(String.format(untilFinish, millisUntilFinished / 1000));
		}
		
	}

	@Override
	public void setError(String error) {
		// setError, setCodeError and setServerError all report the message as a short toast.
		ToastUtils.showShortMSG(RegisterActivity.this, error);
	}

	@Override
	public void setCodeError(String error) {
		ToastUtils.showShortMSG(this, error) ;
	}

	@Override
	public void navigateToHome() {
		Intent intent= new Intent(this, MainActivity.class) ;
		startActivity(intent);
		finish() ;
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void setServerError(String error) {
		ToastUtils.showShortMSG(this, error);
	}

	@Override
	public void onSuccess(String message) {
		ToastUtils.showSuccess(this, message);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking is paired here: the page ends on pause and starts on resume.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
	@Override
	protected void onDestroy() {
		// The timer is cancelled before destruction so that no tick or finish callback touches
		// this screen's views afterwards.
		mCount.cancel();
		super.onDestroy();
	}
}
