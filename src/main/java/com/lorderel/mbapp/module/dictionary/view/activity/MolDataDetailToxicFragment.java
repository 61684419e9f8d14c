/*
 * Shows a molecule's toxicity HTML in a WebView as a fragment hosted by
 * MolDetailWikiDetailActivity. newInstance stores molId in the arguments, and onCreate reads it
 * back. onCreateView inflates the layout, binds the WebView, builds a WikiPresenter with this
 * fragment as its view, requests the toxic data and logs an analytics event. Only
 * setMolDataDetailToxic acts on a result, by loading its HTML; the MSDS callback here is empty.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MolDataDetailToxicFragment extends Fragment implements WikiView {

	private final String mPageName = "MolDataDetailToxicFragment";

	/**
	 * Assigned in onAttach by casting the host activity; any other host type throws
	 * ClassCastException.
	 */
	private MolDetailWikiDetailActivity mContext;
	private WebView mTViewToxicValue;

	private String molId;

	private IWikiPresenter presenter;

	/**
	 * Keeping molId in the arguments Bundle lets it survive recreation of the fragment.
	 */
	static MolDataDetailToxicFragment newInstance(String molId) {
		MolDataDetailToxicFragment f = new MolDataDetailToxicFragment();

		Bundle args = new Bundle();
		args.putString("molId", molId);
		f.setArguments(args);

		return f;
	}

	public void initClickListener() {

	}

	public void initLayout(View view) {

		mTViewToxicValue = (WebView) view
				.findViewById(R.id.molDetailToxicTextView);
		mTViewToxicValue.getSettings().setDefaultTextEncodingName("UTF-8");

	}

	public void initLayoutValue() {


	}

	@Override
	public void onAttach(Activity activity) {

		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// With no arguments, molId stays null and is passed to the search unchanged.
		if (args != null) {
			molId = args.getString("molId");
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.mol_detail_mol_toxic_detail,
				container, false);

		// A fresh presenter and a new search are created every time the view is recreated.
		presenter = new WikiPresenter(this,mContext);

		// The WebView is bound before the search, because setData dereferences mTViewToxicValue.
		initLayout(view);
		initClickListener();
		initLayoutValue();

		presenter.searchMolDataDetailToxic(molId);
		MobclickAgentEvents.actionDict(mContext,"virulence");
		return view;
	}

	@Override
	public void onDestroyView(){

		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only page end is reported here; no session pause call is made.
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}

	private void setData(String html){
		// The HTML is loaded as text/html in UTF-8 with null base and history URLs, replacing any
		// earlier content.
		mTViewToxicValue.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

	}

	@Override
	public void setMolDataDetailToxic(String html) {
		setData(html);
	}

	/**
	 * The remaining WikiView callbacks are empty, so their results are ignored here.
	 */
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
		
	}

}
