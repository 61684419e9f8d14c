/*
 * Shows a supplier filter screen and returns the user's choices to the calling screen. onCreate
 * looks up the views, attaches listeners that recolour checked options, checks the first supplier
 * type, and builds a grid of country radio buttons when the intent carries a JSON country list.
 * The supplier-type boxes, the prepare-time and purity radio groups, and the optional country
 * group are read back only in getUserChoices. onOkClick returns that Bundle as the activity
 * result, onClearClick unchecks everything, and onBackClick closes the screen without a result.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.SupplierCountriesModel;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.common.view.MBRadioGroup;

import java.util.ArrayList;

/**
 * 询价--筛选供应商
 * 
 */
public class FilterSupplierActivity extends Activity {

	/**
	 * Holds the supplier-type boxes in layout order, set in setViewID; box i is reported as type
	 * i+1.
	 */
	private CheckBox[] mCBsupplier_types;
	private RadioGroup mRGsupplier_prepare_time;
	private RadioGroup mRGsupplier_purity;

	/**
	 * Set only in inflateCountriesData, so it stays null when no country list is passed; its
	 * button order matches mContrieslists index for index.
	 */
	private MBRadioGroup mRadioGroup;

	private String mCas_no;
	private String mMol_id;
	private LinearLayout mLL_contry_parent;
	/**
	 * Holds the parsed countries plus an "All" entry inserted at index 0, so list indices line up
	 * with the country buttons.
	 */
	private ArrayList<SupplierCountriesModel> mContrieslists;

	private String mSupplierConuntriesModelListsStr;

	/**
	 * Passed to setResult in onOkClick as the result code the caller receives.
	 */
	public static int RESOULT_CODE = 51;

	/**
	 * Only boxes that are checked get clicked, because performClick toggles; each click unchecks a
	 * box and the listener turns its text gray. The first type box that init checked is left
	 * unchecked too.
	 */
	public void onClearClick(View v) {
		for (int i = 0; i < mCBsupplier_types.length; i++) {
			if (mCBsupplier_types[i].isChecked()) {
				mCBsupplier_types[i].performClick();
			}
		}
		mRGsupplier_prepare_time.clearCheck();
		mRGsupplier_purity.clearCheck();
		// the country group only exists when a country list was passed in
		if (mRadioGroup != null) {
			mRadioGroup.clearAllChecked();
		}
	}

	public void onBackClick(View v) {
		this.finish();
	}

	public void onOkClick(View v) {
		Intent intent = new Intent();
		Bundle filterCriteria = getUserChoices();
		intent.putExtras(filterCriteria);
		setResult(RESOULT_CODE, intent);
		this.finish();
	}

