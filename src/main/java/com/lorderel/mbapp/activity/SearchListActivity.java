/*
 * Runs a search screen with two modes: "search" shows recent history and hot keywords, and
 * "result" lists matches. It serves two kinds of search chosen by searchType: "1" runs product
 * searches, and any other value runs dictionary searches. Button clicks, history rows, hot
 * keywords and load-more all call ProtocolUtils with mHandler. The replies come back as Messages
 * whose Bundle holds a JSON string, which the handler parses into the matching adapter, switching
 * the screen to result mode. pageIndex is reset to 1 before each fresh search, and the next page
 * requested is pageIndex + 1. Each fresh search is stored by saveHisSearch, which
 * initHisSearchList reads back into two history lists.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.ProductSearchResultListAdapter;
import com.lorderel.mbapp.adapter.SearchHisResultListAdapter;
import com.lorderel.mbapp.adapter.SearchResultListAdapter;
import com.lorderel.mbapp.bean.DictModel;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.ProductModel;
import com.lorderel.mbapp.bean.SearchResult;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SearchHistory;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.view.HotSearchViewGroup;
import com.lorderel.mbapp.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends Activity implements OnClickListener {
	private final String mPageName = "SearchListActivity";
	private Button mBackBtn, mMoreBtn, mSearchDicBtn;
	Button mSearchBtn, mCancleBtn, mTopBtn;
	EditText mSearchCodeEView;
	TextView mResultNumTView, mSearchTVNULL;
	private TextView mSearchHisTVNULL;
	LoadMoreListView dictListView, comproductListView;
	private ListView searchHistoryListView, searchHistoryComListView;
	RelativeLayout mRLayoutSearchHis, mRLayoutSearchResult;
	private RelativeLayout rlSearch;
	private LinearLayout mRLayoutSearchOrResult;
	LinearLayout cancleLayout, searchResultNull;
	Context mContext;
	List<DictModel> dictLists;
	SearchResultListAdapter searchResultAdapter;
	String searchCode; // 搜索码
	/**
	 * resultNum is a format string loaded from resources in onCreate and filled with a count
	 * through String.format. When searchALL is "1", the Intent-driven search runs even with an
	 * empty code and saves no history, and back closes the screen at once.
	 */
	String resultNum, searchType, searchALL;
	/**
	 * Number of the last page merged into the current result list. It only grows when a load-more
	 * reply is appended.
	 */
	int pageIndex = 1;
	CheckBox cbComProductItem, cbDictionaryItem;
	List<ProductModel> productLists;
	ProductSearchResultListAdapter productResultAdapter;
	private SearchHisResultListAdapter searchHisAdapter, searchHisComAdapter;
	private List<SearchHistory> searchHisLists, searchHisComLists;
	HotSearchViewGroup hotSearchGroup;
	private Button changeBtn;
	/**
	 * Holds "search" or "result", as last set by initSearchOrResultType. The back button reads it
	 * to decide between closing the screen and returning to search mode.
	 */
	private String searchMode;
	private DictModel dict;
	/**
	 * Delay in milliseconds before onCreate fires the search passed in the Intent.
	 */
	private int delayMillis = 300;
	private TextView msgAlert;
	private String dictlist;
	private String filter;
	private String list_filter;


	/**
	 * Built with the no-argument constructor while the activity is created, so it handles messages
	 * on the main thread and may touch views. Each case reads a JSON string from the message
	 * Bundle under a fixed extra key.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MbAppConfig.GETSEARCH_EVENT: {
				Bundle searchListResult = msg.getData();
				String searchListResultString = searchListResult.getString("com.lorderel.mbapp.intent.extra.LIST_SEARCH");
				System.out.println(searchListResultString);
				SearchResult objsearchList = JSON.parseObject(searchListResultString, SearchResult.class);
				// Only a non-null parse switches the screen to result mode. Any other reply leaves
				// the screen unchanged.
				if (objsearchList != null) {
					initSearchOrResultType("result");
					// When getIs_cas() is 1, the first entry opens MolDetailActivity directly
					// instead of filling the list. An empty list falls through to the no-results
					// layout instead.
					if (objsearchList.getIs_cas() == 1) {
						List<DictModel> casDictLists = objsearchList.getData();
						if (casDictLists != null && casDictLists.size() > 0) {
							DictModel dict = casDictLists.get(0);
							Intent molDetailGet = new Intent(mContext, MolDetailActivity.class);
							molDetailGet.putExtra("molId", dict.getMol_id());
							startActivity(molDetailGet);
						} else {
							mRLayoutSearchHis.setVisibility(View.GONE);
							mRLayoutSearchResult.setVisibility(View.VISIBLE);
							mResultNumTView.setText(String.format(resultNum, 0));
							dictListView.setVisibility(View.GONE);
							mSearchTVNULL.setVisibility(View.VISIBLE);
							searchResultNull.setVisibility(View.GONE);
						}
					} else {
						// Replaces the list rather than appending to it, so a fresh search drops
						// every earlier page. Load-more then appends to this same list.
						dictLists = objsearchList.getData();
						if (dictLists != null && dictLists.size() > 0) {
							mRLayoutSearchHis.setVisibility(View.GONE);
							mRLayoutSearchResult.setVisibility(View.VISIBLE);
							// The header shows the server's total, not the size of this first
							// page. For example, a total of 57 reads as 57 even though only one
							// page is listed.
							mResultNumTView.setText(String.format(resultNum, objsearchList.getTotal()));
							dictListView.setVisibility(View.VISIBLE);
							mSearchTVNULL.setVisibility(View.GONE);
							searchResultNull.setVisibility(View.GONE);
							searchResultAdapter.setSearchCode(searchCode);
							searchResultAdapter.setSearchResultList(dictLists);
						} else {
							mRLayoutSearchHis.setVisibility(View.GONE);
							mRLayoutSearchResult.setVisibility(View.VISIBLE);
							mResultNumTView.setText(String.format(resultNum, 0));
							dictListView.setVisibility(View.GONE);
							mSearchTVNULL.setVisibility(View.VISIBLE);
							searchResultNull.setVisibility(View.GONE);
						}
					}
				}
				break;
			}
			case MbAppConfig.GETSEARCHMORE_EVENT: {
				Bundle moreSearchListResult = msg.getData();
				String moreSearchListResultString = moreSearchListResult.getString("com.lorderel.mbapp.intent.extra.LIST_SEARCH");
				SearchResult objSearchList = JSON.parseObject(moreSearchListResultString, SearchResult.class);
				// More-pages replies flagged with getIs_cas() 1 are ignored. In that case
				// pageIndex is not advanced.
				if (objSearchList != null && objSearchList.getIs_cas() != 1) {
					List<DictModel> moreDictLists = objSearchList.getData(); // 获取更多放入集合
					dictLists.addAll(moreDictLists);
					searchResultAdapter.setSearchResultList(dictLists);
					dictListView.onLoadMoreComplete(); // more load
					// pageIndex advances only after a page is actually appended. Trace: after the
					// first search pageIndex is 1, load-more asks for page 2, and this line then
					// makes it 2. If a reply is dropped, the next load-more asks for the same page
					// again.
					pageIndex++;
					mRLayoutSearchHis.setVisibility(View.GONE);
					mRLayoutSearchResult.setVisibility(View.VISIBLE);
				}
				break;
			}
			case MbAppConfig.HOTSEARCH_EVENT: {
				Bundle hotSearchListResult = msg.getData();
				String hotSearchListResultString = hotSearchListResult.getString("com.lorderel.mbapp.intent.extra.LIST_HOTSEARCH");
				System.out.println("hotSearch" + hotSearchListResultString);
				if (hotSearchListResultString != null && hotSearchListResultString.length() > 0) {
					List<String> hotSearchList = JSON.parseArray(hotSearchListResultString, String.class);
					if (hotSearchList != null && hotSearchList.size() > 0) {
						// A non-empty server list replaces every keyword button, including those
						// built from resources in initLayoutValue. An empty or missing reply keeps
						// the current buttons.
						hotSearchGroup.removeAllViews();
						for (int i = 0; i < hotSearchList.size(); i++) {
							Button hotSearchBtn = new Button(mContext);
							// The keyword is copied into a final local so each button's listener
							// runs its own search.
							final String keyword = hotSearchList.get(i);
							hotSearchBtn.setBackgroundResource(R.drawable.hot_search_item_bg);
							hotSearchBtn.setText(hotSearchList.get(i));
							hotSearchBtn.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// This click resets paging and runs a dictionary search
									// without recording it in history.
									pageIndex = 1;
									searchCode = keyword;
									mSearchCodeEView.setText(keyword);
									ProtocolUtils.getSearchList(SearchListActivity.this, mHandler, searchCode, 1);
								}
							});
							hotSearchGroup.addView(hotSearchBtn);
						}

					}
				}

				break;
			}
			case MbAppConfig.GETPRODUCTSEARCH_EVENT: {
				Bundle productList = msg.getData();
				String productListResultString = productList.getString("com.lorderel.mbapp.intent.extra.LIST_PRODUCTSEARCH");
				System.out.println(productListResultString);

				// Product replies are a bare JSON array with no SearchResult wrapper. The count
				// shown is therefore the size of the returned list, not a server total.
				productLists = JSONArray.parseArray(productListResultString, ProductModel.class);
				if (productLists != null) {
					initSearchOrResultType("result");
					if (productLists != null && productLists.size() > 0) {
						mRLayoutSearchHis.setVisibility(View.GONE);
						mRLayoutSearchResult.setVisibility(View.VISIBLE);
						mResultNumTView.setText(String.format(resultNum, productLists.size()));
						comproductListView.setVisibility(View.VISIBLE);
						mSearchTVNULL.setVisibility(View.GONE);
						searchResultNull.setVisibility(View.GONE);
						productResultAdapter.setProductSearchResultList(productLists);
					} else {
						mRLayoutSearchHis.setVisibility(View.GONE);
						mRLayoutSearchResult.setVisibility(View.VISIBLE);
						mResultNumTView.setText(String.format(resultNum, 0));
						comproductListView.setVisibility(View.GONE);
						// An empty product result shows searchResultNull, while an empty
						// dictionary result shows mSearchTVNULL.
						searchResultNull.setVisibility(View.VISIBLE);
						mSearchTVNULL.setVisibility(View.GONE);
					}
				}
				break;
			}

			case MbAppConfig.GETPRODUCTSEARCHMORE_EVENT: {
				Bundle moreSearchListResult = msg.getData();
				String moreSearchListResultString = moreSearchListResult.getString("com.lorderel.mbapp.intent.extra.LIST_PRODUCTSEARCH");

				List<ProductModel> moreProductLists = JSONArray.parseArray(moreSearchListResultString, ProductModel.class);
				if (moreProductLists != null) {
					// Appends to the list that the last GETPRODUCTSEARCH_EVENT reply stored.
					// pageIndex follows the same advance-after-append rule as dictionary paging.
					productLists.addAll(moreProductLists);
					productResultAdapter.setProductSearchResultList(productLists);
					comproductListView.onLoadMoreComplete(); // more load
					pageIndex++;
					mRLayoutSearchHis.setVisibility(View.GONE);
					mRLayoutSearchResult.setVisibility(View.VISIBLE);
				}

				break;
			}
			default:
				break;
			}
		};
	};


	/**
	 * Shows the unread-message badge. It asks for unread messages of the logged-in user when the
	 * login preference is "1", and with a null user id otherwise. It is only called on entering
	 * result mode, because search mode hides the badge.
	 */
	private void setMsgAlert() {
		DbService service = DbService.getInstance(mContext);
		String isLogin = PreferencesUtils.getLogin(mContext);
		boolean hasNoReadMessage = false;
		if ("1".equals(isLogin)) {
			LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
			hasNoReadMessage = service.hasNoReadMessage(lordeRelUser.getUser_id());
		} else {
			hasNoReadMessage = service.hasNoReadMessage(null);
		}
		if (hasNoReadMessage) {
			msgAlert.setVisibility(View.VISIBLE);
		} else {
			msgAlert.setVisibility(View.GONE);
		}
	}

	/**
	 * init click listener
	 */
	public void initClickListener() {
		// Every view field is dereferenced here, so initLayout must already have run.
		mBackBtn.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		mMoreBtn.setOnClickListener(this);
		mCancleBtn.setOnClickListener(this);
		cancleLayout.setOnClickListener(this);
		mSearchDicBtn.setOnClickListener(this);
		mTopBtn.setOnClickListener(this);
		mSearchCodeEView.addTextChangedListener(mTextWatcher);
		mSearchBtn.setClickable(false);
		// Gaining focus, like a tap, returns to search mode, which reloads both history lists.
		mSearchCodeEView.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					System.out.println("setOnFocusChangeListener" + "      " + hasFocus);
					initSearchOrResultType("search");

				}

			}

		});

		mSearchCodeEView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initSearchOrResultType("search");
				// Clearing searchALL to "0" makes the back button follow searchMode. Later product
				// searches then send "0".
				searchALL = "0";
			}
		});

		searchHistoryListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != parent) {
					pageIndex = 1;
					// History rows hold SearchHistory items whose content is the stored search
					// code.
					SearchHistory searchHis = (SearchHistory) parent.getItemAtPosition(position);
					searchCode = searchHis.getContent();
					mSearchCodeEView.setText(searchCode);
					// Re-saving stores the rerun as a new type "1" (dictionary) entry before the
					// request goes out.
					saveHisSearch("1");
					ProtocolUtils.getSearchList(SearchListActivity.this, mHandler, searchCode, 1);
				}
			}
		});

		searchHistoryComListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != parent) {
					pageIndex = 1;
					SearchHistory searchHis = (SearchHistory) parent.getItemAtPosition(position);
					searchCode = searchHis.getContent();
					mSearchCodeEView.setText(searchCode);
					saveHisSearch("2");
					// Product reruns pass the current searchALL along with the code and always
					// start at page 1.
					ProtocolUtils.getProductSearchList(SearchListActivity.this, mHandler, searchCode, searchALL, 1);
				}
			}
		});

		dictListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != parent) {
					DictModel dict = (DictModel) parent.getItemAtPosition(position);
					Intent molDetailGet = new Intent(mContext, MolDetailActivity.class);
					molDetailGet.putExtra("molId", dict.getMol_id());
					startActivity(molDetailGet);
				}
			}
		});

		dictListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// The scroll-to-top button appears once the first visible row is past index 10.
				// For example, index 11 shows it and index 10 hides it.
				if (firstVisibleItem > 10) {
					mTopBtn.setVisibility(View.VISIBLE);
				} else
					mTopBtn.setVisibility(View.GONE);
			}
		});

		dictListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Asks for the page after pageIndex without changing it. The handler advances
				// pageIndex only when the page arrives.
				ProtocolUtils.getSearchList(SearchListActivity.this, mHandler, searchCode, pageIndex + 1);

			}
		});

		comproductListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != parent) {
					ProductModel productModel = (ProductModel) parent.getItemAtPosition(position);
					Intent productDetailGet = new Intent(mContext, ComProductDetailActivity.class);
					productDetailGet.putExtra("product_id", productModel.getId());
					startActivity(productDetailGet);
				}
			}
		});

		comproductListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (firstVisibleItem > 10) {
					mTopBtn.setVisibility(View.VISIBLE);
				} else
					mTopBtn.setVisibility(View.GONE);
			}
		});

		comproductListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				ProtocolUtils.getProductSearchList(SearchListActivity.this, mHandler, searchCode, searchALL,
						pageIndex + 1);
			}
		});

		// The two checkboxes act as tabs: clicking one unchecks the other. The choice is stored as
		// the string searchType, which every later search branches on.
		cbComProductItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cbDictionaryItem.setChecked(false);
				cbComProductItem.setChecked(true);
				searchType = "1";
				cbComProductItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
				cbDictionaryItem.setTextColor(getResources().getColor(R.color.search_tab_text_normal));
				initSearchType(1);

			}
		});

		cbDictionaryItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cbComProductItem.setChecked(false);
				cbDictionaryItem.setChecked(true);
				searchType = "2";
				cbDictionaryItem.setTextColor(getResources().getColor(R.color.search_tab_text_selected));
				cbComProductItem.setTextColor(getResources().getColor(R.color.search_tab_text_normal));
				initSearchType(2);

			}
		});

		changeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-requests hot keywords. The HOTSEARCH_EVENT reply rebuilds hotSearchGroup.
				ProtocolUtils.getHotSearchList(SearchListActivity.this, mHandler);
			}
		});
	}


	/**
	 * Reloads both history lists from DbService: type "1" feeds the dictionary list and type "2"
	 * the product list. Both branches write the shared empty views mSearchHisTVNULL and
	 * searchResultNull, so the second branch overwrites the first. The closing initSearchType call
	 * then sets them again for the active tab.
	 */
	public void initHisSearchList() {
		searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory("1");
		if (searchHisLists != null && searchHisLists.size() > 0) {
			searchHisAdapter.setSearchHistoryList(searchHisLists);
			searchHistoryListView.setVisibility(View.VISIBLE);
			mSearchHisTVNULL.setVisibility(View.GONE);
			searchResultNull.setVisibility(View.GONE);
		} else {
			searchHistoryListView.setVisibility(View.GONE);
			mSearchHisTVNULL.setVisibility(View.VISIBLE);
			searchResultNull.setVisibility(View.GONE);
		}

		searchHisComLists = DbService.getInstance(mContext).loadLastTenSearchHistory("2");
		if (searchHisComLists != null && searchHisComLists.size() > 0) {
			searchHisComAdapter.setSearchHistoryList(searchHisComLists);
			searchHistoryComListView.setVisibility(View.VISIBLE);
			mSearchHisTVNULL.setVisibility(View.GONE);
			searchResultNull.setVisibility(View.GONE);
		} else {
			searchHistoryComListView.setVisibility(View.GONE);
			mSearchHisTVNULL.setVisibility(View.GONE);
			searchResultNull.setVisibility(View.VISIBLE);
		}

		// Any searchType other than "1", including a missing one, gets the dictionary pass.
		if (!"1".equals(searchType)) {
			initSearchType(2);
		} else if ("1".equals(searchType)) {
			initSearchType(1);
		}

	}

	/**
	 * Binds every view field by id. It needs setContentView to have run and must precede any
	 * method that touches these fields.
	 */
	public void initLayout() {
		mBackBtn = (Button) this.findViewById(R.id.btn_back);
		mSearchBtn = (Button) this.findViewById(R.id.btn_search);
		mMoreBtn = (Button) this.findViewById(R.id.btn_more);
		mCancleBtn = (Button) this.findViewById(R.id.btn_search_cancle);
		mSearchDicBtn = (Button) this.findViewById(R.id.btn_dic_search);
		mTopBtn = (Button) this.findViewById(R.id.btn_scroll_top);

		mSearchCodeEView = (EditText) this.findViewById(R.id.et_mol_name);
		mResultNumTView = (TextView) this.findViewById(R.id.tv_search_list_result_num);
		dictListView = (LoadMoreListView) this.findViewById(R.id.lv_searchlist);
		comproductListView = (LoadMoreListView) this.findViewById(R.id.lv_comproductsearchlist);
		searchHistoryListView = (ListView) this.findViewById(R.id.lv_search_history);
		searchHistoryComListView = (ListView) this.findViewById(R.id.lv_comsearch_history);
		mRLayoutSearchHis = (RelativeLayout) this.findViewById(R.id.layout_mol_search_history);
		mRLayoutSearchResult = (RelativeLayout) this.findViewById(R.id.layout_search_result);
		mRLayoutSearchOrResult = (LinearLayout) this.findViewById(R.id.layout_search_result_content);
		mSearchTVNULL = (TextView) this.findViewById(R.id.tv_search_result_null);
		mSearchHisTVNULL = (TextView) this.findViewById(R.id.tv_search_his_null);
		searchResultNull = (LinearLayout) this.findViewById(R.id.layout_search_his_result_null);
		hotSearchGroup = (HotSearchViewGroup) this.findViewById(R.id.hot_search_group);
		cbComProductItem = (CheckBox) this.findViewById(R.id.cb_comProductitem);
		cbDictionaryItem = (CheckBox) this.findViewById(R.id.cb_dicitem);
		rlSearch = (RelativeLayout) this.findViewById(R.id.rl_search);
		changeBtn = (Button) this.findViewById(R.id.change_btn);
		cancleLayout = (LinearLayout) this.findViewById(R.id.lay_search_cancle);
		msgAlert = (TextView) this.findViewById(R.id.tv_msg_alert);

	}

	public void initLayoutValue() {
		// Picks the starting tab from the searchType extra, with any value other than "1" meaning
		// dictionary. initHisSearchList then sets the tab again the same way.
		if ("1".equals(searchType)) {
			cbComProductItem.setChecked(true);
			cbDictionaryItem.setChecked(false);
			initSearchType(1);
		} else {
			cbComProductItem.setChecked(false);
			cbDictionaryItem.setChecked(true);
			initSearchType(2);
		}

		initHisSearchList();

		// Keyword buttons are first built from a string array resource. A later hot-search reply
		// may replace them.
		String[] hotSearchs = this.getResources().getStringArray(R.array.hot_searchs);
		if (hotSearchs != null && hotSearchs.length > 0) {
			for (int i = 0; i < hotSearchs.length; i++) {
				Button hotSearchBtn = new Button(this);
				final String searchStr = hotSearchs[i];
				hotSearchBtn.setBackgroundResource(R.drawable.hot_search_item_bg);
				hotSearchBtn.setText(hotSearchs[i]);
				hotSearchBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						//将页码重置
						pageIndex = 1;
						// Resource keyword clicks record a type "1" history entry and always run a
						// dictionary search, whichever tab is selected.
						searchCode = searchStr;
						mSearchCodeEView.setText(searchStr);
						saveHisSearch("1");
						ProtocolUtils.getSearchList(SearchListActivity.this, mHandler, searchCode, 1);
					}
				});
				hotSearchGroup.addView(hotSearchBtn);
			}
		}

	}


	/**
	 * "search" shows the history and search controls, reloading history each time. "result" hides
	 * them and shows the more button and the message badge. Any other argument changes nothing.
	 */
	public void initSearchOrResultType(String searchOrResult) {
		if ("search".equals(searchOrResult)) {
			searchMode = "search";
			mRLayoutSearchOrResult.setVisibility(View.VISIBLE);
			dictListView.setVisibility(View.GONE);
			comproductListView.setVisibility(View.GONE);
			mResultNumTView.setVisibility(View.GONE);
			initHisSearchList();
			mRLayoutSearchHis.setVisibility(View.VISIBLE);
			mSearchBtn.setVisibility(View.VISIBLE);
			mMoreBtn.setVisibility(View.GONE);
			msgAlert.setVisibility(View.GONE);
			if (!"1".equals(searchType)) {
				rlSearch.setVisibility(View.VISIBLE);
				hotSearchGroup.setVisibility(View.VISIBLE);
			} else if ("1".equals(searchType)) {
				rlSearch.setVisibility(View.GONE);
				hotSearchGroup.setVisibility(View.GONE);
			}

		} else if ("result".equals(searchOrResult)) {
			searchMode = "result";
			mRLayoutSearchOrResult.setVisibility(View.GONE);
			mSearchBtn.setVisibility(View.GONE);
			mMoreBtn.setVisibility(View.VISIBLE);
			// In result mode the count header is only made visible for dictionary searches. For
			// product searches it keeps whatever visibility it had.
			if (!"1".equals(searchType)) {
				mResultNumTView.setVisibility(View.VISIBLE);
				rlSearch.setVisibility(View.GONE);
				hotSearchGroup.setVisibility(View.GONE);
			}

			setMsgAlert();
		}
	}

	/**
	 * Value 1 sets up the product tab and 2 the dictionary tab, each with its own history list and
	 * hint. Any other value only hides the scroll-to-top button. The result lists themselves are
	 * left untouched.
	 */
	public void initSearchType(int value) {
		mTopBtn.setVisibility(View.GONE);
		if (1 == value) {
			rlSearch.setVisibility(View.GONE);
			hotSearchGroup.setVisibility(View.GONE);
			searchHistoryListView.setVisibility(View.GONE);
			// An empty product history shows searchResultNull, while an empty dictionary history
			// shows mSearchHisTVNULL instead.
			if (searchHisComLists != null && searchHisComLists.size() > 0) {
				searchHistoryComListView.setVisibility(View.VISIBLE);
				mSearchHisTVNULL.setVisibility(View.GONE);
				searchResultNull.setVisibility(View.GONE);
			} else {
				searchHistoryComListView.setVisibility(View.GONE);
				mSearchHisTVNULL.setVisibility(View.GONE);
				searchResultNull.setVisibility(View.VISIBLE);
			}

			mSearchCodeEView.setHint(R.string.search_hint_product);
		} else if (2 == value) {
			rlSearch.setVisibility(View.VISIBLE);
			hotSearchGroup.setVisibility(View.VISIBLE);
			searchHistoryComListView.setVisibility(View.GONE);
			if (searchHisLists != null && searchHisLists.size() > 0) {
				searchHistoryListView.setVisibility(View.VISIBLE);
				mSearchHisTVNULL.setVisibility(View.GONE);
				searchResultNull.setVisibility(View.GONE);
			} else {
				searchHistoryListView.setVisibility(View.GONE);
				mSearchHisTVNULL.setVisibility(View.VISIBLE);
				searchResultNull.setVisibility(View.GONE);
			}
			mSearchCodeEView.setHint(R.string.search_hint_dictionary);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// When searchALL is "1", back always closes the screen. Otherwise result mode goes
			// back to search mode and search mode closes the screen.
			if ("1".equals(searchALL)) {
				finish();
			} else {
				if ("search".equals(searchMode)) {
					finish();
				} else {
					initSearchOrResultType("search");
				}
			}
			break;
		case R.id.btn_more:
			// Creates a new popup on each click, anchored to the more button.
			MorePopWindow morePopupWindow = new MorePopWindow(this);
			morePopupWindow.showPopupWindow(mMoreBtn);
			break;

		case R.id.btn_search_cancle:
			mSearchCodeEView.setText("");
			searchCode = "";
			break;

		case R.id.lay_search_cancle:
			mSearchCodeEView.setText("");
			searchCode = "";
			break;

		// Forces the dictionary tab and reruns the stored searchCode from page 1. It reads the
		// field, not the text box.
		case R.id.btn_dic_search:
			pageIndex = 1;
			cbComProductItem.setChecked(false);
			cbDictionaryItem.setChecked(true);
			searchType = "2";
			cbDictionaryItem.setTextColor(getResources().getColor(R.color.search_tab_text_checked));
			cbComProductItem.setTextColor(getResources().getColor(R.color.search_tab_text_gray));

			rlSearch.setVisibility(View.GONE);
			hotSearchGroup.setVisibility(View.GONE);
			this.initSearchType(2);
			saveHisSearch("1");
			ProtocolUtils.getSearchList(this, mHandler, searchCode, 1);
			break;

		case R.id.btn_search:
			pageIndex = 1;
			// The search button is only clickable when the field has text, so the code here is
			// non-empty. A searchType other than "1" saves a type "1" entry and runs a dictionary
			// search; "1" saves type "2" and runs a product search.
			searchCode = mSearchCodeEView.getText().toString();
			if (!"1".equals(searchType)) {
				saveHisSearch("1");
				ProtocolUtils.getSearchList(this, mHandler, searchCode, 1);
			} else {
				saveHisSearch("2");
				ProtocolUtils.getProductSearchList(this, mHandler, searchCode, searchALL, 1);
			}
			break;

		case R.id.btn_scroll_top:
			// Both lists are reset because the button is shared and only one list is shown at a
			// time.
			dictListView.setSelection(0);
			comproductListView.setSelection(0);
			break;
		}
	}


	/**
	 * Keeps the search and cancel controls in step with the field. Any text enables the search
	 * button and shows the cancel controls; an empty field disables and hides them.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s != null && s.length() > 0) {
				cancleLayout.setVisibility(View.VISIBLE);
				mCancleBtn.setVisibility(View.VISIBLE);
				mSearchBtn.setBackgroundResource(R.drawable.search_btn_enabled);
				mSearchBtn.setClickable(true);
			} else {
				cancleLayout.setVisibility(View.GONE);
				mCancleBtn.setVisibility(View.GONE);
				mSearchBtn.setBackgroundResource(R.drawable.search_btn_disabled);
				mSearchBtn.setClickable(false);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		mContext = this;
		Intent searchListGet = getIntent();

		// A missing extra leaves these fields null. Every comparison below puts the literal first,
		// so a null only selects the default branches.
		searchCode = searchListGet.getStringExtra("searchCode");
		searchType = searchListGet.getStringExtra("searchType"); // 1为搜索原料 2为搜索化合物
		searchALL = searchListGet.getStringExtra("searchALL");
		// Loaded before the first reply can arrive, since every handler case formats it.
		resultNum = getString(R.string.search_result_num);

		// initLayout must run first because initClickListener dereferences every view field.
		initLayout();
		initClickListener();

		/** searchType-2 */
		dictLists = new ArrayList<DictModel>();
		searchResultAdapter = new SearchResultListAdapter(this);
		dictListView.setAdapter(searchResultAdapter);

		/** searchType-1 */
		productLists = new ArrayList<ProductModel>();
		productResultAdapter = new ProductSearchResultListAdapter(this);
		comproductListView.setAdapter(productResultAdapter);

		/** his - 化合物 */
		searchHisLists = new ArrayList<SearchHistory>();
		searchHisAdapter = new SearchHisResultListAdapter(this);
		searchHistoryListView.setAdapter(searchHisAdapter);

		/** his - 原料 */
		searchHisComLists = new ArrayList<SearchHistory>();
		searchHisComAdapter = new SearchHisResultListAdapter(this);
		searchHistoryComListView.setAdapter(searchHisComAdapter);

		initLayoutValue();
		// Requests server hot keywords. The reply replaces the resource-built buttons.
		ProtocolUtils.getHotSearchList(this, mHandler);

		// The search from the Intent is posted with a delay rather than run inline. It runs when
		// the code is non-empty or searchALL is "1", and in the "1" case no history is saved.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if ((searchCode != null && searchCode.length() > 0) || "1".equals(searchALL)) {
					mSearchCodeEView.setText(searchCode);
					if (!"1".equals(searchType)) {
						if (!"1".equals(searchALL)) {
							saveHisSearch("1");
						}
						ProtocolUtils.getSearchList(SearchListActivity.this, mHandler, searchCode, 1);
					} else {
						if (!"1".equals(searchALL)) {
							saveHisSearch("2");
						}
						ProtocolUtils
								.getProductSearchList(SearchListActivity.this, mHandler, searchCode, searchALL, 1);
					}
				}
			}
		}, delayMillis);

		// Runs synchronously before the delayed search, so the screen opens in search mode. The
		// first reply then switches it to result mode.
		this.initSearchOrResultType("search");

	}


	/**
	 * Records the current searchCode under the given type: "1" for dictionary, "2" for product.
	 * Time is stored as whole seconds in a string, so 12345678 ms is saved as "12345".
	 */
	public void saveHisSearch(String type) {
		SearchHistory searchHis = new SearchHistory();
		searchHis.setType(type);
		searchHis.setContent(searchCode);
		String time = "" + System.currentTimeMillis() / (long) 1000;
		searchHis.setTime(time);
		System.out.println("type " + type + " " + searchCode);
		DbService.getInstance(mContext).saveSearchHistory(searchHis);
	}
}
