/*
 * Runs a dictionary search screen that switches between a search panel (a hot-keyword tag cloud
 * plus stored search history) and a paged result list. Queries go to a presenter, which answers
 * through the SearchView callbacks setHotList, setSearchResult, setCASDetail and setServerError.
 * Each search entry point (button, history row, hot tag, or a term passed in the Intent) clears
 * the accumulated result list and requests page 1. setSearchResult then appends each page and
 * advances pageIndex, which the load-more listener reuses for the following pages. EventBus
 * registration lets a login finished in another screen continue into publishing.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.CommonUtils;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.view.LoadMoreListView;
import com.lorderel.mbapp.common.view.TagCloudLayout;
import com.lorderel.mbapp.common.view.TagSearchAdapter;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SearchHistory;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.SearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;
import com.lorderel.mbapp.module.dictionary.view.adapter.SearchHisResultListAdapter;
import com.lorderel.mbapp.module.dictionary.view.adapter.SearchResultListAdapter;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity  extends Activity implements View.OnClickListener,SearchView{
    private  SearchHisResultListAdapter searchHisAdapter;
    private  SearchResultListAdapter searchResultAdapter;
    LoadMoreListView  dictListView;
    List<SearchResultInfo>  dictLists;
    private SearchResultInfo dict;
    private List<String> hotList;
    private List<SearchHistory> searchHisLists;
    Button mSearchBtn;
    EditText mSearchCodeEView;
    String searchCode;
    String searchWiki;
    private ListView searchHistoryListView;
    private TextView  hisNullTView;
    private TextView mSearchTVNULL;
    LinearLayout llSearch;
    Context  mContext;
    private LinearLayout llsearchResultNull;
    private ImageView mBackBtn;
    private Button  changeBtn;
    private Button  deleteBtn;
    ImageView  mCancleIView;
    private TagCloudLayout hotSearchGroup;
    ISearchPresenter  presenter;
    private String dictlist;
    private TagSearchAdapter mAdapter;
    private  ImageView btn_top;
    private Button publishBtn;
    RelativeLayout rlPageLayout;
    private   RelativeLayout mRLayoutSearchResult;
    private   RelativeLayout mRLayoutSearchHis;
    private  LinearLayout mRLayoutSearchOrResult;
    private String searchMode;
    /**
     * Next result page to request; starts at 1 and is advanced only by setSearchResult when a
     * non-empty page arrives, so a failed or empty load leaves it unchanged and the same page is
     * asked for again.
     */
    int pageIndex =1;
    /**
     * Drives the hot-keyword page cycle through (pageHotIndex++)%4+1: values 0,1,2,3,4 give pages
     * "1","2","3","4","1", so the pages repeat every four requests.
     */
    int  pageHotIndex=0;
    private int delayMillis = 300;
    private String filter;
    private String list_filter;
    private Button mSearchDicBtn;
    int firstItem; //最后一个可见条目之后的位置
    /**
     * Total result pages, taken only from the response to page 1; it limits load-more requests and
     * is shown in the page indicator.
     */
    int countPage;
    private final String mPageName="SearchListActivity";
    TextView textPage;
    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window; the flag needs API 19, so onCreate
     * calls this only behind an SDK check.
     */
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
        // The attributes object is a copy to edit; the change takes effect only once it is written
        // back here.
        win.setAttributes(winParams);
    }
    @Override
    public  void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list);
        mContext=this;
        // Makes the status bar translucent and tints it with the app colour, only on KitKat and
        // later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.mb_color);//通知栏所需颜色
        }
        // The presenter holds this activity as its view, so every later search call reports back
        // through the SearchView methods below.
        presenter = new SearchPresenter(this,mContext);
        Intent intent = getIntent();
        searchCode=intent.getStringExtra("searchCode");
        searchWiki=intent.getStringExtra("searchWiki");
        // Views must be looked up before initClickListener attaches listeners to them, and both
        // must run before the adapters are set on the list views.
        initLayout();
        initClickListener();
        dictLists = new ArrayList<SearchResultInfo>();
        searchResultAdapter=new SearchResultListAdapter(this);
        dictListView.setAdapter(searchResultAdapter);
        searchHisLists = new ArrayList<SearchHistory>();
        searchHisAdapter = new SearchHisResultListAdapter(this);
        searchHistoryListView.setAdapter(searchHisAdapter);
        initLayoutValue() ;
        // The first call uses pageHotIndex 0, so hot keywords start at page "1".
        presenter.searchHot("" + ((pageHotIndex++)%4+1));
        //延迟执行由 Intent 传入的搜索词的搜索
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing or empty term skips the search and leaves the search panel visible;
                // this path does not write to the history.
                if (searchCode != null && searchCode.length() > 0) {
                    MobclickAgentEvents.actionSearch(mContext,searchCode);
                    mSearchCodeEView.setText(searchCode);
                    dictLists.clear();
                    presenter.searchDict("1", searchCode);
                    llSearch.setVisibility(View.GONE);
                    hideSoftInput();
                }
            }
        }, delayMillis);
        initSearchOrResultType("search");
        // Subscribes onEventMainThread to login events; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the keyboard through the search field's window token.
     */
    public  void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchCodeEView.getWindowToken(), 0);
    }
    public void initClickListener(){
        mBackBtn.setOnClickListener(this);
        mCancleIView.setOnClickListener(this);
        btn_top.setOnClickListener(this);
        mSearchCodeEView.addTextChangedListener(mTextSearchWatcher);
        mSearchBtn.setOnClickListener(this);
        // The button starts inactive; the text watcher makes it clickable only while the field
        // holds text.
        mSearchBtn.setClickable(false);
        // Gaining focus or tapping the field returns to search mode, which also reloads the
        // history list.
        mSearchCodeEView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    System.out.println("setOnFocusChangeListener      " + hasFocus);
                    initSearchOrResultType("search");
                }
            }
        });

        mSearchCodeEView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSearchOrResultType("search");
            }
        });
        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets paging and clears searchWiki so a detail callback will not close this
                // screen, then stores the chosen term again as type "1" history before searching
                // page 1.
                if (parent != null) {
                    pageIndex=1;
                    searchWiki="";
                    MobclickAgentEvents.actionEvent(mContext,"searchpage","history");
                    SearchHistory searchHistory = (SearchHistory) parent.getItemAtPosition(position);
                    searchCode = searchHistory.getContent();
                    mSearchCodeEView.setText(searchCode);
                    saveHisSearch("1");
                    dictLists.clear();
                    presenter.searchDict("1", searchCode);
                    hideSoftInput();
                    MobclickAgentEvents.actionSearch(mContext, searchCode);
                }
            }
        });
        // The footer holds the delete-all button and is added before onCreate sets the adapter; on
        // platform versions before KitKat, adding a footer after setAdapter throws.
        View  searchFooterView =  View.inflate(this, R.layout.item_footer_layout, null);
        deleteBtn=(Button)searchFooterView.findViewById(R.id.btn_download);
        searchHistoryListView.addFooterView(searchFooterView);
        dictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent != null) {
                    // Opens the detail screen for the tapped result with "fromsearch" set to "0",
                    // unlike the "1" used in setCASDetail.
                    SearchResultInfo dict=(SearchResultInfo) parent.getItemAtPosition(position);
                    Intent intent =new Intent(mContext, MolDetailWikiDetailActivity.class);
                    intent.putExtra("molId", dict.getMol_id());
                    intent.putExtra("fromsearch", "0");
                    startActivity(intent);
                }
            }
        });
        dictListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: first visible row 15 with 8 rows visible gives firstItem 23.
                firstItem = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                rlPageLayout.setVisibility(View.VISIBLE);
                // Assumes ten rows per page: firstItem 23 with countPage 5 shows "3/5".
                textPage.setText((firstItem/10+1)+"/"+countPage);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //只有在滚动结束的时候,才开始计算自动消失的时间
                    mHandler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            rlPageLayout.setVisibility(View.GONE);
                        }
                    } ,5000);
                }
            }
        });

        dictListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while pages remain: with countPage 3 and pages 1 to
                // 3 loaded, pageIndex is 4, so the footer is just closed. countPage 0 (no search
                // yet) also closes it.
                if(countPage>0&&pageIndex<=countPage) {
                    presenter.searchDict("" + pageIndex, searchCode);
                }else{
                    dictListView.onLoadMoreComplete();
                }
            }
        });
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext,"searchpage","change");
                // Shows the next hot-keyword page in the four-page cycle.
                presenter.searchHot(""+((pageHotIndex++)%4+1));
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext,"searchpage","remove");
                // Deletes all stored history, then rebuilds the panel, which hides the list and
                // the delete button and shows the empty-history text.
                DbService.getInstance(mContext).deleteAllSearchHistory();
                initHisSearchList();
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored login flag of "1" opens publishing directly; otherwise login opens with
                // page "search" and type "demand", the same pair onEventMainThread checks to open
                // publishing after login.
                if(PreferencesUtils.getLogin(mContext)!=null&&PreferencesUtils.getLogin(mContext).equals("1")){
                   Intent publishIntent = new Intent(mContext, PublishActivity.class);
                    publishIntent.putExtra("searchCode",searchCode);
                    startActivity(publishIntent);
                }else {
                    Intent intent= new Intent(mContext,LoginActivity.class);
                    intent.putExtra("page","search");
                    intent.putExtra("type","demand");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reads the type "1" history from the database each time and shows the list and delete button,
     * or the empty-history text when the result is null or empty.
     */
    public void initHisSearchList(){
        searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory("1");
        if (searchHisLists != null && searchHisLists.size() > 0) {
            mRLayoutSearchHis.setVisibility(View.VISIBLE);
            searchHisAdapter.setSearchHistoryList(searchHisLists);
            searchHistoryListView.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            hisNullTView.setVisibility(View.GONE);
        } else {
            mRLayoutSearchHis.setVisibility(View.GONE);
            searchHistoryListView.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            hisNullTView.setVisibility(View.VISIBLE);
        }
    }

    public void initLayout(){
        mBackBtn=(ImageView)findViewById(R.id.btn_cancel);
        mSearchBtn = (Button)findViewById(R.id.search_dict_btn);
        mSearchCodeEView = (EditText)findViewById(R.id.et_search);
        dictListView =(LoadMoreListView)findViewById(R.id.listView);
        searchHistoryListView=(ListView)findViewById(R.id.search_his_listview);
        mRLayoutSearchHis=(RelativeLayout)findViewById(R.id.search_his_layout);
        mRLayoutSearchResult=(RelativeLayout)findViewById(R.id.search_result_layout);
        mSearchTVNULL=(TextView)findViewById(R.id.search_dic_null);
        hotSearchGroup =(TagCloudLayout)findViewById(R.id.hot_search_group);
        llSearch=(LinearLayout)findViewById(R.id.search_group_layout);
        changeBtn=(Button)findViewById(R.id.btn_chang_hot);
        llsearchResultNull=(LinearLayout)findViewById(R.id.search_result_null_layout);
        hisNullTView=(TextView)findViewById(R.id.his_null_textView);
        publishBtn=(Button)findViewById(R.id.btn_publish);
        mCancleIView=(ImageView)findViewById(R.id.text_cancel);
        rlPageLayout =(RelativeLayout)findViewById(R.id.rl_page);
        btn_top=(ImageView)findViewById(R.id.btn_top);
        textPage=(TextView)findViewById(R.id.tv_page);
    }


    /**
     * The tag cloud starts with an empty list; setHotList fills it once the presenter returns
     * keywords.
     */
    public void initLayoutValue(){
        hotList = new ArrayList<String>();
        mAdapter = new TagSearchAdapter(mContext, hotList);
        hotSearchGroup.setAdapter(mAdapter);
    }

    /**
     * Any type other than "search" or "result" leaves the screen and searchMode unchanged. Search
     * mode reloads the history every time it is entered.
     */
    public void initSearchOrResultType(String type){
        if("search".equals(type)){
            searchMode="search";
            dictListView.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            initHisSearchList();
        }else if("result".equals(type)){
            searchMode="result";
            llSearch.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.search_dict_btn:
                searchWiki="";
                // The double-click guard keeps a quick second tap from saving the same history
                // entry twice and reloading page 1 again.
                if(!CommonUtils.isFastDoubleClick()) {
                    MobclickAgentEvents.actionSearch(mContext, mSearchCodeEView.getText().toString());
                    pageIndex=1;
                    searchCode = mSearchCodeEView.getText().toString();
                    saveHisSearch("1");
                    dictLists.clear();
                    presenter.searchDict("1",searchCode);
                    hideSoftInput();
                }
                break;
            // Clearing the text fires the watcher, which hides this cancel icon and makes the
            // search button unclickable again.
            case R.id.text_cancel:
                mSearchCodeEView.setText("");
                searchCode="";
                break;
            case R.id.btn_cancel:
                // Back closes the screen only from the search panel; from results it first returns
                // to the search panel.
                if ("search".equals(searchMode)) {
                    MobclickAgentEvents.actionEvent(mContext,"searchpage","back");
                    finish();
                } else {
                    initSearchOrResultType("search");
                }
                break;
            case R.id.btn_top:
                dictListView.setSelection(0);
                break;
        }
    }

    /**
     * Stores the current searchCode with the given type and a timestamp in whole seconds since the
     * epoch, written as a string.
     */
    public void saveHisSearch(String type){
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(type);
        searchHistory.setContent(searchCode);
        searchHistory.setTime(""+System.currentTimeMillis()/1000);
        System.out.println("type "+type+" "+searchCode);
        DbService.getInstance(mContext).saveSearchHistory(searchHistory);
    }
    @Override
    public void setServerError(String ex) {
        // A failed request only closes the load-more footer; pageIndex stays put, so the next
        // load-more asks for the same page.
        dictListView.onLoadMoreComplete();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
            }
        }
    };
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    @Override
    public void setHotList(final List<String> hotList) {
        // A null list is ignored, so the previous keywords and click listener stay in place.
        if(hotList!=null){
            this.hotList=hotList;
            mAdapter.setList(hotList);
            hotSearchGroup.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void itemClick(int position) {
                    // The listener uses the list it was created with; the size check ignores taps
                    // on positions that list does not cover.
                    if (hotList != null && hotList.size() > position) {
                        MobclickAgentEvents.actionEvent(mContext, "searchpage", "hotkey");
                        searchWiki = "";
                        pageIndex=1;
                        searchCode = hotList.get(position);
                        mSearchCodeEView.setText(searchCode);
                        saveHisSearch("1");
                        dictLists.clear();
                        presenter.searchDict("1", searchCode);
                        hideSoftInput();
                    }
                }
            });

        }
    }

    TextWatcher mTextSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Keeps the cancel icon and the search button's clickability in step with whether the
            // field holds text.
            if (charSequence != null && charSequence.length() > 0) {
                mCancleIView.setVisibility(View.VISIBLE);
                mSearchBtn.setClickable(true);
            } else {
                mCancleIView.setVisibility(View.GONE);
                mSearchBtn.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void setCASDetail(CasResultInfo resultInfo) {

    }

    @Override
    public void setCASDetail(WikiBaseInfo resultInfo) {
        // A non-null entry opens its detail page with the object passed as a serializable extra.
        // When searchWiki equals "searchWiki", this screen closes one second later, after the
        // detail screen has started.
        if(resultInfo!=null){
            Intent detailIntent = new Intent(mContext, MolDetailWikiDetailActivity.class);
            Bundle bundle= new Bundle();
            bundle.putSerializable("wikiBaseInfo",resultInfo);
            detailIntent.putExtras(bundle);
            detailIntent.putExtra("molId", resultInfo.getMol_id());
            detailIntent.putExtra("fromsearch", "1");
            startActivity(detailIntent);
            if("searchWiki".equals(searchWiki)){
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        }else{
            // A null entry shows the empty-result layout in place of the list.
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSearchResult(List<SearchResultInfo> lists, int countPage) {
        // Switches to result mode before the data is checked, so an empty first page still leaves
        // the search panel.
        initSearchOrResultType("result");
        dictListView.onLoadMoreComplete();
        if(lists!=null&&lists.size()>0){
            // Example: on page 1 ten rows arrive with countPage 4, so countPage becomes 4 and
            // pageIndex 2; later pages only append rows and advance pageIndex.
            if(pageIndex==1){
                this.countPage=countPage;
            }
            pageIndex++;
            dictLists.addAll(lists);
        }else{
            // An empty page after the first means the results have run out, so a short message is
            // shown; an empty first page shows nothing here.
            if(pageIndex>1){
                ToastUtils.showShortMSG(this, getString(R.string.search_more));
            }
        }
        if(dictLists!=null&&dictLists.size()>0){
            // The adapter always gets the whole accumulated list, along with the current term.
            searchResultAdapter.setSearchCode(searchCode);
            searchResultAdapter.setSearchResultList(dictLists);
            llsearchResultNull.setVisibility(View.GONE);
        }else{
            // Nothing accumulated at all: the list is hidden and the empty-result layout shown.
            mRLayoutSearchHis.setVisibility(View.GONE);
            mRLayoutSearchResult.setVisibility(View.VISIBLE);
            dictListView.setVisibility(View.GONE);
            llsearchResultNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers this on the main thread. It reacts only to the "search"/"demand" pair sent
     * when login was started from the publish button.
     */
    public void onEventMainThread(LoginEvent event) {
        String page=event.getPage();
        String type=event.getType();
        if("search".equals(page)&&"demand".equals(type)){
            Intent publishIntent = new Intent(mContext, PublishActivity.class);
            publishIntent.putExtra("searchCode",searchCode);
            startActivity(publishIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page view started in onResume, keeping start and end paired.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on each resume so entries saved elsewhere appear when returning to this
        // screen.
        initHisSearchList();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
