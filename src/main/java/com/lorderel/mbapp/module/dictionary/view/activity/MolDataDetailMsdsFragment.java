/*
 * Shows one molecule's MSDS sheet as HTML in a WebView. newInstance puts the molecule id into the
 * fragment's arguments. onCreateView reads the id back, reuses the toxicity detail layout and its
 * WebView, and asks a new WikiPresenter for the sheet, which comes back through
 * setMolDataDetailMSDS. Of the WikiView callbacks only that one does anything here; the others are
 * empty.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;

import java.util.List;

/**
 * The fragment form of the MSDS page: the sheet's HTML, as the toxicity fragment shows its page.
 */
public class MolDataDetailMsdsFragment extends Fragment implements WikiView {
	private WebView msdsView;

	/**
	 * The id goes into the arguments rather than a constructor parameter because Android
	 * re-creates fragments through the empty constructor and restores their arguments bundle.
	 */
	static MolDataDetailMsdsFragment newInstance(String molId) {
		MolDataDetailMsdsFragment f = new MolDataDetailMsdsFragment();
		Bundle args = new Bundle();
		args.putString("molId", molId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mol_detail_mol_toxic_detail, container, false);
		msdsView = (WebView) view.findViewById(R.id.molDetailToxicTextView);
		// Needs the "molId" argument set by newInstance, and a fresh presenter and request are
		// made each time the view is created.
		new WikiPresenter(this, getActivity()).searchMolDataDetailMSDS(getArguments().getString("molId"));
		// Counts one MSDS view in the analytics events.
		MobclickAgentEvents.actionDict(getActivity(), MobclickAgentEvents.DICT_MSDS);
		return view;
	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customLists) {
	}

	@Override
	public void setWikiDetail(WikiBaseInfo info) {
	}

	@Override
	public void setServerError(String message) {
	}

	@Override
	public void setColletcView(boolean collected) {
	}

	@Override
	public void setMolDataDetailStream(DetailUpDown upDown) {
	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routes) {
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> detailImageLists) {
	}

	@Override
	public void setMolDataDetailMSDS(String html) {
		// msdsView is assigned before the request in onCreateView starts, so it is set when the
		// sheet arrives. With a null base URL, relative links and images in the sheet have no page
		// to resolve against.
		msdsView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> keyValueLists) {
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> keyValueLists) {
	}

	@Override
	public void setMolDataDetailToxic(String imageString) {
	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> keyValueLists) {
	}
}
