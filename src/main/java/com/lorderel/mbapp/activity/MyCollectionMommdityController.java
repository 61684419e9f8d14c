/*
 * Shows the user's collected commodities as a list grouped and sorted by the pinyin first letter
 * of each name, with a side letter bar for jumping and an edit mode for choosing items to delete.
 * The constructor inflates and binds the layout, creates the handler, and then calls initViews and
 * setListener in that order, because the listeners use the adapter that initViews creates.
 * ProtocolUtils requests report back through mHandler, and handleMessage handles three events:
 * list loaded, delete result and selection changed. collectLists and the adapter's isSelected map
 * (row index to flag) and listStr (selected product ids) are shared state that must stay aligned
 * by index.
 */
package com.lorderel.mbapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.CollectCommoditySortAdapter;
import com.lorderel.mbapp.bean.CollectCommodityModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CharacterParser;
import com.lorderel.mbapp.utils.CollectCommodityPinyinComparator;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.SideBar;
import com.lorderel.mbapp.view.SideBar.OnTouchingLetterChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCollectionMommdityController extends
		BaseMyCollectionController<CollectCommodityModel> implements
		Handler.Callback {

	@Bind(R.id.mCommdity)
	ListView collectListView;
	@Bind(R.id.sidrbar)
	SideBar sideBar;
	@Bind(R.id.dialog)
	TextView dialog;
	@Bind(R.id.cbAllItem)
	CheckBox cbAllItem;
	@Bind(R.id.delete_cb_lin)
	LinearLayout mCBLinearLayout;
	@Bind(R.id.delete_lin)
	LinearLayout mDeleteLinearLayout;
	@Bind(R.id.deleteBtn)
	Button mDeleteBtn;
	String mDeleteStr;
	MyCollectionActivity mContext;

	CollectCommoditySortAdapter mAapter;
	Handler mHandler;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private CollectCommodityPinyinComparator pinyinComparator;

	List<CollectCommodityModel> collectLists;

	private View mView;
	private boolean mIsInitData;

	public MyCollectionMommdityController(Context context) {
		mContext = (MyCollectionActivity) context;
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.view_my_collect_commodity, null);
		ButterKnife.bind(this, mView);
		mHandler = new Handler(this);
		initViews();
		setListener();
	}

	/**
	 * Keeps every row whose isSelected flag is false, reading flags by index against collectLists.
	 * For example, flags {0:false, 1:true, 2:false} keep items 0 and 2, which is the list left
	 * after a delete succeeds.
	 */
	@Override
	public List<CollectCommodityModel> deleteData() {
		List<CollectCommodityModel> mDatas = new ArrayList<CollectCommodityModel>();

		for (int i = 0; i < mAapter.isSelected.size(); i++) {

			boolean isSelect = false;

			isSelect = mAapter.isSelected.get(i).booleanValue();

			if (!isSelect) {

				mDatas.add(collectLists.get(i));
			}

		}

		return mDatas;

	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param datas
	 * @return
	 */
	@Override
	public List<CollectCommodityModel> filledData(
			List<CollectCommodityModel> datas) {
		// Builds a new list in the same order but sets sortLetters on the original model objects.
		// Sorting is left to the caller.
		List<CollectCommodityModel> mSortList = new ArrayList<CollectCommodityModel>();

		for (int i = 0; i < datas.size(); i++) {
			CollectCommodityModel collectCommodityModel = datas.get(i);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(StringUtils
					.retvalProductName(collectCommodityModel.getName(), null))
					.substring(0, 1);
			// 正则表达式，判断首字母是否是英文字母
			String sortString = pinyin.toUpperCase();
			// A name whose pinyin starts with "s" gets "S". Any first character outside A–Z, such
			// as "3", is grouped under "#", which the comparator and side bar use as the catch-all
			// section.
			if (sortString.matches("[A-Z]")) {
				collectCommodityModel.setSortLetters(sortString.toUpperCase());
			} else {
				collectCommodityModel.setSortLetters("#");
			}

			mSortList.add(collectCommodityModel);
		}
		return mSortList;

	}

	@Override
	public View getContentView() {
		return mView;
	}

	@Override
	public boolean getEnableEidt() {
		return mAapter.mEdit;
	}

	/**
	 * Always returns false after handling the message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MbAppConfig.GET_COMMODITIES_LIST_EVENT: {
			// Marks the data as loaded so initData stops requesting it again. This runs even when
			// the response is empty.
			mIsInitData = true;
			String mMomList = msg
					.getData()
					.getString("com.lorderel.mbapp.intent.extra.MOMMODITIES_LIST");
			System.out.println(mMomList);
			List<CollectCommodityModel> datas = JSONArray.parseArray(mMomList,
					CollectCommodityModel.class);

			// A null or empty parse result takes the else branch: the list, side bar and letter
			// overlay are hidden, the empty view is shown, and edit mode is turned off.
			if (null != datas && datas.size() > 0) {
				collectLists = filledData(datas);
				// 根据a-z进行排序源数据
				Collections.sort(collectLists, pinyinComparator);
				mAapter.updateListView(collectLists);

				mContext.btn_edit.setVisibility(View.VISIBLE);
				mContext.btn_cancle.setVisibility(View.GONE);
				mResultNULL.setVisibility(View.GONE);

			} else {

				collectListView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
				dialog.setVisibility(View.GONE);
				mContext.btn_edit.setVisibility(View.GONE);
				mContext.btn_cancle.setVisibility(View.GONE);
				mResultNULL.setVisibility(View.VISIBLE);

				setEnableEdit(false);
			}

		}
			break;
		case MbAppConfig.DELETE_COLLECT_EVENT: {
			String str = msg.getData().getString(
					"com.lorderel.mbapp.intent.extra.DELETE_COLLECT");

			// Nothing changes unless the server result string is exactly "true".
			if ("true".equals(str)) {
				// Must run before the selection is reset below, because deleteData reads the
				// adapter's current isSelected flags to decide which items survive.
				collectLists = deleteData();
				mAapter.listStr.clear();
				mAapter.updateListView(collectLists);
				cbAllItem.setChecked(false);
				mDeleteLinearLayout.setVisibility(View.GONE);
				// Once the delete finishes, edit mode ends either way. If no items remain, the
				// checkbox bar and list views are also hidden and the empty view appears.
				if (null != collectLists && collectLists.size() >= 1) {
					mContext.btn_edit.setVisibility(View.VISIBLE);
					mContext.btn_cancle.setVisibility(View.GONE);
					mResultNULL.setVisibility(View.GONE);
					setEnableEdit(false);
				} else {
					mCBLinearLayout.setVisibility(View.GONE);
					mResultNULL.setVisibility(View.VISIBLE);
					collectListView.setVisibility(View.GONE);
					sideBar.setVisibility(View.GONE);
					dialog.setVisibility(View.GONE);
					mContext.btn_cancle.setVisibility(View.GONE);
					mContext.btn_edit.setVisibility(View.GONE);
					setEnableEdit(false);
				}
			}
		}
			break;

		case MbAppConfig.SELECT_COLLECT_EVENT: {
			// Keeps the select-all box in step with per-row selection. For example, with 5 of 5
			// selected it is checked, and with 3 of 5 it is unchecked. Because setChecked does not
			// trigger the click listener, this only redraws rows and does not change the
			// selection.
			if (mAapter.listStr.size() == collectLists.size()) {
				cbAllItem.setChecked(true);
			} else if (mAapter.listStr.size() < collectLists.size()) {
				cbAllItem.setChecked(false);
			}

			if (mAapter.listStr.size() > 0) {
				mDeleteLinearLayout.setVisibility(View.VISIBLE);

				// mDeleteStr is a format string that receives the selected count, so 3 selected
				// rows put 3 into the button text.
				mDeleteBtn.setText(String.format(mDeleteStr,
						mAapter.listStr.size()));

			} else {
				mDeleteLinearLayout.setVisibility(View.GONE);
			}
		}
			break;
		default:
			break;
		}
		return false;

	}

	@Override
	public void initData() {
		// Requests the list only until one response has arrived. Edit mode is turned off before
		// the request goes out.
		if (!mIsInitData) {
			setEnableEdit(false);
			ProtocolUtils.getCollectCommoditiesList(mContext, mHandler);
		}
	}

	@Override
	public void initViews() {

		mDeleteStr = mContext.getString(R.string.delete_commodity_num);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new CollectCommodityPinyinComparator();

		// The side bar shows the touched letter in the dialog text view.
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = mAapter.getPositionForSection(s.charAt(0));
				// getPositionForSection returns -1 when no item has that letter, and the list is
				// then left where it is.
				if (position != -1) {
					collectListView.setSelection(position);
				}
			}
		});
		// Starts as an empty list so size checks in handlers work before any data arrives.
		collectLists = new ArrayList<CollectCommodityModel>(); // 初始化为空

		mAapter = new CollectCommoditySortAdapter(mContext, mHandler);
		// 收藏商品
		collectListView.setAdapter(mAapter);

	}

	@Override
	public boolean isNull() {
		return mAapter.getCount() == 0;
	}

	@Override
	public void setEnableEdit(boolean enable) {

		// Every toggle clears the current selection, resets the adapter's per-row flags through
		// init(), and redraws the rows.
		mAapter.mEdit = enable;
		cbAllItem.setChecked(false);
		mAapter.listStr.clear();
		mAapter.init();
		mAapter.notifyDataSetChanged();

		// The checkbox bar appears only in edit mode and only when there is at least one item.
		if (enable) {

			if (null != collectLists && collectLists.size() >= 1) {
				mCBLinearLayout.setVisibility(View.VISIBLE);
			} else {
				mCBLinearLayout.setVisibility(View.GONE);
			}

		} else {
			mCBLinearLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void setListener() {

		// ListView跳转
		collectListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the product detail screen for the tapped item, passing its product_id.
				CollectCommodityModel mMd = (CollectCommodityModel) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(mContext,
						ComProductDetailActivity.class);
				intent.putExtra("product_id", mMd.getProduct_id());
				mContext.startActivity(intent);
			}
		});

		mResultNULL.findViewById(R.id.btnTogo).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button in the empty view sends the user to the index screen through
						// the activity's static listener and then closes this activity.
						MyCollectionActivity.listener.goIndexView();
						mContext.finish();
					}
				});
		mDeleteBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();

			}
		});

		cbAllItem.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			// Fires on every checked change, including programmatic setChecked calls, and only
			// redraws rows.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				mAapter.notifyDataSetChanged();
			}
		});

		cbAllItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// By the time this runs the box already holds its new state. Unchecking clears
				// every row flag and the id list. Checking rebuilds listStr with every product id
				// as a string, so its size equals collectLists.size().
				if (!((CheckBox) v).isChecked()) {
					for (int i = 0; i < collectLists.size(); i++) {
						mAapter.isSelected.put(i, false);
					}
					mAapter.listStr.clear();
					mDeleteBtn.setText(String.format(mDeleteStr, 0));
					mDeleteLinearLayout.setVisibility(View.GONE);
				} else {

					mAapter.listStr.clear();
					for (int i = 0; i < collectLists.size(); i++) {
						mAapter.isSelected.put(i, true);
						mAapter.listStr.add(""
								+ collectLists.get(i).getProduct_id());
					}

					if (mAapter.listStr.size() > 0) {
						mDeleteLinearLayout.setVisibility(View.VISIBLE);

						mDeleteBtn.setText(String.format(mDeleteStr,
								collectLists.size()));

					} else {
						mDeleteLinearLayout.setVisibility(View.GONE);
					}
				}

			}
		});

	}

	@Override
	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.dialog_dele_collect_commodity_title);
		builder.setMessage(R.string.dialog_dele_collect_commodity_message);
		builder.setPositiveButton(R.string.btnSure,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// A delete request is sent only if at least one item is selected. Its
						// result comes back as DELETE_COLLECT_EVENT.
						if (mAapter.listStr.size() > 0) {

							ProtocolUtils.DeleteCommodityCollection(mContext,
									mHandler, mAapter.listStr);
						}
						dialog.dismiss();

					}

				});
		builder.setNegativeButton(R.string.btnCancle,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		builder.create().show();

	}

}
