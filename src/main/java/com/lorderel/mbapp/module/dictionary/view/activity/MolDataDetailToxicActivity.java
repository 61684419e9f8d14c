/*
 * Shows a molecule's toxicity text as HTML in a WebView, as a full screen with a back button, a
 * share menu and a tinted status bar. onCreate reads molId and a serialized WikiBaseInfo from the
 * launching Intent. It then sets up the action bar and views and asks a WikiPresenter, with this
 * activity as its view, for the toxic data. Both setMolDataDetailToxic and setMolDataDetailMSDS
 * load their HTML into the same WebView, so a later call replaces the earlier content. Analytics
 * page and session tracking start in onResume and stop in onPause.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MolDataDetailToxicActivity extends AppCompatActivity implements
		View.OnClickListener, WikiView {

	private final String mPageName = "MolDataDetailToxicActivity";

	private Context mContext;
	/**
	 * The "" default does not last: onCreate overwrites it with getStringExtra, which gives null
	 * when the Intent has no "molId".
	 */
	private String molId = "";
	/**
	 * Read from the Intent and only passed on to the share popup; it is null if the extra is
	 * missing.
	 */
	private WikiBaseInfo wikiBaseInfo;

	private Button mBackBtn;
	private WebView mTViewToxicValue;

	private IWikiPresenter presenter;

	public void initClickListener() {
	}

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.actionbarBackButton);
		mBackBtn.setOnClickListener(this);
		mTViewToxicValue = (WebView) findViewById(R.id.molDetailToxicTextView);
		// Sets UTF-8 as the WebView's default text encoding, matching the encoding passed in
		// setData.
		mTViewToxicValue.getSettings().setDefaultTextEncodingName("UTF-8");

	}

	public void initLayoutValue() {


	}

	@Override
	public void onClick(View view) {
		// Only the custom back button is handled; it closes the activity the same way the action
		// bar's home item does.
		switch (view.getId()) {
		case R.id.actionbarBackButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout, because findViewById looks up views in the
		// inflated content.
		setContentView(R.layout.mol_detail_mol_toxic_detail);
		mContext = this;
		presenter = new WikiPresenter(this,mContext);

		Intent intent = getIntent();
		wikiBaseInfo = (WikiBaseInfo) intent
				.getSerializableExtra("wikiBaseInfo");
		molId = intent.getStringExtra("molId");



		// initLayout runs before the search so that mTViewToxicValue exists when setData later
		// dereferences it.
		setActionBar();
		initLayout();
		initClickListener();
		initLayoutValue();

		presenter.searchMolDataDetailToxic(molId);

		MobclickAgentEvents.actionDict(mContext,"virulence");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_share_menu_item:
			// The popup gets molId, the type "toxic", -1 and wikiBaseInfo, and is anchored to the
			// share item's view.
			MorePopWindow mMorePopWindow = new MorePopWindow(
					MolDataDetailToxicActivity.this, molId, "toxic",
					-1, wikiBaseInfo);
			mMorePopWindow.showPopupWindow(findViewById(R.id.action_share_menu_item));
			break;
		default:
			break;
		}
		// super is called for every item, including the ones already handled above.
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		// Unlike the fragments, the activity also reports session pause and resume, besides the
		// page end and start.
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}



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
	
	private void setData(String html){
		// With a null base URL and history URL, the string is rendered as text/html in UTF-8 and
		// has no page origin to resolve relative links against.
		mTViewToxicValue.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

	}

	@Override
	public void setMolDataDetailToxic(String html) {
		setData(html);
	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> dataLists) {
		
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> dataLists) {
		
	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> dataLists) {
		
	}

	@Override
	public void setMolDataDetailStream(DetailUpDown dataLists) {
		
	}

	@Override
	public void setColletcView(boolean haveCollect) {
		
	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

		
	}

	@Override
	public void setServerError(String errorCode) {
		
	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> keyValues) {
		
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> dataLists) {
		
	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> dataLists) {
		
	}

	@Override
	public void setMolDataDetailMSDS(String html) {
		// MSDS HTML goes to the same WebView as the toxic HTML and replaces whatever it showed.
		setData(html);
	}

	public void setActionBar() {
		// The translucent status bar and its tint, set to the actionbar_background color, apply
		// only on API 19 and up; older versions keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        //透明状态栏
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.actionbar_background);
		}

		ActionBar supportActionBar = getSupportActionBar();
		// Home-as-up shows the arrow whose android.R.id.home click is handled in
		// onOptionsItemSelected.
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		supportActionBar.setDisplayShowTitleEnabled(true);
		supportActionBar.setTitle(R.string.molDetail_mol_mol_toxic_virulence);
	}
}
