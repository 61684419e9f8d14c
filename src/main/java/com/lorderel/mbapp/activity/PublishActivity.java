/*
 * Collects a purchase inquiry (product name or three-part CAS number, quantity, unit, spec,
 * deadline, company, contact and contact sex) and sends it with ProtocolUtils.sendInquire.
 * onCreate fills the product and CAS fields from intent extras, sets up the unit spinner and sets
 * the deadline to tomorrow. Tapping post runs checkInput, which toasts the first problem it finds.
 * Only when every check passes does submitData build an Inquire from the fields plus the cas_no,
 * selectUnitIdValue and contactsex state, and lock the button for five seconds. The deadline
 * button opens a managed DatePickerDialog through dateandtimeHandler, and the picked date is
 * written back to mYear, mMonth and mDay.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.Inquire;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class PublishActivity extends Activity implements View.OnClickListener
{
	private final String mPageName = "PublishActivity";
	/**
	 * Contexts
	 */
	private Context mContext;

	/**
	 * Layout viewer
	 */
	private EditText mProductEView;
	private EditText mCAS1EView;
	private EditText mCAS2EView;
	private EditText mCAS3EView;
	private EditText mNumEView;
	private EditText mSpecEView;
	private Button mDatelineEView;
	private EditText mCompanyEView;
	private EditText mContactEView;
	private EditText mRemarkEView;
	private Button mMaleBtn;
	private Button mFemaleBtn;
	private Button mBackBtn;
	private Button mPostDemandBtn;
	private Spinner mUnitSpinner;

	private String productName;
	private String CASNum;

	private String contactsex = "1"; // 1 male 0 female
	/**
	 * Rebuilt on every checkInput call and read by getInquire, so getInquire is only meaningful
	 * after checkInput; it stays empty when a product name is given without a CAS number.
	 */
	private String cas_no = "";

	/**
	 * unit spinner
	 */
	private String[] unitnames;
	/**
	 * Parallel to unitnames: the spinner shows unitnames and the same position in unitvalues is
	 * what gets sent.
	 */
	String[] unitvalues;
	private ArrayAdapter<String> adapterUnit;
	/**
	 * Unit sent with the inquiry; it starts as "kg" and is replaced by the spinner listener.
	 */
	String selectUnitIdValue = "kg";

	/**
	 * Dialog Id
	 */
	private static final int DATE_DIALOG_ID = 1;

	/* package */int mYear;
	/* package */int mMonth;
	/* package */int mDay;

	private static final int SHOW_DATAPICK = 0;

	/**
	 * Returns false only when the whole form passes; true means a check failed and a toast was
	 * shown. For example, Product "", CAS "64", "17", "5" passing casCheck sets cas_no to
	 * "64-17-5", and then Num "2", Spec "50" and a non-empty Contact give false.
	 */
	private boolean checkInput()
	{
		boolean re = true;
		// Cleared first so a CAS number from an earlier attempt is not sent with a form that no
		// longer has one.
		cas_no = "";
		String Product = mProductEView.getText().toString();
		String CAS1 = mCAS1EView.getText().toString();
		String CAS2 = mCAS2EView.getText().toString();
		String CAS3 = mCAS3EView.getText().toString();
		String Num = mNumEView.getText().toString();
		String Spec = mSpecEView.getText().toString();
		String Dateline = mDatelineEView.getText().toString();
		String Company = mCompanyEView.getText().toString();
		String Contact = mContactEView.getText().toString();
		String Remark = mRemarkEView.getText().toString();

		String strMesUncomplete = getString(R.string.MessageUncomplete);

		// When a product name is present, the CAS number is optional. Without one, all three CAS
		// parts are required and must pass casCheck.
		if (Product != null && Product.length() >= 1)
		{
			if (Product.length() < 1)
			{
				Toast.makeText(this, R.string.mess_productname_no, Toast.LENGTH_SHORT).show();

				return re;
			}
		}
		else
		{
			if (CAS1 == null || CAS1.length() < 1)
			{
				Toast.makeText(this, R.string.mess_outnum_no, Toast.LENGTH_SHORT).show();

				return re;
			}
			else if (CAS2 == null || CAS2.length() < 1)
			{
				Toast.makeText(this, R.string.mess_outnum_no, Toast.LENGTH_SHORT).show();

				return re;
			}
			else if (CAS3 == null || CAS3.length() < 1)
			{
				Toast.makeText(this, R.string.mess_outnum_no, Toast.LENGTH_SHORT).show();

				return re;
			}

			if (!StringUtils.casCheck(CAS1, CAS2, CAS3))
			{
				Toast.makeText(this, R.string.mess_productname_no, Toast.LENGTH_SHORT).show();
				return re;
			}

			cas_no = CAS1 + "-" + CAS2 + "-" + CAS3;
		}

		// With a product name, any typed CAS part makes all three mandatory, so a partial CAS is
		// rejected and never silently dropped.
		if (Product != null && Product.length() >= 1)
		{
			if (CAS1 != null && CAS1.length() > 0 || CAS2 != null && CAS2.length() > 0 || CAS3 != null && CAS3.length() > 0)
			{
				if (CAS1 == null || CAS1.length() < 1)
				{
					Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.strCAS)), Toast.LENGTH_SHORT).show();

					return re;
				}
				else if (CAS2 == null || CAS2.length() < 1)
				{
					Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.strCAS)), Toast.LENGTH_SHORT).show();

					return re;
				}
				else if (CAS3 == null || CAS3.length() < 1)
				{
					Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.strCAS)), Toast.LENGTH_SHORT).show();

					return re;
				}

				if (!StringUtils.casCheck(CAS1, CAS2, CAS3))
				{
					Toast.makeText(this, R.string.mess_productname_no, Toast.LENGTH_SHORT).show();
					return re;
				}

				cas_no = CAS1 + "-" + CAS2 + "-" + CAS3;
			}
		}

		// Quantity must parse as an integer of at least 1; text such as "abc" or "1.5" falls back
		// to 0 and is rejected.
		if (Num != null && Num.length() >= 1)
		{
			int numValue;
			try
			{
				numValue = Integer.parseInt(Num);
			}
			catch (NumberFormatException e)
			{
				numValue = 0;
			}
			if (numValue < 1)
			{
				Toast.makeText(this, R.string.up_one, Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (Spec != null && Spec.length() >= 1)
				{

					double specValue;
					try
					{
						specValue = Double.parseDouble(Spec);
					}
					catch (NumberFormatException e)
					{
						specValue = 0;
					}
					// Spec must lie strictly between 0 and 100: "99.5" passes, while "0", "100"
					// and non-numeric text (parsed as 0) fail.
					if (specValue <= 0 || specValue >= 100)
					{
						Toast.makeText(this, R.string.up_zero, Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Contact is the last required field, and this is the only place re
						// becomes false.
						if (Contact != null && Contact.length() >= 1)
						{
							re = false;
						}
						else
						{
							Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.text_contact)), Toast.LENGTH_SHORT).show();
						}
					}
				}
				else
				{
					Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.text_spe)), Toast.LENGTH_SHORT).show();
				}

			}

		}
		else
		{
			Toast.makeText(this, String.format(strMesUncomplete, getString(R.string.text_num)), Toast.LENGTH_SHORT).show();
		}
		return re;
	}

	/**
	 * Reads the views at call time. The CAS value comes from cas_no as set by the preceding
	 * checkInput, not from the CAS fields.
	 */
	private Inquire getInquire()
	{
		String Product = mProductEView.getText().toString();
		String Num = mNumEView.getText().toString();
		String Spec = mSpecEView.getText().toString();
		String Dateline = mDatelineEView.getText().toString();
		String Company = mCompanyEView.getText().toString();
		String Contact = mContactEView.getText().toString();
		String Remark = mRemarkEView.getText().toString();

		Inquire inquire = new Inquire();
		inquire.setProduct(Product);
		inquire.setCas(cas_no);
		inquire.setNum(Num);
		inquire.setUnit(selectUnitIdValue);
		inquire.setSpec(Spec);
		inquire.setDateline(Dateline);
		inquire.setCompany(Company);
		inquire.setContact(Contact);
		inquire.setSex(contactsex);
		inquire.setRemark(Remark);
		return inquire;
	}

	/**
	 * Must run after initLayout, because it uses the views assigned there.
	 */
	private void initClickListener()
	{
		mBackBtn.setOnClickListener(this);
		mPostDemandBtn.setOnClickListener(this);
		mMaleBtn.setOnClickListener(this);
		mFemaleBtn.setOnClickListener(this);
		mDatelineEView.setOnClickListener(this);
	}

	private void initLayout()
	{
		mProductEView = (EditText) findViewById(R.id.et_product);
		mCAS1EView = (EditText) findViewById(R.id.et_cas_1);
		mCAS2EView = (EditText) findViewById(R.id.et_cas_2);
		mCAS3EView = (EditText) findViewById(R.id.et_cas_3);
		mNumEView = (EditText) findViewById(R.id.et_num);
		mSpecEView = (EditText) findViewById(R.id.et_spe);
		mDatelineEView = (Button) findViewById(R.id.et_dateline);
		mCompanyEView = (EditText) findViewById(R.id.et_company_target);
		mContactEView = (EditText) findViewById(R.id.et_contact);
		mRemarkEView = (EditText) findViewById(R.id.et_remark);
		mMaleBtn = (Button) findViewById(R.id.btn_male);
		mFemaleBtn = (Button) findViewById(R.id.btn_female);
		mBackBtn = (Button) findViewById(R.id.back);
		mPostDemandBtn = (Button) findViewById(R.id.btn_post_demand);
		mUnitSpinner = (Spinner) findViewById(R.id.sp_unit);

	}

	/**
	 * CASNum is split only when it is longer than six characters and yields exactly three parts on
	 * "-", e.g. "7732-18-5"; anything else leaves the CAS fields empty.
	 */
	private void initLayoutValue()
	{

		if (productName != null && productName.length() > 0)
		{
			mProductEView.setText(productName);
		}

		if (CASNum != null && CASNum.length() > 6)
		{
			String[] casparm = CASNum.split("-");
			if (casparm != null && casparm.length == 3)
			{

				mCAS1EView.setText(casparm[0]);
				mCAS2EView.setText(casparm[1]);
				mCAS3EView.setText(casparm[2]);
			}

		}
	}

	/**
	 * Unit labels and values come from two resource arrays indexed by the same position.
	 * setSelection(3, true) preselects the fourth entry, so both arrays need at least four items.
	 */
	private void initSpinnerServiceType()
	{
		unitnames = getResources().getStringArray(R.array.unit_id);
		unitvalues = getResources().getStringArray(R.array.unit_id_value);
		adapterUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, unitnames);
		adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mUnitSpinner.setAdapter(adapterUnit);
		mUnitSpinner.setSelection(3, true);
		mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// arg2 is the selected position, used directly as an index into unitvalues.
				selectUnitIdValue = unitvalues[arg2];
				arg0.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				arg0.setVisibility(View.VISIBLE);
			}
		});
		mUnitSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				v.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The default deadline is tomorrow. Calendar.add rolls over month and year ends, so the last
	 * day of a year becomes January 1 of the next.
	 */
	private void setDateTime()
	{
		final Calendar c = Calendar.getInstance();

		c.add(Calendar.DATE, 1);
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		updateDateDisplay();
	}

	private void submitData()
	{
		// checkInput returns false on valid input, so the send happens only on success.
		if (!checkInput())
		{
			// The button is locked before sending and re-enabled by disableViewForSeconds after
			// five seconds, which blocks repeat submissions.
			disableViewForSeconds(mPostDemandBtn);
			ProtocolUtils.sendInquire(PublishActivity.this, getInquire());
		}
	}

	/**
	 * Writes the date as year-MM-dd with zero padding. mMonth is 0-based, so mMonth 8 and mDay 3
	 * give "-09-03".
	 */
	final void updateDateDisplay()
	{
		mDatelineEView.setText(new StringBuilder().append(mYear).append("-")
				// Month is 0 based so add 1
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-").append((mDay < 10) ? "0" + mDay : mDay));
	}

	// make a view unclickable for a period of seconds
	public void disableViewForSeconds(final View view)
	{
		view.setClickable(false);

		// The Handler binds to the calling thread's looper, so this must be called on the UI
		// thread, which also owns view.setClickable.
		final Runnable enableButtonRunable = new Runnable()
		{
			public void run()
			{
				view.setClickable(true);
			}
		};
		// 5 seconds
		new Handler().postDelayed(enableButtonRunable, 5000);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
			{
				finish();
				break;
			}
			case R.id.btn_post_demand:
			{
				// Rapid repeat taps are filtered here, on top of the five-second lock applied in
				// submitData.
				if (!CommonUtils.isFastDoubleClick())
				{
					submitData();
				}
				break;
			}
			case R.id.btn_male:
				// The chosen button gets the selected background and the other gets the unselected
				// one; contactsex follows the choice.
				mMaleBtn.setBackgroundResource(R.drawable.ui_selectedbg);
				mFemaleBtn.setBackgroundResource(R.drawable.ui_selectbg_mail);
				contactsex = "1";
				break;
			case R.id.btn_female:
				mFemaleBtn.setBackgroundResource(R.drawable.ui_selectedbg);
				mMaleBtn.setBackgroundResource(R.drawable.ui_selectbg_mail);
				contactsex = "0";
				break;
			case R.id.et_dateline:
			{
				// The picker is opened by posting SHOW_DATAPICK to dateandtimeHandler instead of
				// calling showDialog directly.
				Message m = new Message();
				m.what = SHOW_DATAPICK;
				dateandtimeHandler.sendMessage(m);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Stores the picked date and refreshes the button text, which getInquire later sends as the
	 * dateline.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);

		mContext = this;
		Intent intend = getIntent();
		productName = intend.getStringExtra("productName");
		CASNum = intend.getStringExtra("CASNum");
		// The module screens send the name they show (or the search text) as "searchCode".
		if (productName == null) productName = intend.getStringExtra("searchCode");

		// initLayout must come first because every later step uses the views it looks up.
		// initLayoutValue runs after the spinner setup, and setDateTime sets the initial deadline
		// text.
		initLayout();
		initClickListener();
		initSpinnerServiceType();
		initLayoutValue();
		setDateTime();

	}

	/**
	 * Called by showDialog only the first time an id is shown; any id other than DATE_DIALOG_ID
	 * yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}
		return null;
	}

	/* package */Handler dateandtimeHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SHOW_DATAPICK:
				{
					showDialog(DATE_DIALOG_ID);
					break;
				}
			}
		}
	};

	/**
	 * Runs on every showDialog, so a reopened picker starts from the current mYear, mMonth and
	 * mDay rather than the values it was created with.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
			case DATE_DIALOG_ID:
				((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts analytics page tracking; it is paired with the matching end calls in onPause.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
}
