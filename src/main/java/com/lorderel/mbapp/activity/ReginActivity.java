/*
 * Lets the user pick a province and city on two wheels, using data parsed from the
 * province_data.xml asset with a SAX parser and XmlParserHandler. initProvinceDatas builds the
 * province name array, a province-to-city-names map and a city-name-to-code map. When the intent's
 * reginCode matches a city code, it also records that province and city index for preselection.
 * Turning the province wheel refills the city wheel starting at its first city, and turning the
 * city wheel updates the current name and code. Confirm puts reginName and reginCode on the
 * launching intent, sets result code 0 and finishes.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorderel.common.wheel.widget.OnWheelChangedListener;
import com.lorderel.common.wheel.widget.WheelView;
import com.lorderel.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.CityModel;
import com.lorderel.mbapp.bean.ProvinceModel;
import com.lorderel.mbapp.service.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ReginActivity extends Activity implements View.OnClickListener, OnWheelChangedListener
{
	/**
	 * Layout viewer
	 */
	private WheelView mViewProvince;
	private WheelView mViewCity;

	private Button mBtnConfirm;

	protected String[] mProvinceDatas;
	/**
	 * City names per province, keyed by province name.
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city name alone, so when two provinces share a city name, put keeps the code seen
	 * last.
	 */
	protected Map<String, String> mCitycodeDatasMap = new HashMap<String, String>();
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentCityCode;

	protected String reginCode;

	/**
	 * Indexes of the city matching reginCode; both stay 0 when nothing matches.
	 */
	protected int mProvice = 0;
	protected int mCity = 0;

	/**
	 * initProvinceDatas must fill mProvinceDatas before the adapter is built. updateCities(0) then
	 * keeps the preselected city index mCity.
	 */
	private void setUpData()
	{

		initProvinceDatas();

		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));

		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewProvince.setCurrentItem(mProvice);

		updateCities(0);
	}

	private void setUpListener()
	{
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);

	}

	private void setUpViews()
	{
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);

		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void showSelectedResult()
	{
		Toast.makeText(ReginActivity.this, "当前选中:" + mCurrentProviceName + "," + mCurrentCityName + "," + mCurrentCityCode, Toast.LENGTH_SHORT)
				.show();
	}

	// 0 keeps the preselected city, anything else selects the first city
	private void updateCities(int noCurrentCity)
	{
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// A province without a city list still gets one empty entry, so the city wheel is never
		// empty.
		if (cities == null)
		{
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		if (noCurrentCity == 0)
		{
			mViewCity.setCurrentItem(mCity);
			mCurrentCityCode = mCitycodeDatasMap.get(cities[mCity]);
		}
		else
		{
			mViewCity.setCurrentItem(0);
			mCurrentCityName = cities[0];
			mCurrentCityCode = mCitycodeDatasMap.get(cities[0]);
		}

	}

	/**
	 * Any failure while opening or parsing the asset is caught and printed, leaving the maps as
	 * far as they were filled.
	 */
	protected void initProvinceDatas()
	{
		AssetManager asset = getAssets();
		try
		{
			InputStream input = asset.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();
			List<ProvinceModel> provinceList = handler.getDataList();
			if (provinceList != null && !provinceList.isEmpty())
			{
				mCurrentProviceName = provinceList.get(0).getName();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty())
				{
					mCurrentCityName = cityList.get(0).getName();
					mCurrentCityCode = cityList.get(0).getCode();
				}
			}
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++)
			{
				mProvinceDatas[i] = provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				CityModel[] cityModels = new CityModel[cityList.size()];
				for (int j = 0; j < cityList.size(); j++)
				{
					CityModel cityModel = new CityModel(cityList.get(j).getName(), cityList.get(j).getCode());
					mCitycodeDatasMap.put(cityList.get(j).getName(), cityList.get(j).getCode());
					cityModels[j] = cityModel;
					cityNames[j] = cityModel.getName();
					// remember the position of the city passed in by the caller
					if (reginCode != null && !"".equals(reginCode) && !"null".equals(reginCode.trim()) && reginCode.equals(cityModel.getCode()))
					{
						mProvice = i;
						mCity = j;
					}
				}
				mCitisDatasMap.put(mProvinceDatas[i], cityNames);
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		if (wheel == mViewProvince)
		{
			// A new province resets the city wheel to its first city and updates the current name
			// and code.
			updateCities(1);
		}
		else if (wheel == mViewCity)
		{
			// newValue is the wheel position within the current province's city array.
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[newValue];
			mCurrentCityCode = mCitycodeDatasMap.get(mCurrentCityName);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm:
				Intent intent = getIntent();
				Bundle mBundle = new Bundle();

				// For city codes 824 and 825, reginName is the province name alone; for any other
				// city it is "province city", separated by a space.
				if ("824".equals(mCurrentCityCode) || "825".equals(mCurrentCityCode))
				{
					mBundle.putString("reginName", mCurrentProviceName);
				}
				else
				{
					mBundle.putString("reginName", mCurrentProviceName + " " + mCurrentCityName);
				}

				mBundle.putString("reginCode", mCurrentCityCode);
				intent.putExtras(mBundle);
				// Returns the same intent that launched this screen, now carrying the extras, with
				// result code 0.
				setResult(0, intent);
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regin_list);

		// Read before setUpData so initProvinceDatas can match it against city codes while
		// loading.
		reginCode = getIntent().getStringExtra("reginCode");

		setUpViews();

		setUpListener();

		setUpData();
	}
}
