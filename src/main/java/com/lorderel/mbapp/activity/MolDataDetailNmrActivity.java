/*
 * Shows a molecule's NMR spectrum entries in a list. onCreate reads the "molDetail" extra, binds
 * views and sets an NmrListAdapter on the ScrollListView before it sends the "hnmr" request
 * through ProtocolUtils.getMolDataDetail. mHandler parses the JSON array of each reply into
 * DetailNmr objects and hands them to the adapter. The refresh button sends the same request
 * again.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.NmrListAdapter;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.bean.MolDetailModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.utils.MbAppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * NMR图谱信息
 */
public class MolDataDetailNmrActivity extends Activity implements
		View.OnClickListener {
	// 页面名称
	private final String mPageName = "MolDataDetailNmrActivity";
	private Button mBackBtn;
	private Button mButton_Refresh;
	private ScrollListView nmrDetailListView;

	private MolDetailModel molDetail;
	private Context mContext;
	
	NmrListAdapter nmrAdapter;
	List<DetailNmr> nmrLists;
	/**
	 * Handles only MOLDATA_NMR_EVENT, reading the JSON array under the ITEM_MOLDATADETAIL extra
	 * key. Other message codes are ignored.
	 */
	Handler mHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.MOLDATA_NMR_EVENT:
				Bundle b = msg.getData();
				
				String detailMsds = b
						.getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL");
				System.out.println(detailMsds);
				
				// Each reply reassigns nmrLists to the newly parsed list and passes that list to
				// the adapter.
				nmrLists = JSONArray.parseArray(detailMsds, DetailNmr.class);
				nmrAdapter.setDetailNmrList(nmrLists);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mol_data_detail_nmr);
		mContext = this;
		molDetail = (MolDetailModel) getIntent().getSerializableExtra(
				"molDetail");
		initLayout();
		initClickListener();
		
		// The adapter has to exist before initLayoutValue sends the request, because the handler
		// calls nmrAdapter.setDetailNmrList.
		nmrLists=new ArrayList<DetailNmr>();
		nmrAdapter=new NmrListAdapter(MolDataDetailNmrActivity.this);
		nmrDetailListView.setAdapter(nmrAdapter);
		initLayoutValue();
	}

	// 初始赋值
	public void initLayoutValue() {
		if (molDetail != null) {
			
			// Sent only when a model came with the intent; otherwise the list stays empty. The
			// reply arrives on mHandler as MOLDATA_NMR_EVENT.
			ProtocolUtils.getMolDataDetail(MolDataDetailNmrActivity.this,
					mHandler, molDetail.getMol_id(), "hnmr", 1, 800, 600);
		}
	}

	public void initClickListener() {

		mBackBtn.setOnClickListener(this);

		// 刷新按钮
		mButton_Refresh.setOnClickListener(this);

	}

	public void initLayout() {
		// The NMR layout reuses the mol_detail_msds_ ids for back and refresh, and onClick matches
		// on those same ids.
		mBackBtn = (Button) findViewById(R.id.mol_detail_msds_back);
		mButton_Refresh = (Button) findViewById(R.id.mol_detail_msds_pb_refresh);
		nmrDetailListView = (ScrollListView) findViewById(R.id.nmr_detail_listView);

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// 返回
		case R.id.mol_detail_msds_back:
			finish();
			break;
		// Refresh repeats the "hnmr" request with the same arguments, and the reply goes through
		// mHandler again.
		case R.id.mol_detail_msds_pb_refresh:
			if (molDetail != null) {

				ProtocolUtils.getMolDataDetail(MolDataDetailNmrActivity.this,
						mHandler, molDetail.getMol_id(), "hnmr", 1, 800, 600);

			}

			break;

		default:
			break;
		}

	}
}
