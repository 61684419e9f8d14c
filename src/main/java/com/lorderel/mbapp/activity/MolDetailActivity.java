/*
 * Loads a molecule named by the "molId" extra, then fills its labels and enables the data-page
 * buttons when the reply reaches mHandler. Every request is given mHandler and answers with an
 * event code: the detail reply parses JSON into molDetail, while the collect check, add and cancel
 * replies set the collected flag and the button text. onClick reads that flag to choose between
 * cancel and add, and openData does nothing until molDetail has arrived. initLayout runs before
 * the first request, so the views exist when the reply is handled.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.MolDetailModel;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;

/**
 * 化学品详情：由 "molId" 指定的分子（搜索结果、收藏列表、上下游反应、询价单打开）。显示名称、CAS、分子式、
 * 供应商数，可收藏/取消收藏（需登录），并进入六个数据页（物化性质、合成路线、上下游、安全信息、MSDS、核磁），
 * 各数据页得到同一个 "molDetail"。
 */
public class MolDetailActivity extends Activity implements OnClickListener {

	private Context mContext;
	private String molId;
	private MolDetailModel molDetail;
	private boolean collected;

	private Button mBackBtn, mCollectBtn;
	private TextView mTViewTitle, mTViewCas, mTViewFormula, mTViewWeight, mTViewShopNum;
	private Button mPcBtn, mRouteBtn, mUpdownBtn, mSecurityBtn, mMsdsBtn, mNmrBtn;

	/**
	 * Created with the activity on the main thread, so replies are handled there and may update
	 * views directly.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.GETMOLDETAIL_EVENT: // 化学品详情
				// The reply carries the detail as a JSON string in the message bundle under this
				// key.
				molDetail = JSON.parseObject(msg.getData().getString("com.lorderel.mbapp.intent.extra.ITEM_MOLDETAIL"),
						MolDetailModel.class);
				initLayoutValue();
				break;
			// A check that finds the molecule collected and a successful add both lead to the same
			// state.
			case MbAppConfig.COLLECT_CHECK_EVENT: // 已收藏
				setCollected(true);
				break;
			case MbAppConfig.COLLECT_ADD_EVENT: // 收藏成功
				setCollected(true);
				break;
			case MbAppConfig.COLLECT_CANCLE_EVENT: // 取消收藏成功
				setCollected(false);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mol_detail_layout);
		mContext = this;
		// Null if the extra is missing; the value is passed unchanged to every request.
		molId = getIntent().getStringExtra("molId");
		initLayout();
		ProtocolUtils.getMolDetail(this, mHandler, molId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录后回到本页时重新查询收藏状态
		if ("1".equals(PreferencesUtils.getLogin(mContext))) {
			// Runs on every resume, including the first after onCreate, so a login made on another
			// screen is picked up; when not logged in, no check is sent.
			ProtocolUtils.checkCollect(this, mHandler, molId);
		}
	}

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.mol_detail_button_back);
		mCollectBtn = (Button) findViewById(R.id.mol_detail_button_collect);
		mTViewTitle = (TextView) findViewById(R.id.mol_detail_title);
		mTViewCas = (TextView) findViewById(R.id.mol_detail_cas);
		mTViewFormula = (TextView) findViewById(R.id.mol_detail_formula);
		mTViewWeight = (TextView) findViewById(R.id.mol_detail_weight);
		mTViewShopNum = (TextView) findViewById(R.id.mol_detail_shop_num);
		mPcBtn = (Button) findViewById(R.id.mol_detail_button_pc);
		mRouteBtn = (Button) findViewById(R.id.mol_detail_button_route);
		mUpdownBtn = (Button) findViewById(R.id.mol_detail_button_updown);
		mSecurityBtn = (Button) findViewById(R.id.mol_detail_button_security);
		mMsdsBtn = (Button) findViewById(R.id.mol_detail_button_msds);
		mNmrBtn = (Button) findViewById(R.id.mol_detail_button_nmr);
		// One listener serves all eight buttons; onClick tells them apart by view id.
		for (View v : new View[] {mBackBtn, mCollectBtn, mPcBtn, mRouteBtn, mUpdownBtn, mSecurityBtn, mMsdsBtn, mNmrBtn}) {
			v.setOnClickListener(this);
		}
	}

	public void initLayoutValue() {
		// Nothing is shown if parsing gave no object.
		if (molDetail == null) {
			return;
		}
		mTViewTitle.setText(StringUtils.retvalProductName(molDetail.getName_cn(), molDetail.getMol_name()));
		mTViewCas.setText(molDetail.getCas_no());
		mTViewFormula.setText(molDetail.getFormula());
		mTViewWeight.setText(molDetail.getMol_weight());
		// The format string takes the shop count as its argument.
		mTViewShopNum.setText(getString(R.string.mol_detail_shop_num, molDetail.getShop_num()));
		// 只有标记为 "1" 的数据页可进入
		mPcBtn.setEnabled("1".equals(molDetail.getIs_properties()));
		// Any other value, null included, disables the button, because "1".equals never throws on
		// null.
		mRouteBtn.setEnabled("1".equals(molDetail.getIs_synthesis()));
		mUpdownBtn.setEnabled("1".equals(molDetail.getIs_precursor()));
		mSecurityBtn.setEnabled("1".equals(molDetail.getIs_safetyinfo()));
		mMsdsBtn.setEnabled("1".equals(molDetail.getIs_msds()));
		mNmrBtn.setEnabled("1".equals(molDetail.getIs_hnmr()));
	}

	void setCollected(boolean value) {
		// onClick reads this flag to decide between cancel and add.
		collected = value;
		mCollectBtn.setText(value ? R.string.mol_detail_collected : R.string.mol_detail_collect);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mol_detail_button_back:
			finish();
			break;
		case R.id.mol_detail_button_collect:
			// A logged-out tap opens login; on return, onResume checks the collect state again.
			if (!"1".equals(PreferencesUtils.getLogin(mContext))) { // 未登录,跳转到登录界面
				startActivity(new Intent(mContext, LoginActivity.class));
			} else if (collected) {
				// The request leaves the flag as it is; the flag changes only when the add or
				// cancel reply reaches the handler.
				ProtocolUtils.cancleCollect(this, mHandler, molId);
			} else {
				ProtocolUtils.addCollect(this, mHandler, molId);
			}
			break;
		case R.id.mol_detail_button_pc:
			openData(MolDataDetailPcActivity.class);
			break;
		case R.id.mol_detail_button_route:
			openData(MolDataDetailRouteActivity.class);
			break;
		case R.id.mol_detail_button_updown:
			openData(MolDataDetailUpdownActivity.class);
			break;
		case R.id.mol_detail_button_security:
			openData(MolDataDetailSecurityActivity.class);
			break;
		case R.id.mol_detail_button_msds:
			openData(MolDataDetailMsdsActivity.class);
			break;
		case R.id.mol_detail_button_nmr:
			openData(MolDataDetailNmrActivity.class);
			break;
		default:
			break;
		}
	}

	private void openData(Class<?> page) {
		// Taps before the detail reply, or after a parse that gave null, do nothing. All six pages
		// receive the same serialized model under "molDetail".
		if (molDetail != null) {
			Intent intent = new Intent(mContext, page);
			Bundle bundle = new Bundle();
			bundle.putSerializable("molDetail", molDetail);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
