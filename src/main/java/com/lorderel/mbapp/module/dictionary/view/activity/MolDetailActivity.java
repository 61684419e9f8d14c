/*
 * Shows the detail page for one dictionary molecule: names, CAS number, structure picture,
 * supplier count and a list of recommended suppliers, with actions that open the wiki page, the
 * full supplier list, an inquiry flow or a demand-publishing page. The data comes either as a
 * serialized CasResultInfo in the launching Intent, when the "fromsearch" extra is "1", or from
 * SearchPresenter.searchDictDetail, which reports back through setCASDetail; both paths render
 * through initLayoutValue. Actions that need a login open LoginActivity with a "page" and "type"
 * pair, and the LoginEvent later received over EventBus uses that pair to resume the same action.
 * A NewMsgEvent reloads the detail from the presenter.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.StoreInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.SearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;
import com.lorderel.mbapp.module.dictionary.view.adapter.RecSupplierListAdapter;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchView so the presenter can push the loaded detail into
 * setCASDetail(CasResultInfo); the other view callbacks do nothing on this screen.
 */
public class MolDetailActivity extends AppCompatActivity implements View.OnClickListener, SearchView
{

    Context mContext;
    private RecSupplierListAdapter recAdapter;
    private ScrollView mScrollView;
    /**
     * Cached from molDetail in initLayoutValue and read again by the LoginEvent handler when it
     * builds a single-store inquiry.
     */
    private MoldataInfo molData;
    private LinearLayout productInfo;
    private LinearLayout ll_wiki;

    private Button mBackBtn;
    private TextView mTViewTitle;
    private TextView mTViewProductName;
    private TextView mTViewCAS;
    private TextView mTViewSupplierCount;

    private ImageView msgIcon;
    private RelativeLayout mRLopenProvider;
    private ScrollListView recSupplierListView;
    private LinearLayout supplierLayout;

    private Button wikiBtn;
    private Button demandBtn;
    private Button postBtn;

    /**
     * Starts as the "molId" Intent extra and is replaced by the loaded molecule's id once data is
     * shown; it is passed to the wiki, supplier-list and inquiry screens.
     */
    String molId = "";
    /**
     * Holds the display product name computed in initLayoutValue, not the CAS field, and is sent
     * as "searchCode" to PublishActivity.
     */
    String casNo = "";

    private List<StoreInfo> recLists;
    private ISearchPresenter presenter;
    /**
     * Stays null until the Intent or the presenter supplies it; the demand button does nothing
     * beyond analytics while it is null.
     */
    CasResultInfo molDetail  ;
    private ActionBar actionBar;
    /**
     * Only the value "1" means the detail arrived ready-made in the Intent; anything else,
     * including null, triggers a presenter load.
     */
    private String fromsearch = "";

    private final String mPageName = "MolDetailActivity";

