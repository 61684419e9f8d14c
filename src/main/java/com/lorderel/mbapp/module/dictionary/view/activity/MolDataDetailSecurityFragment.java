/*
 * Shows a molecule's safety data as a list of key/value rows inside MolDetailWikiDetailActivity.
 * newInstance stores molId in the fragment arguments, and onCreate reads it back. onCreateView
 * inflates the layout, builds a WikiPresenter with this fragment as its WikiView, attaches an
 * empty adapter, then asks the presenter for the security data and logs an analytics event. Of the
 * WikiView callbacks, only setMolDataDetailSecurity does anything here: it drops rows without a
 * value and hands the rest to the adapter.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.ScrollListView;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueSeListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailSecurityFragment extends Fragment implements WikiView {

	/**
	 * Page name reported to MobclickAgent, paired as page start in onResume and page end in
	 * onPause.
	 */
	private final String mPageName = "MolDataDetailSecurityFragment";

	/**
	 * Set in onAttach by casting the host, so attaching to any other activity type throws
	 * ClassCastException; it is the context for the presenter and the adapter.
	 */
	private MolDetailWikiDetailActivity mContext;
	private ScrollListView securityDetailListView;

	/**
	 * Reset to an empty list each time the view is created, then replaced by the filtered list
	 * from setMolDataDetailSecurity.
	 */
	private List<Detail_KeyValue> valueLists;
	private String molId;

	private KeyValueSeListAdapter keyValueAdapter;

	private IWikiPresenter presenter;

	// Keeps only the entries that have a non-empty value
	private List<Detail_KeyValue> deleteData() {

		// A new list is always returned, so a null or empty valueLists gives an empty list rather
		// than null.
		List<Detail_KeyValue> valueList = new ArrayList<Detail_KeyValue>();
		if ((valueLists != null) && (valueLists.size() > 0)) {
			for (int i = 0; i < valueLists.size(); i++) {

				Detail_KeyValue item = valueLists.get(i);
				String value = item.getValue();
				// Only length is tested, so null and "" are dropped but " " is kept; for values
				// "a", "" and null, one row survives, and order is preserved.
				if (value != null && value.length() > 0) {
					valueList.add(item);
				}
			}
		}


		return valueList;
	}

	public void initClickListener() {

	}

	public void initLayout(View view) {
		securityDetailListView = (ScrollListView) view
				.findViewById(R.id.molDetailSecurityListView);
	}

	public void initLayoutValue() {


	}

	/**
	 * Putting molId in the arguments Bundle lets it survive fragment recreation, because onCreate
	 * reads it back from there.
	 */
	static MolDataDetailSecurityFragment newInstance(String molId) {
		MolDataDetailSecurityFragment f = new MolDataDetailSecurityFragment();

		Bundle args = new Bundle();
		args.putString("molId", molId);
		f.setArguments(args);

		return f;
	}


	@Override
	public void onAttach(Activity activity) {

		// The cast runs before super, so a wrong host type fails before any base attach work.
		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Arguments are null when the fragment is built without newInstance; molId then stays null
		// and is passed to the search as is.
		if (args != null) {
			molId = args.getString("molId");
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		final View view = inflater.inflate(
				R.layout.mol_detail_mol_security_detail, container, false);

		// A new presenter is built each time the view is created, and the search below is repeated
		// with it.
		presenter = new WikiPresenter(this,mContext);

		initLayout(view);
		initClickListener();
		valueLists = new ArrayList<Detail_KeyValue>();
		keyValueAdapter = new KeyValueSeListAdapter(this.mContext);
		// The adapter must exist before any security data arrives, because
		// setMolDataDetailSecurity calls keyValueAdapter without a null check.
		securityDetailListView.setAdapter(keyValueAdapter);
		initLayoutValue();


		presenter.searchMolDataDetailSecurity(molId);
		MobclickAgentEvents.actionDict(mContext,"security");
		return view;
	}

	@Override
	public void onDestroyView(){

		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> dataLists){
		// A null list is ignored, so the adapter keeps whatever it showed before.
		if (dataLists != null) {
			valueLists = dataLists;

			// The field is set first because deleteData reads valueLists rather than taking a
			// parameter.
			valueLists = deleteData();
			keyValueAdapter.setValueList(valueLists);

		}
	}

	/**
	 * The remaining WikiView callbacks are empty, so those results are ignored by this fragment.
	 */
	@Override
	public void setColletcView(boolean haveCollect) {

	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo){

	}

	@Override
	public void setServerError(String errorCode) {

	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> keyValues) {
		
	}

	@Override
	public void setMolDataDetailToxic(String html) {
		
	}

	@Override
	public void setMolDataDetailMSDS(String html) {
		
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> dataLists) {
		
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




}
