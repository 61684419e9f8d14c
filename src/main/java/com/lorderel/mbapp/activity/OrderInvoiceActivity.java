/*
 * Collects invoice details for an order and returns them to the activity that started it. onCreate
 * reads the invoice mode and any preselected invoice from the intent, binds and fills nine text
 * fields, then requests the saved invoice list through ProtocolUtils. The reply reaches mHandler,
 * which keeps the first entry as history and may prefill the form. Submitting runs checkInput,
 * builds a trimmed InvoiceModel with getInvoiceModel and returns it with result code 0 under
 * "invoiceModel".
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.InvoiceModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderInvoiceActivity extends Activity implements View.OnClickListener {
	private Button mBackBtn;
	private Button mHisBtn;

	private Button mSubmitBtn;

	/**
	 * Nine fields, all required by checkInput and copied in the same order from the history entry,
	 * from the preselected invoice and into the result.
	 */
	EditText mCompanyNameEView;
	EditText mTaxnoEView;
	EditText mBankNameEView;
	EditText mBanknoEView;
	EditText mAddressEView;
	EditText mPhoneEView;
	EditText mContactEView;
	EditText mMobilePhoneEView;
	EditText mInvoiceAddressEView;

	/**
	 * When "0", the first saved invoice replaces the form contents as soon as the list arrives.
	 */
	String invoiceType;
	/**
	 * First entry of the server list; the history button copies it into the form.
	 */
	InvoiceModel hisInvoice;
	/**
	 * Preselected invoice from the intent, shown by initLayoutValue.
	 */
	private InvoiceModel selectInvoice;
	private String hisInvoiceStr;
	RelativeLayout hisRelativeLayout;

	private Context mContext;

	private final String mPageName = "OrderInvoiceActivity";

	/**
	 * Created on the main thread with the activity, so messages run on the UI thread and can set
	 * view text. fastjson maps the JSON array string from the message bundle to InvoiceModel; a
	 * null or empty list hides the history row and leaves hisInvoice unchanged.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.GET_INVOICE_EVENT:
				Bundle bundle = msg.getData();
				String son = bundle.getString("com.lorderel.mbapp.intent.extra.LIST_INVOICE");
				System.out.println(son);
				List<InvoiceModel> invoiceList = JSONArray.parseArray(son, InvoiceModel.class);
				if (invoiceList != null && invoiceList.size() > 0) {
					hisInvoice = invoiceList.get(0);
					hisRelativeLayout.setVisibility(View.VISIBLE);

					// The list is requested after initLayoutValue, so in mode "0" this overwrites
					// a preselected invoice.
					if (hisInvoice != null && "0".equals(invoiceType)) {
						mCompanyNameEView.setText(hisInvoice.getCompany_name());
						mTaxnoEView.setText(hisInvoice.getTax_no());
						mBankNameEView.setText(hisInvoice.getBank_name());
						mBanknoEView.setText(hisInvoice.getBank_no());
						mAddressEView.setText(hisInvoice.getAddress());

						mPhoneEView.setText(hisInvoice.getPhone());
						mContactEView.setText(hisInvoice.getContact());
						mMobilePhoneEView.setText(hisInvoice.getMobile_phone());
						mInvoiceAddressEView.setText(hisInvoice.getInvoice_address());

					}
				} else {
					hisRelativeLayout.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Returns true when the form is invalid, after a toast naming the first failing field and
	 * focusing it. Fields are checked in screen order: all nine must be non-blank, the phone must
	 * pass StringUtils.isTelphone and the mobile StringUtils.isCellphone, both on trimmed text.
	 * Example: with every field filled except the mobile, which is "  ", the mobile-empty toast
	 * shows and true is returned before the format check is reached.
	 */
	private boolean checkInput() {
		boolean isError = true;
		String companyname = mCompanyNameEView.getText().toString();
		String taxno = mTaxnoEView.getText().toString();
		String bankname = mBankNameEView.getText().toString();
		String bankno = mBanknoEView.getText().toString();
		String address = mAddressEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String contact = mContactEView.getText().toString();
		String mobilephone = mMobilePhoneEView.getText().toString();
		String invoiceaddress = mInvoiceAddressEView.getText().toString();

		String formatErrorStr = getString(R.string.format_error_empty);
		if (null == companyname || companyname.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_company_name)), Toast.LENGTH_SHORT).show();
			mCompanyNameEView.requestFocus();
			return isError;
		}

		if (null == taxno || taxno.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_tax_no)), Toast.LENGTH_SHORT).show();
			mTaxnoEView.requestFocus();
			return isError;
		}

		if (null == bankname || bankname.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_bank_name)), Toast.LENGTH_SHORT).show();
			mBankNameEView.requestFocus();
			return isError;
		}

		if (null == bankno || bankno.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_bank_no)), Toast.LENGTH_SHORT).show();
			mBanknoEView.requestFocus();
			return isError;
		}

		if (null == address || address.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_address)), Toast.LENGTH_SHORT).show();
			mAddressEView.requestFocus();
			return isError;
		}

		if (null == phone || phone.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_phone)), Toast.LENGTH_SHORT).show();
			mPhoneEView.requestFocus();
			return isError;
		}
		// Runs only after the empty check, so a blank phone gets the empty message rather than the
		// format one.
		if (!StringUtils.isTelphone(phone.trim())) {
			Toast.makeText(OrderInvoiceActivity.this, R.string.error_telphone_format, Toast.LENGTH_SHORT).show();
			mPhoneEView.requestFocus();
			return isError;
		}

		if (null == contact || contact.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_contact)), Toast.LENGTH_SHORT).show();
			mContactEView.requestFocus();
			return isError;
		}

		if (null == mobilephone || mobilephone.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_mobile)), Toast.LENGTH_SHORT).show();
			mMobilePhoneEView.requestFocus();
			return isError;
		}
		if (!StringUtils.isCellphone(mobilephone.trim())) {
			Toast.makeText(OrderInvoiceActivity.this, R.string.error_cellphone_format, Toast.LENGTH_SHORT).show();
			mMobilePhoneEView.requestFocus();
			return isError;
		}

		if (null == invoiceaddress || invoiceaddress.trim().length() < 1) {
			Toast.makeText(OrderInvoiceActivity.this, String.format(formatErrorStr, getString(R.string.invoice_receive_address)), Toast.LENGTH_SHORT).show();
			mInvoiceAddressEView.requestFocus();
			return isError;
		}

		isError = false;
		return isError;
	}

	/**
	 * Unlike the reads in checkInput, every value is trimmed here. The only caller runs this after
	 * checkInput passes, so no field is blank.
	 */
	private InvoiceModel getInvoiceModel() {
		String company_name = mCompanyNameEView.getText().toString();
		String tax_no = mTaxnoEView.getText().toString();
		String bank_name = mBankNameEView.getText().toString();
		String bank_no = mBanknoEView.getText().toString();
		String address = mAddressEView.getText().toString();
		String phone = mPhoneEView.getText().toString();
		String contact = mContactEView.getText().toString();
		String mobilephone = mMobilePhoneEView.getText().toString();
		String invoiceaddress = mInvoiceAddressEView.getText().toString();

		InvoiceModel InvoiceModel = new InvoiceModel();
		InvoiceModel.setCompany_name(company_name.trim());
		InvoiceModel.setTax_no(tax_no.trim());
		InvoiceModel.setBank_name(bank_name.trim());
		InvoiceModel.setBank_no(bank_no.trim());
		InvoiceModel.setAddress(address.trim());
		InvoiceModel.setPhone(phone.trim());
		InvoiceModel.setContact(contact.trim());
		InvoiceModel.setMobile_phone(mobilephone.trim());
		InvoiceModel.setInvoice_address(invoiceaddress.trim());

		return InvoiceModel;
	}

	/**
	 * Only the three buttons take clicks; the text fields need no listener.
	 */
	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mHisBtn.setOnClickListener(this);

	}

	private void initLayout() {
		mCompanyNameEView = (EditText) findViewById(R.id.companyname_et);
		mTaxnoEView = (EditText) findViewById(R.id.taxno_et);
		mBankNameEView = (EditText) findViewById(R.id.bankname_et);
		mBanknoEView = (EditText) findViewById(R.id.bankno_et);
		mAddressEView = (EditText) findViewById(R.id.address_et);
		mPhoneEView = (EditText) findViewById(R.id.phone_et);
		mContactEView = (EditText) findViewById(R.id.contact_et);
		mMobilePhoneEView = (EditText) findViewById(R.id.mobilephone_et);
		mInvoiceAddressEView = (EditText) findViewById(R.id.invoiceaddress_et);
		hisRelativeLayout = (RelativeLayout) findViewById(R.id.history_rl);

		mBackBtn = (Button) findViewById(R.id.title_reback_btn);
		mSubmitBtn = (Button) findViewById(R.id.submit_btn);
		mHisBtn = (Button) findViewById(R.id.his_btn);
	}

	/**
	 * Fills all nine fields from the preselected invoice; with none, the form stays empty until
	 * the history reply, the history button or the user fills it.
	 */
	private void initLayoutValue() {
		if (null != selectInvoice) {
			mCompanyNameEView.setText(selectInvoice.getCompany_name());
			mTaxnoEView.setText(selectInvoice.getTax_no());
			mBankNameEView.setText(selectInvoice.getBank_name());
			mBanknoEView.setText(selectInvoice.getBank_no());
			mAddressEView.setText(selectInvoice.getAddress());
			mPhoneEView.setText(selectInvoice.getPhone());
			mContactEView.setText(selectInvoice.getContact());
			mMobilePhoneEView.setText(selectInvoice.getMobile_phone());
			mInvoiceAddressEView.setText(selectInvoice.getInvoice_address());
		}
	}

	private void submitData() {
		//提交之前验证
		if (!checkInput()) {
			InvoiceModel invoiceModel = getInvoiceModel();

			// Reuses the launching intent, so its extras go back with the result; "invoiceModel"
			// is the same key onCreate reads the preselected invoice from, so a caller can pass
			// the returned model back in.
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("invoiceModel", invoiceModel);
			intent.putExtras(bundle);

			setResult(0, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_reback_btn:
			// Finishing without setResult returns no invoice to the caller.
			finish();
			break;
		case R.id.his_btn:
			// Does nothing until mHandler has stored a history invoice.
			if ( null != hisInvoice) {
				mCompanyNameEView.setText(hisInvoice.getCompany_name());
				mTaxnoEView.setText(hisInvoice.getTax_no());
				mBankNameEView.setText(hisInvoice.getBank_name());
				mBanknoEView.setText(hisInvoice.getBank_no());
				mAddressEView.setText(hisInvoice.getAddress());
				mPhoneEView.setText(hisInvoice.getPhone());
				mContactEView.setText(hisInvoice.getContact());
				mMobilePhoneEView.setText(hisInvoice.getMobile_phone());
				mInvoiceAddressEView.setText(hisInvoice.getInvoice_address());
				
			}
			break;
		case R.id.submit_btn:
			// Presses that CommonUtils.isFastDoubleClick flags are ignored.
			if (!CommonUtils.isFastDoubleClick()) {
				submitData();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_invoice_activity);
		mContext = this;
		hisInvoiceStr = mContext.getString(R.string.history_invoice);
		// Extras are read before initLayoutValue, which uses selectInvoice, and the list request
		// comes last, after the views it writes to exist.
		Intent intent = getIntent();
		invoiceType = intent.getStringExtra("invoiceType");
		selectInvoice = (InvoiceModel) intent.getSerializableExtra("invoiceModel");
		initLayout(); // 初始化布局

		initClickListener(); // 初始化控件监听
		initLayoutValue(); // 给控件赋初始哈值

		ProtocolUtils.getOrderInvoiceList(mContext, mHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the start and resume analytics calls in onResume under the same page name.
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

		super.onDestroy();
	}

	/**
	 * Leaves every key to the default Activity handling, so Back closes the form without a result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