	/**
	 * Reads all four filters into a Bundle with the keys supplier_types, prepare_time,
	 * supplier_purity and supplier_country; every value is a string or string array.
	 */
	public Bundle getUserChoices() {
		Bundle bundle = new Bundle();

		int prepare_time = 0;
		int purity = 0;
		String countryId = "";

		StringBuilder supplier_types = new StringBuilder();

		for (int i = 0; i < mCBsupplier_types.length; i++) {

			if (mCBsupplier_types[i].isChecked()) {
				// Records 1-based positions, e.g. the first and third boxes checked give "1,3,".
				supplier_types.append((i + 1) + ",");
			}
		}
		// When nothing is selected the value stays 0, which is the same value the
		// supplier_prepare_time_4 option gives.
		switch (mRGsupplier_prepare_time.getCheckedRadioButtonId()) {

		case R.id.supplier_prepare_time_4:
			prepare_time = 0;
			break;
		case R.id.supplier_prepare_time_5:
			prepare_time = 1;
			break;
		case R.id.supplier_prepare_time_6:
			prepare_time = 2;
			break;
		case R.id.supplier_prepare_time_7:
			prepare_time = 3;
			break;
		case R.id.supplier_prepare_time_8:
			prepare_time = 4;
			break;

		default:
			break;
		}

		// Purity stays 0 when nothing is selected; the four options map to 1 to 4.
		switch (mRGsupplier_purity.getCheckedRadioButtonId()) {
		case R.id.supplier_purity_9:
			purity = 1;
			break;
		case R.id.supplier_purity_10:
			purity = 2;
			break;
		case R.id.supplier_purity_11:
			purity = 3;
			break;
		case R.id.supplier_purity_12:
			purity = 4;
			break;
		default:
			break;
		}
		if (mContrieslists != null) {
			int selectIndex = mRadioGroup.getCheckIndex();
			// An index of -1 is treated as no country chosen, which leaves countryId empty.
			if (-1 != selectIndex) {
				if (selectIndex == 0) {
					// 全部时 取到的专递的参数为""
					countryId = "";
				} else {
					// The buttons were built in list order, so the button index is also the list
					// index.
					countryId = mContrieslists.get(selectIndex).getCid();
				}
			}
		}

		// split drops trailing empty strings, so "1,3," becomes ["1", "3"].
		bundle.putStringArray("supplier_types", supplier_types.toString()
				.split(","));
		bundle.putString("prepare_time", prepare_time + "");
		bundle.putString("supplier_purity", purity + "");
		bundle.putString("supplier_country", countryId);

		return bundle;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_supplier_filter_detail_layout);
		// setViewID must run first because the other two steps use its views. setListener runs
		// before init so that init's performClick turns the first box blue.
		setViewID();
		setListener();
		init();
	}

	public void initData() {
	}

	/**
	 * Each option turns blue when checked and gray otherwise.
	 */
	public void setListener() {

		for (int i = 0; i < mCBsupplier_types.length; i++) {
			mCBsupplier_types[i]
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton v,
								boolean isChecked) {
							if (isChecked) {
								v.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.blue_2b9bf3));
							} else {
								v.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.gray_7b7b7b));

							}

						}
					});
		}
		mRGsupplier_prepare_time
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup v, int checkedId) {
						// Recolours every child, so the previously checked option goes gray. Each
						// child is cast to RadioButton, so the groups must contain only radio
						// buttons.
						for (int i = 0; i < v.getChildCount(); i++) {
							RadioButton cb = (RadioButton) v.getChildAt(i);
							if (cb.getId() == checkedId) {
								cb.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.blue_2b9bf3));
							} else {

								cb.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.gray_7b7b7b));
							}
						}

					}
				});

		mRGsupplier_purity
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup v, int checkedId) {
						for (int i = 0; i < v.getChildCount(); i++) {
							RadioButton cb = (RadioButton) v.getChildAt(i);
							if (cb.getId() == checkedId) {
								cb.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.blue_2b9bf3));
							} else {

								cb.setTextColor(FilterSupplierActivity.this
										.getResources().getColor(
												R.color.gray_7b7b7b));
							}
						}

					}
				});

	}

	public void setViewID() {
		mLL_contry_parent = (LinearLayout) findViewById(R.id.ll_contry_parent);
		mCBsupplier_types = new CheckBox[] {
				(CheckBox) findViewById(R.id.supplier_type_1),
				(CheckBox) findViewById(R.id.supplier_type_2),
				(CheckBox) findViewById(R.id.supplier_type_3),
				(CheckBox) findViewById(R.id.supplier_type_4) };
		mRGsupplier_prepare_time = (RadioGroup) findViewById(R.id.rg_supplier_prepare_time);
		mRGsupplier_purity = (RadioGroup) findViewById(R.id.rg_supplier_purity);
	}

	public void init() {
		// Checks the first supplier type by default.
		mCBsupplier_types[0].performClick();

		Intent data = this.getIntent();
		if (data != null) {
			mCas_no = data.getStringExtra("cas_no");
			mMol_id = data.getStringExtra("mol_id");

			mSupplierConuntriesModelListsStr = data
					.getStringExtra("com.lorderel.mbapp.intent.extra.LIST_SUPPLIES_COUNTRIES");
			// The list is parsed only when the extra is present and non-empty.
			if (null != mSupplierConuntriesModelListsStr
					&& !mSupplierConuntriesModelListsStr.equals("")) {
				inflateCountriesData(mSupplierConuntriesModelListsStr);
			}

		}
	}

	/**
	 * Parses the country JSON, puts "All" first, and lays the entries out four per row in
	 * mLL_contry_parent. For example, 9 countries plus "All" make 10 entries: 2 full rows of 4 and
	 * a third row of 2. Because of weightSum 4, each button takes a quarter of the row width.
	 */
	public void inflateCountriesData(String m) {

		mContrieslists = (ArrayList<SupplierCountriesModel>) JSONArray
				.parseArray(m, SupplierCountriesModel.class);

		SupplierCountriesModel newModel = new SupplierCountriesModel();
		newModel.setCid("-1");
		newModel.setCname(getString(R.string.all));
		mContrieslists.add(0, newModel);

		int size = mContrieslists.size();
		final RadioButton[] rbs = new RadioButton[size];
		if (size > 0) {
			// Counts only full rows here; a partial row is added after the full rows are filled.
			int rowCount = size / 4;

			for (int j = 0; j < rowCount; j++) {
				LinearLayout linearLayout = new LinearLayout(this);
				LayoutParams param = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setWeightSum(4);
				linearLayout.setLayoutParams(param);
				mLL_contry_parent.addView(linearLayout);
			}
			for (int index = 0; index < size / 4 * 4; index++) {
				// Finds the row for an entry, e.g. entry 6 goes into row 1.
				int k = index / 4;
				RadioButton rb = new RadioButton(this);
				rb.setGravity(Gravity.CENTER);
				LayoutParams param = new LinearLayout.LayoutParams(0,
						LayoutParams.WRAP_CONTENT);

				param.weight = 1;
				param.setMargins(DensityUtil.dip2px(this, 3), 0,
						DensityUtil.dip2px(this, 3),
						DensityUtil.dip2px(this, 6));

				// 将android:button 属相设置为透明
				rb.setButtonDrawable(android.R.color.transparent);
				rb.setBackgroundResource(R.drawable.selector_age);
				rb.setTextSize(11);
				rb.setText(mContrieslists.get(index).getCname());
				// Assumes the full rows just added are the container's first children.
				LinearLayout ll = (LinearLayout) mLL_contry_parent
						.getChildAt(k);
				ll.addView(rb, param);
				rbs[index] = rb;
				mLL_contry_parent.invalidate();
			}
			// Remaining entries go into an extra row whose weightSum of 4 keeps them at the same
			// width as buttons in full rows.
			if (size % 4 != 0) {
				LinearLayout linearLayout = new LinearLayout(this);
				LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setWeightSum(4);
				linearLayout.setLayoutParams(linearLayoutParam);
				mLL_contry_parent.addView(linearLayout);
				for (int i = 0; i < size % 4; i++) {
					RadioButton rb = new RadioButton(this);
					rb.setGravity(Gravity.CENTER);
					// 将android:button 属相设置为透明
					rb.setButtonDrawable(android.R.color.transparent);
					rb.setBackgroundResource(R.drawable.selector_age);
					rb.setTextSize(11);

					LayoutParams param = new LinearLayout.LayoutParams(0,
							LayoutParams.WRAP_CONTENT);
					param.setMargins(DensityUtil.dip2px(this, 3), 0,
							DensityUtil.dip2px(this, 3),
							DensityUtil.dip2px(this, 6));
					param.weight = 1;
					rb.setText(mContrieslists.get(size / 4 * 4 + i).getCname());
					linearLayout.addView(rb, param);
					// Fills the same rbs slot as the list index so that getCheckIndex positions
					// map back to mContrieslists.
					rbs[size / 4 * 4 + i] = rb;

				}
			}

		}
		mLL_contry_parent.invalidate();
		// Wraps all country buttons in one group; its change listener does nothing, and the
		// selection is read only in getUserChoices.
		mRadioGroup = new MBRadioGroup(rbs, this);
		mRadioGroup
				.setOnMBRadioGroupCheckedChangeListener(new MBRadioGroup.OnMBRadioGroupCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioButton[] buttons, int id) {
					}
				});
	}
}
