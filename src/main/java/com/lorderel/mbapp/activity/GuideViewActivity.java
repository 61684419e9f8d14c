/*
 * Builds one guide page for each entry of pageTexts by inflating the same layout and giving each
 * page its colour and text, then shows the pages in a ViewPager whose adapter adds and removes
 * those prebuilt views. onCreate must build the pages before initClickListener runs, because the
 * start button is looked up on the last page. Clicking it stores the guide flag, opens
 * AdvertActivity and finishes; onResume and onPause report the page to analytics and to push.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 首次启动的引导页
 * A few guide pages; the button on the last one stores "_isguid" = 1, so WelcomeActivity goes
 * straight to AdvertActivity from then on, and opens AdvertActivity.
 */
public class GuideViewActivity extends Activity {
	private Context mContext;
	private final String mPageName = "GuideViewActivity";
	private ViewPager mViewPager;
	private List<View> pageViews;
	private Button mStartBtn;

	/**
	 * pageColors and pageTexts are read with the same index, so pageColors needs at least as many
	 * entries as pageTexts.
	 */
	private final int[] pageColors = { android.R.color.holo_blue_light,
			android.R.color.holo_green_light, android.R.color.holo_orange_light };
	private final int[] pageTexts = { R.string.guide_page1, R.string.guide_page2,
			R.string.guide_page3 };

	private void initClickListener() {
		mStartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is stored before leaving, so the guide is not shown again even if the
				// next screen fails.
				PreferencesUtils.setValue(mContext, PreferencesUtils.KEY_GUID, 1);
				startActivity(new Intent(mContext, AdvertActivity.class));
				finish();
			}
		});
	}

	private void initLayout() {
		mViewPager = (ViewPager) findViewById(R.id.guide_pager);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		pageViews = new ArrayList<View>();
		for (int i = 0; i < pageTexts.length; i++) {
			// Inflated without a parent so that the pager adapter can attach and detach the view
			// itself.
			View page = inflater.inflate(R.layout.guide_page, null);
			((ImageView) page.findViewById(R.id.guide_image)).setBackgroundColor(getResources().getColor(pageColors[i]));
			((TextView) page.findViewById(R.id.guide_text)).setText(pageTexts[i]);
			pageViews.add(page);
		}
		// only the last page shows the start button
		mStartBtn = (Button) pageViews.get(pageViews.size() - 1).findViewById(R.id.guide_start_btn);
		mStartBtn.setVisibility(View.VISIBLE);

		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own key: instantiateItem returns the view itself, so an
				// identity comparison matches it.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The views are built once and reused, so destroyItem has to remove a view before
				// it can be added again.
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(pageViews.get(position));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		mContext = this;

		initLayout(); // 初始化控件
		initClickListener(); // 初始化监听器
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page and session under the same page name that onResume started them
		// with.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
		JPushInterface.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
		JPushInterface.onResume(mContext);
	}
}
