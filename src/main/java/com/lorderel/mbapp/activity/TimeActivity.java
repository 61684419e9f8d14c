/*
 * Lets the user pick a start and an end time on four wheels (two hour wheels and two minute
 * wheels) and returns the chosen codes to the caller. onCreate parses the initial hours from the
 * "time_start" and "time_end" extras. It then binds views, registers listeners and finally loads
 * data, since setUpData needs both the views and the parsed hours. Hour and minute lists come from
 * an XML asset that a SAX handler parses into two maps: hour name to minute names, and a code map
 * used to turn the selected hour and minute into the returned value. Moving an hour wheel rebuilds
 * its minute wheel, moving a minute wheel only refreshes the stored selection, and the confirm
 * button puts both codes into the result.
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
import com.lorderel.mbapp.bean.HourModel;
import com.lorderel.mbapp.bean.MinuteModel;
import com.lorderel.mbapp.service.TimeXmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class TimeActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {

	/**
	 * Maps each hour name to the names of its minutes, in asset order; both minute wheels read
	 * from it.
	 */
	protected Map<String, String[]> mMinsDatasMap = new HashMap<String, String[]>();
	/**
	 * Filled with each minute code mapped to itself; lookups use hour name + ":" + minute name as
	 * the key, and a key with no entry yields null.
	 */
	protected Map<String, String> mMinCodeDatasMap = new HashMap<String, String>();
	/**
	 * Index into the hour wheel, taken from the hour part of "time_start".
	 */
	protected int mStart_Time;
	protected String mCurrentHourName_Start,mCurrentHourName_End;
	protected String mCurrentMinName_Start,mCurrentMinCode_Start,mCurrentMinName_End,mCurrentMinCode_End;
	protected String[] mHourDatas;
	protected int mEnd_Time;
	private Button mBtnConfirm;
	private WheelView mViewHour_Start,mViewMinute_Start,mViewHour_End,mViewMinute_End;

	private void setUpData() {
		initTimeDatas();
		mViewHour_Start.setViewAdapter(new ArrayWheelAdapter<String>(this, mHourDatas));
		mViewHour_Start.setVisibleItems(7);
		mViewMinute_Start.setVisibleItems(7);
		mViewHour_End.setViewAdapter(new ArrayWheelAdapter<String>(this, mHourDatas));
		mViewHour_End.setVisibleItems(7);
		mViewMinute_End.setVisibleItems(7);
		mViewHour_Start.setCurrentItem(mStart_Time);
		mViewHour_End.setCurrentItem(mEnd_Time);
		// Runs after the hour wheels are positioned, so each minute wheel is built for the chosen
		// hour rather than the first one.
		updateMinutes(1);
		updateMinutes(2);
	}
	
	private void setUpListener() {
		mViewHour_Start.addChangingListener(this);
		mViewMinute_Start.addChangingListener(this);
		mViewHour_End.addChangingListener(this);
		mViewMinute_End.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	private void setUpViews() {
		mViewHour_Start = (WheelView) findViewById(R.id.id_hour_start);
		mViewMinute_Start = (WheelView) findViewById(R.id.id_minute_start);
		mViewHour_End = (WheelView) findViewById(R.id.id_hour_end);
		mViewMinute_End = (WheelView) findViewById(R.id.id_minute_end);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void showSelectedResult() {
		Toast.makeText(this, "当前选中:启 " + mCurrentMinCode_Start +" 至 "+mCurrentMinCode_End, Toast.LENGTH_SHORT).show();
	}

	private void updateMinutes(int flag) {
		// Flag 1 refreshes the start pair and 2 the end pair; any other value does nothing.
		if (flag==1) {
			int curItem = mViewHour_Start.getCurrentItem();
			mCurrentHourName_Start = mHourDatas[curItem];
			String[] mins = mMinsDatasMap.get(mCurrentHourName_Start);
			// An hour with no minute entry gets a single blank item, so mins[0] below always
			// exists.
			if (mins == null) {
				mins = new String[] { "" };
			}
			ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(
					this, mins);
			mViewMinute_Start.setViewAdapter(minuteAdapter);
			// Changing the hour always resets the minute wheel to its first entry, and the stored
			// code follows that entry.
			mViewMinute_Start.setCurrentItem(0);
			mCurrentMinCode_Start = mMinCodeDatasMap.get(mCurrentHourName_Start + ":" + mins[0]);
		}else if (flag==2) {
			int curItem = mViewHour_End.getCurrentItem();
			mCurrentHourName_End = mHourDatas[curItem];
			String[] mins = mMinsDatasMap.get(mCurrentHourName_End);
			if (mins == null) {
				mins = new String[] { "" };
			}
			ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(
					this, mins);
			mViewMinute_End.setViewAdapter(minuteAdapter);
			mViewMinute_End.setCurrentItem(0);
			mCurrentMinCode_End = mMinCodeDatasMap.get(mCurrentHourName_End + ":" + mins[0]);
		}
	}

	protected void initTimeDatas() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("time_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			TimeXmlParserHandler handler = new TimeXmlParserHandler();
			parser.parse(input, handler);
			input.close();
			// A null list from the handler makes hours.size() below throw; the catch absorbs it
			// and mHourDatas stays unset.
			List<HourModel> hours = handler.getDataList();
			// The first hour and its first minute seed both the start and end selections before
			// any wheel moves.
			if (hours != null && !hours.isEmpty()) {
				mCurrentHourName_Start = hours.get(0).getName();
				mCurrentHourName_End = hours.get(0).getName();
				List<MinuteModel> mins = hours.get(0).getMinuteList();
				if (mins != null && !mins.isEmpty()) {
					mCurrentMinName_Start = mins.get(0).getName();
					mCurrentMinCode_Start = mins.get(0).getCode();
					mCurrentMinName_End = mins.get(0).getName();
					mCurrentMinCode_End = mins.get(0).getCode();
				}
			}
			mHourDatas = new String[hours.size()];
			for (int i = 0; i < hours.size(); i++) {
				mHourDatas[i] = hours.get(i).getName();
				List<MinuteModel> minutes = hours.get(i).getMinuteList();
				String[] mins = new String[minutes.size()];
				MinuteModel[] minutesModels = new MinuteModel[minutes.size()];
				for (int j = 0; j < minutes.size(); j++) {
					MinuteModel minuteModel = new MinuteModel(minutes.get(j).getCode(), minutes.get(j).getCode());
					mMinCodeDatasMap.put(minutes.get(j).getCode(), minutes.get(j).getCode());
					minutesModels[j] = minuteModel;
					mins[j] = minutes.get(j).getName();
				}
				// A later hour with the same name overwrites the earlier minute array in the map.
				mMinsDatasMap.put(mHourDatas[i], mins);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewHour_Start) {
			updateMinutes(1);
		} else if (wheel == mViewHour_End){
			updateMinutes(2);
		} else if (wheel == mViewMinute_Start) {
			// newValue is the minute wheel index; it fits this array because updateMinutes built
			// the wheel from the same map entry.
			mCurrentMinName_Start = mMinsDatasMap.get(mCurrentHourName_Start)[newValue];
			mCurrentMinCode_Start = mMinCodeDatasMap.get(mCurrentHourName_Start + ":" + mCurrentMinName_Start);
		} else if (wheel == mViewMinute_End){
			mCurrentMinName_End = mMinsDatasMap.get(mCurrentHourName_End)[newValue];
			mCurrentMinCode_End = mMinCodeDatasMap.get(mCurrentHourName_End + ":" + mCurrentMinName_End);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Reuses the launching intent as the result data and adds "startTime" and "endTime" to
			// it.
			Intent mIntent = this.getIntent();
			Bundle mBundle = new Bundle();
			mBundle.putString("startTime", mCurrentMinCode_Start);
			mBundle.putString("endTime", mCurrentMinCode_End);
			mIntent.putExtras(mBundle);
			this.setResult(0, mIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		Intent intent = getIntent();
		String strStarthour = intent.getStringExtra("time_start");
		String strEndhour = intent.getStringExtra("time_end");
		// Expects "H:MM"-style strings: "08:30" splits to ["08","30"], parseInt gives 8, and hour
		// wheel item 8 is selected. A missing extra or a non-numeric hour throws here.
		String[] arrily_start = strStarthour.split(":");
		String[] arrily_end = strEndhour.split(":");
		this.mStart_Time = Integer.parseInt(arrily_start[0]);
		this.mEnd_Time = Integer.parseInt(arrily_end[0]);
		setUpViews();
		setUpListener();
		setUpData();
	}

}
