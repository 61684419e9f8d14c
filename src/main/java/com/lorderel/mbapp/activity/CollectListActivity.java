/*
 * Shows the user's collected items as a list sorted by a leading letter, with a letter sidebar for
 * jumping and an edit mode for selecting and deleting several items at once. Loading and deleting
 * go through ProtocolUtils calls that are given mHandler, and the handler's cases then switch the
 * list, empty text, sidebar, edit/cancel buttons and delete bar on or off. Selection state lives
 * in the adapter's isSelected map, keyed by row position, and its listStr list of ids as strings;
 * both this activity and the adapter change them. onCreate must find the views before it wires
 * listeners or starts a load. A broadcast with the collect action reloads the list.
 */
package com.lorderel.mbapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.CollectListAdapter;
import com.lorderel.mbapp.adapter.CollectSortAdapter;
import com.lorderel.mbapp.bean.CollectModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CharacterParser;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PinyinComparator;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.view.SideBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class CollectListActivity extends Activity implements OnClickListener {

	ListView collectListView;
	TextView dialog;
	SideBar sideBar;

	public CheckBox cbAllItem;
	Button mCancleBtn;

	Button mDeleteBtn;

	CollectSortAdapter adapter;
	private CollectListAdapter collectAdapter;

	private String collectlist;
	private CollectModel collect;

	private CharacterParser characterParser;
	/**
	 * Rows currently shown, in sorted order; deleteData and the select-all handler assume position
	 * i here matches key i in adapter.isSelected.
	 */
	List<CollectModel> collectLists;
	private String filter;
	PinyinComparator pinyinComparator;
	private String list_filter;

	Button mEditBtn;

	TextView mResultNULL;

	Context mContext;

	private final String mPageName = "CollectListActivity";

	private Button mBackBtn;

	LinearLayout mCBLinearLayout;
	LinearLayout mDeleteLinearLayout;

	/**
	 * Format string from R.string.delete, filled with a selected-row count by String.format.
	 */
	String mDeleteStr;

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity, which lets its cases touch views directly.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// collect list loaded
			case MbAppConfig.GETCOLLECT_EVENT:
				// The list arrives as a JSON array string; parseArray maps each element to a
				// CollectModel, and a null or empty result leads to the empty-state branch.
				Bundle localBundle = msg.getData();
				String str2 = localBundle
						.getString("com.lorderel.mbapp.intent.extra.LIST_COLLECT");
				System.out.println(str2);
				List collectList = JSONArray.parseArray(str2,
						CollectModel.class);
				if ((collectList != null) && (collectList.size() > 0)) {

					// filledData gives each item its sort letter; the sorted result is both kept
					// in collectLists and handed to the adapter.
					collectLists = filledData(collectList);
					Collections.sort(collectLists, pinyinComparator);
					adapter.updateListView(collectLists);
					mEditBtn.setVisibility(View.VISIBLE);
					mCancleBtn.setVisibility(View.GONE);
					mResultNULL.setVisibility(View.GONE);
					collectListView.setVisibility(View.VISIBLE);
					sideBar.setVisibility(View.VISIBLE);
				} else {
					mResultNULL.setVisibility(View.VISIBLE);
					collectListView.setVisibility(View.GONE);
					sideBar.setVisibility(View.GONE);
					dialog.setVisibility(View.GONE);
					mEditBtn.setVisibility(View.GONE);
					mCancleBtn.setVisibility(View.GONE);
				}
				break;
			// delete result
			case MbAppConfig.DELETE_COLLECT_EVENT:

				String result = msg.getData().getString(
						"com.lorderel.mbapp.intent.extra.DELETE_COLLECT");
				// Only the exact string "true" counts as success; any other value leaves the list
				// and selection as they were.
				if (Boolean.TRUE.toString().equals(result)) {
					// Keeps only unselected rows, then clears listStr so the delete count starts
					// again from zero.
					collectLists = deleteData();

					adapter.listStr.clear();

					adapter.updateListView(collectLists);
					cbAllItem.setChecked(false);
					mDeleteLinearLayout.setVisibility(View.GONE);
					// deleteData always returns a new list, so this checks only whether anything
					// remains; if not, the whole edit UI is hidden as well.
					if (collectLists != null && collectLists.size() < 1) {

						mCBLinearLayout.setVisibility(View.GONE);
						mResultNULL.setVisibility(View.VISIBLE);
						collectListView.setVisibility(View.GONE);
						sideBar.setVisibility(View.GONE);
						dialog.setVisibility(View.GONE);
						mCancleBtn.setVisibility(View.GONE);
						mEditBtn.setVisibility(View.GONE);
					} else {
						mEditBtn.setVisibility(View.VISIBLE);
						mCancleBtn.setVisibility(View.GONE);
					}
				}
				break;
			// selection changed in the adapter
			case MbAppConfig.SELECT_COLLECT_EVENT:
				// Keeps select-all in step with the rows, e.g. 3 of 3 selected checks it and 2 of
				// 3 unchecks it; setChecked fires only the checked-change listener, not the click
				// listener, so selection is not rewritten here.
				if (adapter.listStr.size() == collectLists.size()) {
					cbAllItem.setChecked(true);
				} else if (adapter.listStr.size() < collectLists.size()) {
					cbAllItem.setChecked(false);
				}
				if (adapter.listStr.size() > 0) {
					mDeleteLinearLayout.setVisibility(View.VISIBLE);
					// E.g. two selected rows put a count of 2 into the delete label.
					mDeleteBtn.setText(String.format(mDeleteStr, adapter.listStr
							.size()));
				} else {
					mDeleteLinearLayout.setVisibility(View.GONE);
				}
				break;
			}

		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mReceiver);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	/**
	 * Walks isSelected for keys 0 to size-1 and keeps each row whose flag is false; e.g. flags
	 * {0:false, 1:true, 2:false} keep rows 0 and 2.
	 */
	final List<CollectModel> deleteData() {
		ArrayList localArrayList = new ArrayList();
		for (int i = 0; i < adapter.isSelected.size(); i++) {
			if (!adapter.isSelected.get(Integer.valueOf(i))
					.booleanValue()) {
				localArrayList.add(collectLists.get(i));
			}
		}
		return localArrayList;
	}

	/**
	 * For each item, picks a display name from name_cn and mol_name, converts it with getSelling,
	 * and upper-cases the first character; a letter A to Z becomes the sort letter, anything else
	 * becomes "#". The loop ends through the return once i reaches the list size.
	 */
	final List<CollectModel> filledData(List<CollectModel> paramList) {
		ArrayList localArrayList = new ArrayList();
		for (int i = 0;; i++) {
			if (i >= paramList.size()) {
				return localArrayList;
			}
			CollectModel localCollectModel = paramList.get(i);
			String str = this.characterParser.getSelling(
					StringUtils.retvalProductName(localCollectModel
							.getName_cn(), localCollectModel.getMol_name()))
					.substring(0, 1).toUpperCase();
			if (str.matches("[A-Z]")) {
				localCollectModel.setSortLetters(str.toUpperCase());
			} else {
				localCollectModel.setSortLetters("#");
			}
			localArrayList.add(localCollectModel);
		}
	}

	private void initViews() {

		this.characterParser = CharacterParser.getInstance();
		this.pinyinComparator = new PinyinComparator();
		this.sideBar = ((SideBar) findViewById(R.id.sidrbar));
		this.dialog = ((TextView) findViewById(R.id.dialog));
		this.sideBar.setTextView(this.dialog);
		this.sideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					// The adapter returns -1 when no row starts with that letter, and the list
					// then stays where it is.
					public void onTouchingLetterChanged(String s) {
						int position = adapter
								.getPositionForSection(s.charAt(0));
						if (position != -1)
							collectListView.setSelection(position);
					}
				});

		this.collectListView = ((ListView) findViewById(R.id.country_lvcountry));
		// Starts empty so the handler and listeners have a list to measure before the first load
		// returns.
		this.collectLists = new ArrayList();

		this.adapter = new CollectSortAdapter(CollectListActivity.this,
				mHandler);
		this.collectListView.setAdapter(this.adapter);

	}

	/**
	 * Asks for confirmation; only the positive button, and only with at least one id selected,
	 * sends the delete request with mHandler, so its outcome reaches the handler's delete case.
	 */
	private void showDialog() {
		AlertDialog.Builder localAlertDialog = new AlertDialog.Builder(
				this.mContext);
		localAlertDialog.setTitle(R.string.warm);
		localAlertDialog.setMessage(R.string.delete_ack);
		localAlertDialog.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialogInterface,
							int i) {
						if (adapter.listStr.size() > 0) {
							ProtocolUtils.deleteCollect(
									CollectListActivity.this, mHandler,
									adapter.listStr);
						}
						dialogInterface.dismiss();
					}
				});
		localAlertDialog.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialogInterface,
							int i) {
						dialogInterface.dismiss();
					}
				});
		localAlertDialog.create().show();
	}

	public void initClickListener() {

		mBackBtn.setOnClickListener(this);
		mEditBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);

		mDeleteBtn.setOnClickListener(this);

		collectListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's model comes from the adapter via getItemAtPosition, and its mol id is
				// passed as the "molId" extra.
				CollectModel localCollectModel = (CollectModel) parent
						.getItemAtPosition(position);
				Intent localIntent = new Intent(mContext,
						MolDetailActivity.class);
				localIntent.putExtra("molId",
						localCollectModel.getMol_id());
				startActivity(localIntent);
			}
		});
		// Any change to the box, including setChecked calls from the handler and edit buttons,
		// redraws the rows so their checkboxes follow.
		cbAllItem.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				adapter.notifyDataSetChanged();
			}
		});
		cbAllItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// The box has already toggled when onClick runs, so isChecked is the new state.
				CheckBox localCheckBox = (CheckBox) paramView;
				if (!localCheckBox.isChecked()) {
					// Unchecking clears every position's flag, empties listStr, resets the label
					// to 0 and returns early, skipping the block below.
					for (int i = 0;; i++) {
						if (i >= collectLists.size()) {
							adapter.listStr.clear();
							mDeleteBtn.setText(String.format(mDeleteStr, 0));
							mDeleteLinearLayout.setVisibility(View.GONE);
							return;
						}
						adapter.isSelected.put(i, false);
					}
				} else {
					// Checking marks every row and rebuilds listStr with each id as a string; e.g.
					// 4 rows give 4 ids and a label count of 4.
					adapter.listStr.clear();
					for (int i = 0; i < collectLists.size(); i++) {
						adapter.isSelected.put(i, true);
						adapter.listStr.add(collectLists.get(i).getId() + "");
					}
				}

				// Reached only after checking; listStr is empty here only when there are no rows.
				if (adapter.listStr.size() > 0) {
					mDeleteLinearLayout.setVisibility(View.VISIBLE);
					mDeleteBtn.setText(String.format(mDeleteStr,
							collectLists.size()));
				} else {
					mDeleteLinearLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	public void initLayout() {
		mBackBtn = ((Button) findViewById(R.id.basetitle_left_btn));

		cbAllItem = ((CheckBox) findViewById(R.id.cb_all));

		mEditBtn = ((Button) findViewById(R.id.country_list_edit));

		mCancleBtn = ((Button) findViewById(R.id.country_list_cancle));

		mDeleteBtn = ((Button) findViewById(R.id.country_list_delete));
		mDeleteStr = getString(R.string.delete);

		// Row holding the select-all box and the bar holding the delete button.
		this.mCBLinearLayout = ((LinearLayout) findViewById(R.id.efjsa));

		this.mDeleteLinearLayout = ((LinearLayout) findViewById(R.id.bcnm));

		this.mResultNULL = ((TextView) findViewById(R.id.iuehgfd));

	}

	/**
	 * Edit enters select mode with a fresh selection and shows the select-all row only when there
	 * are rows; cancel leaves select mode and resets selection; delete opens the confirmation
	 * dialog.
	 */
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			break;
		case R.id.basetitle_left_btn:
			CollectListActivity.this.finish();
			break;
		case R.id.country_list_edit:
			mDeleteLinearLayout.setVisibility(View.GONE);
			mEditBtn.setVisibility(View.GONE);
			mCancleBtn.setVisibility(View.VISIBLE);
			adapter.mEdit = true;
			cbAllItem.setChecked(false);
			adapter.listStr.clear();
			adapter.init();
			adapter.notifyDataSetChanged();
			if (collectLists != null && collectLists.size() < 1) {
				mCBLinearLayout.setVisibility(View.GONE);
			} else {
				mCBLinearLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.country_list_cancle:
			mCBLinearLayout.setVisibility(View.GONE);
			mDeleteLinearLayout.setVisibility(View.GONE);
			mEditBtn.setVisibility(View.VISIBLE);
			mCancleBtn.setVisibility(View.GONE);
			cbAllItem.setChecked(false);
			adapter.mEdit = false;
			adapter.init();
			adapter.notifyDataSetChanged();
			break;

		case R.id.country_list_delete:
			showDialog();
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_list);
		mContext = CollectListActivity.this;
		// initLayout and initViews must run before initClickListener, which sets listeners on the
		// views they find, and before the load, whose result the handler passes to the adapter.
		initLayout();
		initViews();
		initClickListener();
		ProtocolUtils.getCollectList(this, mHandler);
		IntentFilter filter = new IntentFilter(
				"com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST");
		// While the activity lives, every broadcast with this action triggers a fresh load until
		// onDestroy unregisters it.
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Created with the activity instance, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST".equals(intent
					.getAction())) {
				ProtocolUtils.getCollectList(CollectListActivity.this,
						mHandler);
			}
		}
	};

}
