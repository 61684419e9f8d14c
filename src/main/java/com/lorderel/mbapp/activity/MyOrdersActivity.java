package com.lorderel.mbapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.MyOrdersViewPageAdapter;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的订单
 */
public class MyOrdersActivity extends FragmentActivity implements
		OnCheckedChangeListener {

	/**
	 * Slot i holds the controller for order type i, from 0 to 4.
	 */
	private MyOrderController[] mControllers;
	@Bind(R.id.lt_top)
	RadioGroup mRadioGroup_top;
	@Bind(R.id.myorder_pager)
	ViewPager mViewPageContent;
	@Bind(R.id.btn_more)
	Button mMoreBtn;
	@Bind(R.id.tv_imgPic_alert)
	TextView msgPicAlert;
	private String mPageName = "MyOrdersActivity";

	/**
	 * Assumes a logged-in user: getLordeRelUser() is used without a null check.
	 */
	private void initRedHot() {
		LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
		if (DbService.getInstance(this).hasNoReadMessage(
				lordeRelUser.getUser_id())) {
			msgPicAlert.setVisibility(View.VISIBLE);
		} else {
			msgPicAlert.setVisibility(View.GONE);
		}
	}

	public void init(int typle) {
		// The size 5 must match the radio buttons and the pager pages.
		mControllers = new MyOrderController[5];
		for (int i = 0; i < mControllers.length; i++) {
			mControllers[i] = new MyOrderController(this, i);
		}
		mRadioGroup_top.setOnCheckedChangeListener(this);
		mViewPageContent.setAdapter(new MyOrdersViewPageAdapter(mControllers));
		mViewPageContent.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				((RadioButton) mRadioGroup_top.getChildAt(arg0)).performClick();
			}
		});
		// typle selects a radio child by position, so it must be below the child count. The click
		// loads that tab.
		mRadioGroup_top.getChildAt(typle).performClick();

		initRedHot();
	}

	@OnClick({ R.id.btn_back, R.id.btn_more })
	public void onBackBtnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_more:
			new MorePopWindow(this).showPopupWindow(mMoreBtn);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioButton;
		radioButton = (RadioButton) group.findViewById(checkedId);

		if (radioButton.isChecked()) {
			radioButton.setTextColor(getResources().getColor(R.color.white));
		}
		for (int i = 0; i < group.getChildCount(); i++) {
			radioButton = (RadioButton) group.getChildAt(i);
			if (checkedId == radioButton.getId()) {
				radioButton.setTextColor(getResources().getColor(R.color.white));
			} else {
				radioButton.setTextColor(getResources().getColor(
						R.color.white_trans));
			}
		}

		// Stays -1 for an unknown id, and mControllers[-1] would then throw. Every radio must be
		// menu_1 to menu_5.
		int index = -1;
		switch (checkedId) {
		case R.id.menu_1:
			index = 0;
			break;
		case R.id.menu_2:
			// menu_2 maps to controller 2 and menu_3 to controller 1, so these two are not in menu
			// order.
			index = 2;
			break;
		case R.id.menu_3:
			index = 1;
			break;
		case R.id.menu_4:
			index = 3;
			break;
		case R.id.menu_5:
			index = 4;
			break;
		default:
			break;
		}
		// false switches pages without the scroll animation.
		mViewPageContent.setCurrentItem(index, false);
		// Every tab selection reloads that tab's list.
		mControllers[index].initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_list);
		ButterKnife.bind(this);
		init(getIntent().getIntExtra("type", 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputGetByYourselfActivity.listener = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page stat that onResume started.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

}
