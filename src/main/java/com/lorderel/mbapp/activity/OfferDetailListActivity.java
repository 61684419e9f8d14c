/*
 * Shows one inquiry's header and the supplier offers made on it, with one offer kept per store.
 * onCreate reads the inquiry id from the launching Intent, builds the views and adapter, and then
 * asks ProtocolUtils for both the inquiry detail and the offer list, passing mHandler. mHandler
 * takes the two reply events: inquiry JSON goes to initLayoutValue, which fills the header, and
 * offer JSON goes to filterOffer, which trims, sorts and hands the list to the adapter. The
 * refresh button repeats the same two requests.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.OfferDetailListAdapter;
import com.lorderel.mbapp.bean.InquriyModel;
import com.lorderel.mbapp.bean.OfferDetailModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.OfferComparator;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OfferDetailListActivity extends Activity implements
		View.OnClickListener {
	private ListView offerDetailListView;
	private Button mButton_Refresh;
	Handler mHandler;
	private Context mContext;
	private List<OfferDetailModel> offerDetailLists;
	private OfferDetailListAdapter offerDetailAdapter;
	private String list_filter;
	private String filter;
	private OfferDetailModel offerDetail;
	InquriyModel inquiryModel;
	private String offerDetaillist;
	private ImageView msgIcon;
	private String inquiry_id;
	private TextView textTitle;
	private TextView textProductNum;
	private TextView textProductPurity;
	private TextView expireTitle;
	private TextView textOfferNum;
	private Button mBackBtn;
	private int status;
	private String type;
	private String expireStr;
	private String offerNumStr;

	private OfferComparator offerComparator;
	private final String mPageName = "OfferDetailListActivity";

	public OfferDetailListActivity() {
		// The Handler is built in the constructor with no Looper argument, so it binds to the
		// Looper of the thread that constructs the activity. Both cases depend on the views,
		// adapter and format strings that onCreate sets up before it sends any request.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MbAppConfig.GETOFFERDETAIL_EVENT:
					String offerDetailStr = msg.getData().getString(
							"com.lorderel.mbapp.intent.extra.LIST_OFFERDETAIL");
					System.out.println(offerDetailStr);
					List<OfferDetailModel> offerDetailList = JSONArray
							.parseArray(offerDetailStr,
									OfferDetailModel.class);
					// A null or empty parse result leaves the adapter's current list untouched.
					if (offerDetailList != null && offerDetailList.size() > 0) {
						// 过滤
						filterOffer(offerDetailList);
					}
					break;

				case MbAppConfig.GETINQUIRYDETAIL_EVENT:
					String inquiryDetailStr = msg.getData().getString(
							"com.lorderel.mbapp.intent.extra.ITEM_INQUIRYDETAIL");
					System.out.println(inquiryDetailStr);
					inquiryModel = JSON.parseObject(inquiryDetailStr,
							InquriyModel.class);
					// initLayoutValue needs inquiryModel, so it runs only after this parse.
					initLayoutValue();
					break;
				}
			}
		};
	}

	// 过滤有相同供货商的offer，保留最新的
	public void filterOffer(List<OfferDetailModel> offerList) {
		List<OfferDetailModel> newOfferDetailList = new ArrayList<OfferDetailModel>();
		if (offerList != null && offerList.size() > 0) {

			for (int i = 0; i < offerList.size(); i++) {
				// Set when a kept offer from the same store has a later add_time than offer i, so
				// offer i is dropped.
				boolean newerKept = false;
				for (OfferDetailModel kept : newOfferDetailList) {
					if (offerList.get(i).getStore_id().equals(kept.getStore_id())
							&& offerList.get(i).getAdd_time()
									.compareTo(kept.getAdd_time()) < 0) {
						newerKept = true;
					}
				}
				if (newerKept) {
					continue;
				}
				// Any older kept offer from the same store is replaced by offer i.
				OfferDetailModel currentOfferDetail = getOfferDetail(
						newOfferDetailList, offerList.get(i));

				if (newOfferDetailList != null
						&& newOfferDetailList.size() > 0
						&& currentOfferDetail != null) {
					newOfferDetailList.remove(currentOfferDetail);

				}
				newOfferDetailList.add(offerList.get(i));

			}
			offerDetailLists = newOfferDetailList;
			// offerDetailLists and newOfferDetailList are the same object, so the adapter receives
			// the sorted order.
			Collections.sort(offerDetailLists, offerComparator);
			offerDetailAdapter.setOfferDetailList(newOfferDetailList);
		}
	}

	// 获取newOfferDetail和offerDetail在同一个商店，并且在newOfferDetail时间之前发布的offerDetail。
	public OfferDetailModel getOfferDetail(
			List<OfferDetailModel> newOfferDetailList,
			OfferDetailModel newOfferDetail) {
		if (newOfferDetailList != null && newOfferDetailList.size() > 0) {

			String newStore_id = newOfferDetail.getStore_id();
			String newAdd_time = newOfferDetail.getAdd_time();

			for (int i = 0; i < newOfferDetailList.size(); i++) {

				OfferDetailModel offerDetail = newOfferDetailList.get(i);
				String store_id = offerDetail.getStore_id();
				String add_time = offerDetail.getAdd_time();

				if (newStore_id.equals(store_id)) {
					if (newAdd_time.compareTo(add_time) > 0) {
						return offerDetail;
					}
				}
			}
		}
		return null;

	}

	public void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mButton_Refresh.setOnClickListener(this);
	}

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.activity_back);
		mButton_Refresh = (Button) findViewById(R.id.refresh_btn);
		offerDetailListView = (ListView) findViewById(R.id.offerDetailListView);
		msgIcon = (ImageView) findViewById(R.id.iv_icon);
		textTitle = (TextView) findViewById(R.id.tv_productTitle);
		textProductNum = (TextView) findViewById(R.id.tv_productNum);
		textProductPurity = (TextView) findViewById(R.id.tv_productPurity);
		expireTitle = (TextView) findViewById(R.id.tv_expire);
		textOfferNum = (TextView) findViewById(R.id.tv_offerNum);
	}

	/**
	 * Fills the header from inquiryModel. It must run after onCreate has set options, expireStr,
	 * offerNumStr and the adapter.
	 */
	public void initLayoutValue() {
		if (inquiryModel != null) {

			// Long.parseLong throws NumberFormatException on a missing or non-numeric expire time.
			int expireTime = DateUtil.getDateExpire(Long.parseLong(inquiryModel
					.getExpire_time()));

			textTitle.setText(StringUtils.retvalProductName(
					inquiryModel.getProduct_name(), inquiryModel.getCas_no()));
			textProductNum.setText(inquiryModel.getQuantity());
			String purity = inquiryModel.getPurity();
			// The literal text "null" is treated like a missing purity. The percent sign is
			// stripped, so "98%" shows as "98".
			if (purity == null || "null".equals(purity)) {
				purity = "";
			}
			textProductPurity.setText(purity.replace("%", ""));

			textOfferNum.setText(String.format(offerNumStr,
					Integer.valueOf(inquiryModel.getIs_offer())));

			// A positive expireTime is shown as is, and 0 is shown as 1. A negative value shows
			// the expired message instead.
			if (expireTime > 0) {
				expireTitle.setText(String.format(expireStr, expireTime));
			} else {
				if (expireTime == 0) {
					expireTitle.setText(String.format(expireStr, 1));
				} else {
					expireTitle.setText(R.string.inquiry_expired);
				}
			}
			ImageLoader.getInstance().displayImage(inquiryModel.getUrl(),
					msgIcon, options, animateFirstListener);
			offerDetailAdapter.setInquiryModel(inquiryModel);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.refresh_btn:
			// Re-requests the inquiry detail and the offer list; their replies refresh the header
			// and the list through mHandler.
			ProtocolUtils.getInquiryDetail(this, mHandler, inquiry_id);
			ProtocolUtils.getOfferDetailList(this, mHandler, inquiry_id);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offerdetail_list);
		mContext = this;

		Intent intent = getIntent();
		inquiry_id = intent.getStringExtra("inquiry_id");
		System.out.println("inquiry_id==" + inquiry_id);
		status = intent.getIntExtra("status", 0);
		type = intent.getStringExtra("type");
		offerComparator = new OfferComparator();
		expireStr = mContext.getString(R.string.expire_status);
		offerNumStr = mContext.getString(R.string.offer_num);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

		// initLayout must run before initClickListener, which sets listeners on the buttons it
		// finds.
		initLayout();
		initClickListener();

		offerDetailLists = new ArrayList<OfferDetailModel>();
		// The adapter must exist before the requests go out, because both handler cases write into
		// it.
		offerDetailAdapter = new OfferDetailListAdapter(this, type);
		offerDetailListView.setAdapter(offerDetailAdapter);

		ProtocolUtils.getInquiryDetail(this, mHandler, inquiry_id);
		ProtocolUtils.getOfferDetailList(this, mHandler, inquiry_id);
	}

	/**
	 * Fades an image in for 500 ms the first time its URI finishes loading. The URI list is
	 * static, so an image already shown by any instance appears without the fade. The list is
	 * synchronized so that concurrent callbacks cannot corrupt it.
	 */
	static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
