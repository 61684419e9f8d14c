/*
 * Shows a picker that slides up from the bottom with two wheels: the first lists hour names and
 * the second lists the minute names of the chosen hour. Both lists are read from the asset
 * time_data.xml with a SAX parser and TimeXmlParserHandler. When the "selectTime" extra matches a
 * minute code, that hour and minute are preselected. Turning the first wheel reloads the second
 * and resets it to its first entry. Confirm writes the chosen names into the launching intent as
 * the result. Every close runs through the overridden finish, which plays a slide-out animation
 * before the activity really ends.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorderel.mbapp.R;
import com.lorderel.common.wheel.widget.OnWheelChangedListener;
import com.lorderel.common.wheel.widget.WheelView;
import com.lorderel.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.lorderel.mbapp.entity.HourModel;
import com.lorderel.mbapp.entity.MinuteModel;
import com.lorderel.mbapp.module.service.TimeXmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class TimeActivity extends Activity implements View.OnClickListener, OnWheelChangedListener  {
	
	/** 小时Wheel */
	private WheelView mViewHour_Start,mViewHour_End;
	/** 确认 */
	private Button mBtnConfirm;
	/** 所有小时 */
	protected String[] mHourDatas;
	/** key - 小时 value - 分钟 */
	protected Map<String, String[]> mMinsDatasMap = new HashMap<String, String[]>();
	/** key - 分钟代码 value - 分钟代码 */
	protected Map<String, String> mMinCodeDatasMap = new HashMap<String, String>();

	/** 当前选中的开始时间与结束时间 */
	protected String mCurrentHourName_Start, mCurrentHourName_End ;
	/**
	 * Indexes into the hour list and into that hour's minute list, taken from the selectTime
	 * match; both stay 0 when there is no match.
	 */
	protected int mStart_Time = 0, mEnd_Time = 0;

	protected View view;
    protected LinearLayout timeLayout;
	protected String selectTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aiandroid_ui_time_layout);
        // May be null; it is compared against minute codes in initTimeDatas.
        selectTime = getIntent().getStringExtra("selectTime");
		setUpViews();
		setUpListener();
		view = findViewById(R.id.time_layout);
		Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(mAnimation);
		setUpData();
	}

	@Override
	public void finish() {
		Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				finishA();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(mAnimation);
	}

	final void finishA(){
		// Calls Activity.finish directly, bypassing the animated override so the closing animation
		// does not run again.
		super.finish();
	}

	private void setUpViews() {
		mViewHour_Start = (WheelView) findViewById(R.id.id_hour_start);
		mViewHour_End = (WheelView) findViewById(R.id.id_hour_end);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		timeLayout = (LinearLayout) findViewById(R.id.time_outside_layout);
	}

	private void setUpListener() {
		mViewHour_Start.addChangingListener(this);
		mViewHour_End.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
	}

	private void setUpData() {
		initTimeDatas();
		mViewHour_Start.setViewAdapter(new ArrayWheelAdapter<String>(this, mHourDatas));
		mViewHour_Start.setVisibleItems(7);
		mViewHour_Start.setCurrentItem(mStart_Time);
		mViewHour_End.setVisibleItems(7);
		// Type 0 restores mEnd_Time on the second wheel instead of resetting it to 0.
		updateMinutes(0);
	}

	protected void initTimeDatas(){
		AssetManager asset = getAssets();
		InputStream xml;
		try {
			// Any Throwable during parsing is only printed, which can leave mHourDatas and the
			// maps empty or partly filled.
			xml = asset.open("time_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			TimeXmlParserHandler handler = new TimeXmlParserHandler();
			parser.parse(xml, handler);
			xml.close();
			List<HourModel> datalist = handler.getDataList();
			if (null != datalist && !datalist.isEmpty()) {
				mCurrentHourName_Start = datalist.get(0).getName();
				mCurrentHourName_End = datalist.get(0).getName();
			}
			mHourDatas = new String[datalist.size()];
			for(int i = 0 ; i<datalist.size() ; ++i){
				mHourDatas[i] = datalist.get(i).getName();
				List<MinuteModel> minlist = datalist.get(i).getMinuteList();
				String[] minarr = new String[minlist.size()];
				MinuteModel[] arrMinutes = new MinuteModel[minlist.size()];
				for(int j = 0 ; j < minlist.size() ; ++j){
					MinuteModel minuteModel = new MinuteModel(minlist.get(j).getCode(),minlist.get(j).getCode());
					mMinCodeDatasMap.put(minlist.get(j).getCode(),minlist.get(j).getCode());
					arrMinutes[j] = minuteModel;
					minarr[j] = minlist.get(j).getName();
					// selectTime is ignored when it is null, empty or the text "null". The loop
					// keeps running after a match, so the last hour containing the code wins. For
					// example, a match at the third minute of the second hour gives mStart_Time 1
					// and mEnd_Time 2.
					if (null != selectTime && !"".equals(selectTime) && !"null".equals(selectTime.trim())){
						if (selectTime.equals(minlist.get(j).getCode())){
							mStart_Time = i;
							mEnd_Time = j;
						}
					}
				}
				// Keyed by hour name, so an hour name that appears twice replaces the earlier
				// minute array.
				mMinsDatasMap.put(mHourDatas[i], minarr);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void showSelectedResult() {
		Toast.makeText(this, "当前选中:启 "+mCurrentHourName_Start + " 至 " + mCurrentHourName_End, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A change on the first wheel rebuilds the minute list (type 1 resets it to index 0). A
		// change on the second wheel reads the name at newValue from the current hour's array.
		if (wheel == mViewHour_Start) {
			updateMinutes(1);
		}
		// 如果是分钟滚轮，直接更新mCurrentHourName_End
		else if (wheel == mViewHour_End) {
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[newValue];
		}
	}
	
	private void updateMinutes(int type) {
		int currentItem = mViewHour_Start.getCurrentItem();
		mCurrentHourName_Start = mHourDatas[currentItem];
		
		// If an hour has no minute array, the wheel shows a single blank row.
		String[] areas = (mMinsDatasMap.get(mCurrentHourName_Start) == null ? new String[]{""} : mMinsDatasMap.get(mCurrentHourName_Start));

		mViewHour_End.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		if (type == 0){
			mViewHour_End.setCurrentItem(mEnd_Time);
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[mEnd_Time];
		}else{
			mViewHour_End.setCurrentItem(0);
			mCurrentHourName_End = mMinsDatasMap.get(mCurrentHourName_Start)[0];
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping outside the panel closes it without setting a result.
		case R.id.time_outside_layout:
			finish();
			break;
		case R.id.btn_confirm:
			// The launching intent is reused as the result data, with result code 0. The extras
			// hold the hour and minute names, not their codes.
			Intent mIntent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putString("startTime", mCurrentHourName_Start);
			bundle.putString("endTime", mCurrentHourName_End);
			mIntent.putExtras(bundle);
			this.setResult(0, mIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
