/*
 * Shows a chemical's wiki summary page and routes the user from it to detail screens, supplier
 * inquiry, demand publishing or login. onCreate binds the views, disables the section rows and
 * asks the presenter for the base record and for the collected state. The presenter answers
 * through setWikiDetail and setColletcView, which fill the header, inquiry button, section rows
 * and NMR list. Clicks read the shared fields wikiBaseInfo, hasSupply, isCollected, casNo and
 * molId. When a step needs login, LoginActivity is opened with a page/type pair, and the
 * LoginEvent received over EventBus resumes that step.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Of the WikiView callbacks, only setWikiDetail and setColletcView change the screen; section data
 * is shown by the activities that onClick opens.
 */
public class MolDetailWikiActivity extends AppCompatActivity implements View.OnClickListener, WikiView {
    /**
     * This and the following section setters have empty bodies, so data the presenter delivers
     * through them is not displayed on this page.
     */
    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> nmrList) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> valueList) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> valueList) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> route) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> valueList) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    @Override
    public void setMolDataDetailToxic(String toxic) {

    }

    /**
     * Passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause; both calls use
     * this same string so the page timing pairs up.
     */
    private final String mPageName = "MolDetailWikiActivity";
    private LinearLayout mLlCollect;
    private ImageView mIvCollect;
    private Button mBtnCollect;
    private Button mInquireBtn;
    private Button mBackBtn;
    private LayoutInflater layoutInflater;
    private LinearLayout ll_wiki;
    private TextView mTViewProductName;
    private TextView mTViewCAS;
    private TextView mTViewTitle;
    private LinearLayout productInfo;
    private LinearLayout relBottom;
    private ImageView msgIcon;
    private RelativeLayout chemicalRL;//物理化学
    private RelativeLayout phyRL;//特征性质
    private RelativeLayout securityRL;//安全信息
    private RelativeLayout virulenceRL;//毒理研究
    private RelativeLayout customsRL;//进出口数据
    private RelativeLayout routeRL;//合成路线
    private RelativeLayout msdsRL;//MSDS
    private RelativeLayout updownstreamRL;//上下游信息
    Context mContext;
    /**
     * Filled from the "molId" intent extra in onCreate and is null if the extra is absent; it is
     * sent to the presenter and to every detail activity.
     */
    String molId = "";
    /**
     * Changed only by setColletcView; a collect tap or a resumed "collect" login event calls
     * unCollect when true and collect when false.
     */
    private boolean isCollected = false;
    /**
     * Stays empty until initLayoutValue copies the CAS number from the base record; it is the
     * searchCode handed to PublishActivity.
     */
    private String casNo="";
    private IWikiPresenter presenter;

    /**
     * Null until the presenter calls setWikiDetail; the inquiry branch of onClick returns early
     * while it is null.
     */
    private WikiBaseInfo wikiBaseInfo;
    /**
     * Starts true and is only ever set to false, in initLayoutValue when the supplier count is
     * below 1, so it stays false for the life of the activity.
     */
    private boolean hasSupply = true;

    /**
     * setOnClickListener makes a view clickable, so the setClickable(false) calls must come after
     * it; otherwise the section rows would react before the base record arrives. Rows are
     * re-enabled one by one in initLayoutValue.
     */
    private void initClickListener() {
        mBackBtn.setOnClickListener(this);
        mInquireBtn.setOnClickListener(this);
        chemicalRL.setOnClickListener(this);
        phyRL.setOnClickListener(this);
        securityRL.setOnClickListener(this);
        virulenceRL.setOnClickListener(this);
        customsRL.setOnClickListener(this);
        routeRL.setOnClickListener(this);
        msdsRL.setOnClickListener(this);
        updownstreamRL.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        chemicalRL.setClickable(false);
        phyRL.setClickable(false);
        securityRL.setClickable(false);
        virulenceRL.setClickable(false);
        customsRL.setClickable(false);
        routeRL.setClickable(false);
        msdsRL.setClickable(false);
        updownstreamRL.setClickable(false);
    }

    /**
     * Must run after setContentView and before initClickListener and initLayoutValue, because
     * those dereference these fields.
     */
    private void initLayout() {
        mBackBtn = (Button) findViewById(R.id.details_back_btn);
        mInquireBtn = (Button) findViewById(R.id.details_inquiry_btn);
        mTViewTitle = (TextView) findViewById(R.id.detail_tv_productzhName_title);
        mTViewProductName = (TextView) findViewById(R.id.detail_tv_productzhName);
        mTViewCAS = (TextView) findViewById(R.id.detail_tv_productCAS);
        msgIcon = (ImageView) findViewById(R.id.background_image);
        chemicalRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_physical_chemistry);
        phyRL = (RelativeLayout) findViewById(R.id.activity_mol_item_phy);
        securityRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_security_info);
        virulenceRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_virulence_study);
        customsRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_import_and_export);
        routeRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_route);
        msdsRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_msds);
        updownstreamRL = (RelativeLayout) findViewById(R.id.acmolwiki_item_up_downstream_info);

        mLlCollect = (LinearLayout) findViewById(R.id.detail_ll_collect);
        mIvCollect = (ImageView) findViewById(R.id.details_collect_img);
        mBtnCollect = (Button) findViewById(R.id.details_collect_btn);
        ll_wiki = (LinearLayout) findViewById(R.id.ll_wiki);
        relBottom = (LinearLayout) findViewById(R.id.rel_bottom);
        productInfo = (LinearLayout) findViewById(R.id.ll_product_info);
    }

    /**
     * Renders the base record. With a record it shows the bottom bar and product block, sets
     * title, synonyms, CAS and picture, and configures the inquiry button. It shows and enables
     * each section row whose flag is set and appends one row per NMR entry. Without a record both
     * containers are hidden.
     */
    private void initLayoutValue() {
        if (wikiBaseInfo != null) {
            relBottom.setVisibility(View.VISIBLE);
            productInfo.setVisibility(View.VISIBLE);
            String productName = StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());
            mTViewTitle.setText(productName);
            mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
            mTViewCAS.setText(wikiBaseInfo.getCas_no());
            casNo=wikiBaseInfo.getCas_no();
            // Picasso loads the picture asynchronously and falls back to the product icon on
            // error; fit() waits until msgIcon has been measured before resizing.
            Picasso.with(mContext).load(wikiBaseInfo.getPic_url())
                    .error(R.drawable.icon_product_details)
                    .fit()
                    .centerInside()
                    .into(msgIcon);
            // Example: a supplier count of 0 sets hasSupply to false, so the button reads "publish
            // now" with the green background and a tap goes to the publish flow.
            if (wikiBaseInfo.getSupplier_count()<1){
                hasSupply=false;
            }
            if (hasSupply){
                mInquireBtn.setText(R.string.requirement_list_active_acmolweb_onekeyquote);
                // An allow_inquiry value of 1 gives a green button; any other value gives gray.
                // onClick switches on the same value to choose the toast or the supplier list.
                if (wikiBaseInfo.getAllow_inquiry() == 1) {
                    mInquireBtn.setBackgroundResource(R.drawable.bg_btn_demand_green);
                } else {
                    mInquireBtn.setBackgroundResource(R.drawable.bg_btn_demand_gray);
                }
            }else{
                mInquireBtn.setText(R.string.publish_now);
                mInquireBtn.setBackgroundResource(R.drawable.bg_btn_demand_green);
            }


            // Each flag both shows and enables its row. When the flag is off the row is GONE and
            // keeps the clickable(false) set in initClickListener.
            if (wikiBaseInfo.isBasic()) {
                chemicalRL.setClickable(true);
                chemicalRL.setVisibility(View.VISIBLE);
            } else {
                chemicalRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isProperties()) {
                phyRL.setClickable(true);
                phyRL.setVisibility(View.VISIBLE);
            } else {
                phyRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isSafetyinfo()) {
                securityRL.setClickable(true);
                securityRL.setVisibility(View.VISIBLE);
            } else {
                securityRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isToxic()) {
                virulenceRL.setClickable(true);
                virulenceRL.setVisibility(View.VISIBLE);
            } else {
                virulenceRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isCustoms()) {
                customsRL.setClickable(true);
                customsRL.setVisibility(View.VISIBLE);
            } else {
                customsRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isSynthesis()) {
                routeRL.setClickable(true);
                routeRL.setVisibility(View.VISIBLE);
            } else {
                routeRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isMsds()) {
                msdsRL.setClickable(true);
                msdsRL.setVisibility(View.VISIBLE);
            } else {
                msdsRL.setVisibility(View.GONE);
            }
            if (wikiBaseInfo.isPrecursor()) {
                updownstreamRL.setClickable(true);
                updownstreamRL.setVisibility(View.VISIBLE);
            } else {
                updownstreamRL.setVisibility(View.GONE);
            }

            // The local final copy shadows the field so the anonymous row listeners capture the
            // record as it is at this moment.
            final WikiBaseInfo wikiBaseInfo = this.wikiBaseInfo;
            if (wikiBaseInfo.isHnmr()) {
                final List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();
                // A null map list produces no NMR rows, even when isHnmr is true.
                if (mapdata != null) {
                    for (int i = 0; i < mapdata.size(); i++) {
                        // The loop index is copied to a final local so the listener can send which
                        // NMR entry was tapped as the "index" extra.
                        final int index = i;
                        DetailNmrInfo nmrInfo = mapdata.get(i);
                        // Inflating with ll_wiki as parent but attachToRoot false applies the
                        // parent's layout params; the row is attached explicitly by addView below.
                        View view = layoutInflater.inflate(R.layout.item_mol_detail_nmr, ll_wiki, false);
                        TextView textView = (TextView) view.findViewById(R.id.text_cas);
                        TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
                        textView.setText(nmrInfo.getName());
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, MolDataDetailNmrActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                                intent.putExtras(bundle);
                                intent.putExtra("molId", molId);
                                intent.putExtra("index", index);
                                startActivity(intent);
                            }
                        });

                        // The separator is hidden only on the last row. For example, with 3
                        // entries rows 0 and 1 show tv_line and row 2 hides it.
                        if (i == mapdata.size() - 1) {
                            tv_line.setVisibility(View.GONE);
                        } else {
                            tv_line.setVisibility(View.VISIBLE);
                        }
                        ll_wiki.addView(view);
                    }
                }
            }
        } else {
            // No record means nothing to show or inquire about, so the bottom action bar and
            // product block are hidden.
            relBottom.setVisibility(View.GONE);
            productInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Sets or clears only the translucent-status bit in the window's flags and then applies the
     * params with setAttributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // ANDing with the complement clears this one flag and leaves every other window flag
            // unchanged.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Dispatches by view id. Every branch that needs login treats the stored login value "1" as
     * logged in; otherwise it opens LoginActivity with page "wiki" and a type that
     * onEventMainThread uses to resume the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back_btn:
                //返回
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "back");
                finish();
                break;
            case R.id.detail_ll_collect:
                //收藏
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "collect");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                    if (isCollected) {
                        presenter.unCollect(molId);
                    } else {
                        presenter.collect(molId);
                    }
                }else{
                    // The "collect" type makes onEventMainThread toggle the collection after login
                    // succeeds.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "wiki");
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                }

                break;
            case R.id.details_inquiry_btn: {
                //询价
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "inquiry");
                // The analytics event is logged first, so a tap before the base record arrives is
                // still counted but does nothing else.
                if (wikiBaseInfo == null) {
                    return;
                }
                if (hasSupply){
                    // Only the values 1, 0, -1, -2 and -3 are handled. Value 1 opens the supplier
                    // list (after login), the negative values and 0 show a toast, and any other
                    // value does nothing.
                    switch (wikiBaseInfo.getAllow_inquiry()) {
                        case 1:
                            MobclickAgentEvents.actionInquiry(mContext, "more");
                            if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                                Intent intentMoke = new Intent(MolDetailWikiActivity.this, SupplierListActivity.class);
                                // This branch sends the record's mol_id, while the login-resumed
                                // path in onEventMainThread sends the molId extra.
                                intentMoke.putExtra("mol_id", wikiBaseInfo.getMol_id());
                                intentMoke.putExtra("operateModel", 1);
                                intentMoke.putExtra("iscanfinish", false);
                                startActivity(intentMoke);
                            }else{
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra("page", "wiki");
                                intent.putExtra("type", "no");
                                startActivity(intent);
                            }

                            break;
                        case 0:
                            ToastUtils.showShortMSG(mContext, mContext.getString(R.string.mbweb_current_not_quote));
                            break;
                        case -1:
                            ToastUtils.showShortMSG(mContext, mContext.getString(R.string.mbweb_current_not_chemical));
                            break;
                        case -2:
                            ToastUtils.showShortMSG(mContext, mContext.getString(R.string.requirement_list_mbweb_contract_exceeded));
                            break;
                        case -3:
                            ToastUtils.showShortMSG(mContext, mContext.getString(R.string.mbweb_current_can_not_inquiry));
                            break;
                    }
                }else{
                    // With no suppliers, a logged-in user goes straight to publishing a demand
                    // keyed by the CAS number; otherwise login is opened with type "demand".
                    if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                        Intent intent = new Intent(mContext, PublishActivity.class);
                        intent.putExtra("searchCode", casNo);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("page", "wiki");
                        intent.putExtra("type", "demand");
                        startActivity(intent);
                    }

                }

            }
            break;
            // Each section branch sends the whole base record serialized under "wikiBaseInfo" plus
            // molId. Rows become clickable only inside the non-null branch of initLayoutValue, so
            // these taps always carry a record.
            case R.id.acmolwiki_item_physical_chemistry: {
                Intent intent = new Intent(mContext, MolDataDetailBasicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.activity_mol_item_phy: {
                Intent intent = new Intent(mContext, MolDataDetailPhyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_security_info: {
                Intent intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_virulence_study: {
                Intent intent = new Intent(mContext, MolDataDetailToxicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_import_and_export: {
                Intent intent = new Intent(mContext, MolDataDetailCustomsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_route: {
                Intent intent = new Intent(mContext, MolDataDetailRouteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_msds: {
                Intent intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
            case R.id.acmolwiki_item_up_downstream_info: {
                Intent intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * The order matters: views exist only after setContentView, the presenter must exist before
     * searchWikiBase, and listeners need the fields from initLayout. EventBus registration comes
     * last, so login events are received from then on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acmolwiki);
        mContext = this;
        layoutInflater = LayoutInflater.from(mContext);
        presenter=new WikiPresenter(this,mContext);
        molId = getIntent().getStringExtra("molId");
        // getSupportActionBar returns null when the theme has no action bar, so setActionBar needs
        // a theme that provides one.
        setActionBar();
        initLayout();
        initClickListener();
        presenter.searchWikiBase(molId);
        // Any stored login value other than null or "0" triggers the collected-state query here.
        // The click handlers instead require exactly "1". Without login the collect button is
        // reset to the not-collected look.
        if (PreferencesUtils.getLogin(this) != null && !PreferencesUtils.getLogin(this).equals("0")) {
            presenter.isCollected(molId);
        } else {
            setColletcView(false);
        }
        //注册事件
        EventBus.getDefault().register(this);

    }

    /**
     * Unregistering pairs with the register call in onCreate; without it EventBus would keep
     * delivering events to, and holding, the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each posted LoginEvent. Only page "wiki" is
     * handled. Type "no" opens the supplier list, "collect" toggles the collection and "demand"
     * opens publishing, which resumes the action that sent the user to login. Other types and
     * pages are ignored.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        String page=loginEvent.getPage();
        String type=loginEvent.getType();
        if ("wiki".equals(page)){
            if ("no".equals(type)) {
                Intent intentMoke = new Intent(mContext, SupplierListActivity.class);
                intentMoke.putExtra("mol_id", molId);
                intentMoke.putExtra("operateModel", 1);
                intentMoke.putExtra("iscanfinish", false);
                startActivity(intentMoke);
            }else if ("collect".equals(type)){
                if (isCollected) {
                    presenter.unCollect(molId);
                } else {
                    presenter.collect(molId);
                }
            }else if ("demand".equals(type)){
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("searchCode", casNo);
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar up arrow (android.R.id.home) finishes the page; the item is still passed to
     * super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Page end and session pause mirror the start and resume calls in onResume, so each visit is
     * timed as one page view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * On KitKat and later, the status bar is made translucent and then tinted with the action bar
     * color. Afterwards the support action bar gets an up arrow and the wiki title.
     */
    public void setActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.actionbar);//通知栏所需颜色
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.acmolwiki);
    }


    @Override
    public void setMolDataDetailMSDS(String msds) {

    }

    @Override
    public void setServerError(String msg) {

    }


    /**
     * Entry point for the presenter's base-record result; it stores the record before
     * initLayoutValue reads it from the field.
     */
    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {
        this.wikiBaseInfo=wikiBaseInfo;
        initLayoutValue();
    }

    /**
     * Entry point for the presenter's collected state, also used by onCreate when the user is not
     * logged in. Each branch sets isCollected to match, so later taps call collect or unCollect
     * correctly.
     */
    @Override
    public void setColletcView(boolean isCollect) {
        if (isCollect) {
            isCollected = true;
            mBtnCollect.setText("已收藏");
            mBtnCollect.setTextColor(getResources().getColor(R.color.my_actionbar));
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_collection_active));
            // The icon scales from 1.0 to 1.5 in both axes over 1000 ms, pivoting on its right
            // edge (x 1f) and vertical center (y 0.5f). No fill-after is set, so it snaps back to
            // normal size when the animation ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);
            mIvCollect.startAnimation(scaleAnimation);

        } else {
            // The not-collected branch only restores the text, color and icon; it plays no
            // animation.
            mBtnCollect.setText("收藏");
            mBtnCollect.setTextColor(getResources().getColor(R.color.bg_dropdowng_textcolor));
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_collection_normal));
            isCollected = false;
        }
    }
}