    /**
     * Must run after initLayout, because every view it wires is assigned there and would still be
     * null before.
     */
    private void initClickListener()
    {
        mRLopenProvider.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        wikiBtn.setOnClickListener(this);
        ll_wiki.setOnClickListener(this);
        recSupplierListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id)
            {
                // The adapter's items are StoreInfo objects, so the tapped row's store id is what
                // opens the supplier card.
                StoreInfo recInfo = (StoreInfo) arg0.getItemAtPosition(position);
                Intent intent = new Intent(mContext, SupplierCardActivity.class);
                intent.putExtra("store_id", recInfo.getStore_id());
                mContext.startActivity(intent);
            }

        });
        demandBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The analytics event is logged on every tap, even when no screen or toast
                // follows.
                MobclickAgentEvents.actionEvent(mContext, "casresult", "moreinquiry");
                if (molDetail != null)
                {
                    // The allow_inquiry code picks the outcome: 1 proceeds, 0, -1 and -3 each show
                    // a different toast, and any other value gives no feedback at all.
                    if (molDetail.getAllow_inquiry() == 1)
                    {
                        MobclickAgentEvents.actionInquiry(mContext, "more");
                        // A user counts as logged in only when the stored login flag equals "1"; a
                        // null flag falls to the login screen.
                        if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1"))
                        {
                            // operateModel 1 with iscanfinish false is the inquiry mode of the
                            // supplier list, unlike the plain mode 0 used by the provider-count
                            // row.
                            Intent intent = new Intent(MolDetailActivity.this, SupplierListActivity.class);
                            intent.putExtra("mol_id", molId);
                            intent.putExtra("operateModel", 1);
                            intent.putExtra("iscanfinish", false);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // The "cas"/"no" pair is matched by onEventMainThread(LoginEvent),
                            // which opens this same supplier list after a successful login.
                            intent.putExtra("page", "cas");
                            intent.putExtra("type", "no");
                            startActivity(intent);

                        }
                    }
                    else if (molDetail.getAllow_inquiry() == 0)
                    {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.supplier_inq_limit_max));

                    }
                    else if (molDetail.getAllow_inquiry() == -1)
                    {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.supplier_inq_not_login));
                    }
                    else if (molDetail.getAllow_inquiry() == -3)
                    {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.super_inq_is_you));
                    }
                }
            }
        });
        postBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MobclickAgentEvents.actionEvent(mContext, "casresult", "moreinquiry");
                // Unlike the demand button, posting checks only the login flag and ignores
                // allow_inquiry.
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1"))
                {
                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra("searchCode", casNo);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "cas");
                    // The "demand" type makes the LoginEvent handler open PublishActivity once the
                    // user has logged in.
                    intent.putExtra("type", "demand");
                    startActivity(intent);

                }
            }
        });
    }

    private void initLayout()
    {
        mBackBtn = (Button) findViewById(R.id.id_back_btn);
        mTViewTitle = (TextView) findViewById(R.id.id_cas_name);
        mTViewProductName = (TextView) findViewById(R.id.id_cas_name_ch);
        mTViewCAS = (TextView) findViewById(R.id.id_cas_name_en);

        msgIcon = (ImageView) findViewById(R.id.msg_icon);

        wikiBtn = (Button) findViewById(R.id.id_mol_wiki_btn);
        demandBtn = (Button) findViewById(R.id.id_mol_demand_btn);
        postBtn = (Button) findViewById(R.id.id_btn_post);

        mTViewSupplierCount = (TextView) findViewById(R.id.id_supplier_count);
        recSupplierListView = (ScrollListView) findViewById(R.id.id_rec_supplier_list);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mRLopenProvider = (RelativeLayout) findViewById(R.id.layout_provider_count);
        supplierLayout = (LinearLayout) findViewById(R.id.supplier);
        ll_wiki = (LinearLayout) findViewById(R.id.ll_wiki);
        productInfo = (LinearLayout) findViewById(R.id.ll_mol_info);

    }

    /**
     * Called from onCreate and again on every setCASDetail, so it must be repeatable; it needs
     * actionBar and recAdapter to exist already, and does nothing while molDetail is null.
     */
    private void initLayoutValue()
    {
        if (molDetail != null)
        {
            molData = molDetail.getMoldata();

            if (molData != null)
            {
                String productName = StringUtils.retvalProductName(molData.getName_cn(), molData.getMol_name());
                mTViewTitle.setText(productName);
                mTViewProductName.setText(StringUtils.retvalProductName(molData.getZh_synonyms(), molData.getEn_synonyms()));
                mTViewCAS.setText(molData.getCas_no());

                molId = molData.getMol_id();
                // The same computed name becomes the title, the action bar title and the publish
                // search code.
                casNo = productName;
                actionBar.setTitle(productName);
                productInfo.setVisibility(View.VISIBLE);

            }
            else
            {
                productInfo.setVisibility(View.GONE);
            }
            // judge allow inq or post

            if (molDetail.getAllow_inquiry() == 1)
            {
                // Only the background changes with allow_inquiry; the button stays clickable and
                // its listener shows the matching toast instead.
                demandBtn.setBackgroundResource(R.drawable.btn_blue_selector);
            }
            else
            {
                demandBtn.setBackgroundResource(R.drawable.btn_grey);

            }
            // Appending an empty string makes the count a String, so setText uses its text
            // overload rather than any resource-id overload.
            mTViewSupplierCount.setText(molDetail.getSupplier_count() + "");
            recLists = molDetail.getStores();
            // A non-empty store list shows the supplier section and the demand button; a null or
            // empty list hides both and shows the post button, so exactly one of the two buttons
            // is visible.
            if (recLists != null && recLists.size() > 0)
            {
                mRLopenProvider.setVisibility(View.VISIBLE);
                supplierLayout.setVisibility(View.VISIBLE);
                recAdapter.setRecSupplierList(recLists);
                // Filling the list can change the content height, so the page is returned to the
                // top afterwards.
                mScrollView.smoothScrollTo(0, 0);
                demandBtn.setVisibility(View.VISIBLE);
                postBtn.setVisibility(View.GONE);
            }
            else
            {
                demandBtn.setVisibility(View.GONE);
                postBtn.setVisibility(View.VISIBLE);
                supplierLayout.setVisibility(View.GONE);
                mRLopenProvider.setVisibility(View.GONE);
            }
            // Checked again because the adapter's CAS value and the picture both come from
            // molData, which may be absent even when molDetail is present.
            if (molData != null)
            {
                recAdapter.setCas(molData.getCas_no());

                // If the picture fails to load, the placeholder drawable is shown; fit with
                // centerInside scales the image to the ImageView's bounds without cropping.
                Picasso.with(mContext).load(molData.getPic_url()).error(R.drawable.pic_no_buldnaprint).fit()
                        .centerInside()
                        .into(msgIcon);
            }

        }
    }

    /**
     * @param on 设置状态栏透明,使用SystemBarTint库使4.4版本状态栏变色, 须要view的配合
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Setting uses OR and clearing uses AND with the inverted bit, so any other window flags
        // are kept as they were.
        if (on)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        // The changed attributes only take effect once they are written back to the window.
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The wiki button and the wiki row share one case, so both open the same wiki screen.
            case R.id.id_mol_wiki_btn:
            case R.id.ll_wiki:
                MobclickAgentEvents.actionEvent(mContext, "casresult", "wiki");
                Intent wikiIntent = new Intent(this, MolDetailWikiActivity.class);
                wikiIntent.putExtra("molId", molId);
                startActivity(wikiIntent);
                break;
            case R.id.id_back_btn:
                MobclickAgentEvents.actionEvent(mContext, "casresult", "back");
                finish();
                break;
            case R.id.layout_provider_count:
                MobclickAgentEvents.actionEvent(mContext, "casresult", "allsupply");
                // operateModel 0 opens the plain supplier list, while the demand button opens mode
                // 1.
                Intent intent = new Intent(this, SupplierListActivity.class);
                intent.putExtra("mol_id", molId);
                intent.putExtra("operateModel", 0);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mol_detail);
        mContext = this;

        presenter = new SearchPresenter(this, mContext);

        Intent intent = getIntent();
        molId = intent.getStringExtra("molId");

        fromsearch = intent.getStringExtra("fromsearch");

        // Used directly only when fromsearch is "1"; otherwise it is replaced by the presenter's
        // result.
        molDetail = (CasResultInfo) intent.getSerializableExtra("molDetail");

        // The action bar is set up first because initLayoutValue writes its title, then the views
        // are bound before listeners and the adapter use them.
        setActionBar();
        initLayout();
        initClickListener();
        // Starts empty and is replaced by the loaded store list in initLayoutValue.
        recLists = new ArrayList<StoreInfo>();
        recAdapter = new RecSupplierListAdapter(this, molId);
        recSupplierListView.setAdapter(recAdapter);

        // Calling equals on the literal keeps a missing "fromsearch" extra from throwing.
        if ("1".equals(fromsearch))
        {
            initLayoutValue();
        }
        else
        {
            // The result reaches the screen later through setCASDetail(CasResultInfo).
            presenter.searchDictDetail(molId);
        }

        // Registered here and unregistered in onDestroy; with greenrobot EventBus the
        // onEventMainThread methods are delivered on the UI thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resumes the action that asked for a login, only for page "cas": "no" reopens the inquiry
     * supplier list, "one" starts an inquiry to the store at the event's index, and "demand" opens
     * the publish page.
     */
    public void onEventMainThread(LoginEvent event)
    {
        String page = event.getPage();
        String type = event.getType();
        int index = event.getIndex();
        if ("cas".equals(page))
        {
            if ("no".equals(type))
            {
                Intent intent = new Intent(this, SupplierListActivity.class);
                intent.putExtra("mol_id", molId);
                intent.putExtra("operateModel", 1);
                intent.putExtra("iscanfinish", false);
                startActivity(intent);
            }
            else if ("one".equals(type))
            {
                // The index refers to the current recLists, i.e. the stores from the last loaded
                // detail.
                StoreInfo recInfo = recLists.get(index);

                Intent intent = new Intent(mContext, PostInquiryActivity.class);
                intent.putExtra("mol_id", molId);
                intent.putExtra("cas", molData.getCas_no());
                // PostInquiryActivity takes a list of store ids; here it carries just the one
                // chosen store.
                ArrayList<String> lists = new ArrayList<String>();

                lists.add(recInfo.getStore_id());
                intent.putStringArrayListExtra("stores", lists);
                mContext.startActivity(intent);
            }
            else if ("demand".equals(type))
            {
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("searchCode", casNo);
                startActivity(intent);

            }
        }
    }

    public void onEventMainThread(NewMsgEvent event)
    {
        // Reloads the detail so allow_inquiry, the supplier count and the stores are redrawn
        // through setCASDetail.
        presenter.searchDictDetail(molId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The action bar's up arrow closes this screen, as the back button does.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Ends the page timing started in onResume, so each visible period is reported as one page
        // view.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void setCASDetail(CasResultInfo newCASDetail)
    {
        // Replacing the detail and redrawing lets a reload refresh every view, not just the first
        // load.
        this.molDetail = newCASDetail;
        initLayoutValue();
    }

    public void setActionBar()
    {
        // On API 19 and up, the status bar is made translucent and tinted with the app's main
        // color; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        { // 4.4 KITKAT
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_main_color_blueprint);
        }

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Shown as a general title until initLayoutValue sets the product name.
        actionBar.setTitle(R.string.mainmol);
    }

    /**
     * Wiki detail, hot lists, search results and server errors are not shown on this screen, so
     * these callbacks have no body.
     */
    @Override
    public void setCASDetail(WikiBaseInfo wikiDetail)
    {

    }

    @Override
    public void setHotList(List<String> hotLists)
    {
    }

    @Override
    public void setSearchResult(List<SearchResultInfo> searchLists, int totalCount)
    {
    }

    @Override
    public void setServerError(String msg)
    {
    }

}
