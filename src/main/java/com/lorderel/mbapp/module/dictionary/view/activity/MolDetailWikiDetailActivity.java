/*
 * Shows one molecule's wiki page: a header with name, synonyms, CAS number and picture, a tabbed
 * pager with one fragment per available data section, shortcut rows that open each section as its
 * own activity, an inquiry button, a collect toggle and a share board. onCreate reads the intent
 * extras. It then either builds the page at once from a WikiBaseInfo passed in, or asks the
 * presenter to load one, which arrives later through setWikiDetail. Both paths end in
 * initLayoutValue, which fills the parallel lists titles, types, selects and fragments. Section
 * events from the EventBus use those lists to switch pages, and login events resume an action that
 * was waiting for sign-in.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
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
import com.lorderel.mbapp.module.Event.setting.DetailEvent;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.TabFragmentAdapter;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分子详情Wiki主页面
 */


public class MolDetailWikiDetailActivity extends FragmentActivity implements WikiView, View.OnClickListener {


    /**
     * Created in onCreate with this activity as its view. It loads the base info and the collect
     * state and performs collect and uncollect; its results come back through the WikiView
     * callbacks setWikiDetail and setColletcView.
     */
    private IWikiPresenter presenter;
    Context mContext;
    /**
     * Overwritten in onCreate from the "molId" extra. It is passed to every fragment, every
     * section activity, the supplier list and every presenter call.
     */
    String molId = "";
    /**
     * When equal to "1", the intent already carries a WikiBaseInfo and no load request is made.
     */
    private String fromsearch = "";
    private String synonyms = "";
    /**
     * Copied from the wiki info and sent as "searchCode" when opening PublishActivity, both from
     * the inquiry button and after a "demand" login event.
     */
    String casNo="";
    String title="";
    /**
     * Read when a share button is clicked, not when the listeners are built, so a value set later
     * by initLayoutValue is still used.
     */
    private String  iconUrl="";
    String shareUrl="";



    private Button mBackBtn;
    private Button mInquireBtn;
    /**
     * ll_share is the strip of share buttons that is animated; shareBoard is the overlay holding
     * it, and its visibility decides what finish() does.
     */
    LinearLayout ll_share;
    RelativeLayout shareBoard;
    private LinearLayout mLlCollect;
    private TextView mTViewTitle;
    private TextView mTViewProductName;
    private TextView mTViewCAS;
    private ImageView mIvCollect;
    private ImageView msgIcon;
    private Button mBtnCollect;
    private LinearLayout ll_wiki;
    private LinearLayout relBottom;
    private LinearLayout productInfo;

    /**
     * Shortcut rows for the eight sections. They start non-clickable and are enabled only when
     * initLayoutValue finds the matching section flag set.
     */
    private RelativeLayout chemicalRL;
    private RelativeLayout phyRL;
    private RelativeLayout securityRL;
    private RelativeLayout virulenceRL;
    private RelativeLayout customsRL;
    private RelativeLayout routeRL;
    private RelativeLayout msdsRL;
    private RelativeLayout updownstreamRL;


    private ViewPager viewPager;
    private SlidingTabLayout tablayout;
    /**
     * One fragment per pager page. Its index matches the same index in titles, types and selects.
     */
    private List<Fragment> fragments;
    private LayoutInflater layoutInflater;

    /**
     * Starts true and is cleared only when the supplier count is below 1. It picks both the
     * inquiry button's label and its click path.
     */
    private boolean hasSupply = true;
    /**
     * Mirrors the last state given to setColletcView; a collect click calls unCollect when true
     * and collect when false.
     */
    private boolean isCollected = false;



    /**
     * Comes from the intent or from the presenter. While it is null, initLayoutValue hides the
     * bottom bar and the product info.
     */
    private WikiBaseInfo wikiBaseInfo;



    /**
     * Page name reported to the analytics page start and page end calls in onResume and onPause.
     */
    private final String mPageName = "MolDetailWikiDetailActivity";

    private String type = "";
    private int select = -1;


    /**
     * Parallel to fragments: titles gives the tab text, types gives a section key, and selects
     * holds -1 for single-page sections or the spectrum index for NMR pages. A (type, index) pair
     * is how a DetailEvent finds its page.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    private List<Integer> selects = new ArrayList<>();




    /**
     * Must run after initLayout, because every field used here is still null before it.
     * setOnClickListener makes a view clickable, so the rows are set non-clickable only after
     * their listener is attached; swapping the order would leave every row clickable.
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
     * Binds the views from a_detail_vp. initShare runs first and wires the share board's own
     * buttons, which are not kept as fields except shareBoard and ll_share.
     */
    private void initLayout() {
        initShare();
        mBackBtn = (Button) findViewById(R.id.back);
        mInquireBtn = (Button) findViewById(R.id.btn_inquiry);
        mTViewTitle = (TextView) findViewById(R.id.title);
        mTViewProductName = (TextView) findViewById(R.id.tv_productName);
        mTViewCAS = (TextView) findViewById(R.id.tv_cas);
        msgIcon = (ImageView) findViewById(R.id.img);
        chemicalRL = (RelativeLayout) findViewById(R.id.rel_btn_basic_info);
        phyRL = (RelativeLayout) findViewById(R.id.rel_btn_phy);
        securityRL = (RelativeLayout) findViewById(R.id.rel_btn_security);
        virulenceRL = (RelativeLayout) findViewById(R.id.rel_btn_toxic);
        customsRL = (RelativeLayout) findViewById(R.id.rel_btn_customs);
        routeRL = (RelativeLayout) findViewById(R.id.rel_btn_route);
        msdsRL = (RelativeLayout) findViewById(R.id.rel_btn_msds);
        updownstreamRL = (RelativeLayout) findViewById(R.id.rel_btn_up_down_stream);
        mLlCollect = (LinearLayout) findViewById(R.id.ll_btn_collect);
        mIvCollect = (ImageView) findViewById(R.id.iv_btn_collect);
        mBtnCollect = (Button) findViewById(R.id.btn_collect);
        ll_wiki = (LinearLayout) findViewById(R.id.ll_wiki);
        relBottom = (LinearLayout) findViewById(R.id.rel_bottom);
        productInfo = (LinearLayout) findViewById(R.id.ll_productinfo);
        viewPager = (ViewPager) findViewById(R.id.vp_mol_fragment);
        tablayout = (SlidingTabLayout) findViewById(R.id.tsl_localtion);

    }

    /**
     * Builds the visible page from wikiBaseInfo. It fills the header, then walks the section flags
     * in a fixed order, appending one title, key, index and fragment for each set flag and
     * enabling its row. Finally it binds the pager and the tabs. The order of the blocks below is
     * the page order: with only basic, toxic and msds set, they become pages 0, 1 and 2.
     */
    private void initLayoutValue() {

        if (wikiBaseInfo != null) {
        fragments = new ArrayList<>();          //二级页面集合
        relBottom.setVisibility(View.VISIBLE);
        productInfo.setVisibility(View.VISIBLE);
        // StringUtils.retvalProductName picks the displayed name from the Chinese name and the
        // molecule name.
        title=StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());

        mTViewTitle.setText(title);
        mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
        mTViewCAS.setText(wikiBaseInfo.getCas_no());
        casNo=wikiBaseInfo.getCas_no();
        synonyms = wikiBaseInfo.getZh_synonyms();
        // Stored for the share board: the icon becomes the shared image and shareUrl the target
        // link.
        iconUrl=wikiBaseInfo.getPic_url();
        shareUrl=wikiBaseInfo.getShare_url();
        // Falls back to the ic_producticon drawable if loading fails; fit with centerInside scales
        // the picture to sit inside the ImageView bounds.
        Picasso.with(mContext).load(wikiBaseInfo.getPic_url()).error(R.drawable.ic_producticon).fit().centerInside().

                    into(msgIcon);


        // A count of 0 or below clears hasSupply; any count of 1 or more keeps the supplier path.
        if (wikiBaseInfo.getSupplier_count() < 1)
            hasSupply = false;
        // An allow_inquiry of -2 wins over the supplier count. For example, 5 suppliers with -2
        // shows text_low_chema on the btn_wiki_delete colour, while 0 suppliers with 1 shows
        // text_demand.
        if (wikiBaseInfo.getAllow_inquiry()==-2){
            mInquireBtn.setText(R.string.text_low_chema);
            mInquireBtn.setBackgroundResource(R.color.btn_wiki_delete);
        } else if (hasSupply) {
            mInquireBtn.setText(R.string.text_send_inquiry_detail);
            mInquireBtn.setBackgroundResource(R.color.btn_green_solid_white_bg);
        } else {
            mInquireBtn.setText(R.string.text_demand);
            mInquireBtn.setBackgroundResource(R.color.btn_green_solid_white_bg);
        }



            // Each section block follows the same pattern: add a title, a key and -1 to the
            // parallel lists, make the row clickable and visible, and add its fragment. When the
            // flag is off, the row is only hidden.
            if (wikiBaseInfo.isBasic()) {
                //基础信息
                titles.add(mContext.getString(R.string.text_detail_page_basic_info));
                types.add("properties");
                selects.add(-1);

                chemicalRL.setClickable(true);
                chemicalRL.setVisibility(View.VISIBLE);
                // Only the basic fragment receives the whole WikiBaseInfo; the other
                // single-section fragments get just molId.
                MolDataDetailBasicFragment basicFragment = MolDataDetailBasicFragment.newInstance(molId, wikiBaseInfo);
                fragments.add(basicFragment);
            } else
                chemicalRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isProperties()) {
                //理化属性
                titles.add(mContext.getString(R.string.text_page_physical_properties));
                types.add("phyinfo");
                selects.add(-1);

                phyRL.setClickable(true);
                phyRL.setVisibility(View.VISIBLE);
                MolDataDetailPhyFragment phyFragment = MolDataDetailPhyFragment.newInstance(molId);
                fragments.add(phyFragment);
            } else
                phyRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isSafetyinfo()) {
                //安全属性
                titles.add(mContext.getString(R.string.text_page_safe_info));
                types.add("safetyinfo");
                selects.add(-1);

                securityRL.setClickable(true);
                securityRL.setVisibility(View.VISIBLE);
                MolDataDetailSecurityFragment securityFragment = MolDataDetailSecurityFragment.newInstance(molId);
                fragments.add(securityFragment);
            } else
                securityRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isToxic()) {
                //毒性信息
                titles.add(mContext.getString(R.string.text_page_virulence_data));
                types.add("toxic");
                selects.add(-1);

                virulenceRL.setClickable(true);
                virulenceRL.setVisibility(View.VISIBLE);
                MolDataDetailToxicFragment virulenceFragment = MolDataDetailToxicFragment.newInstance(molId);
                fragments.add(virulenceFragment);
            } else
                virulenceRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isCustoms()) {
                //海关信息
                titles.add(mContext.getString(R.string.text_page_customs));
                types.add("customs");
                selects.add(-1);

                customsRL.setClickable(true);
                customsRL.setVisibility(View.VISIBLE);
                MolDataDetailCustomsFragment customsFragment = MolDataDetailCustomsFragment.newInstance(molId);
                fragments.add(customsFragment);
            } else
                customsRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isSynthesis()) {
                //合成路线
                titles.add(mContext.getString(R.string.text_page_report_route));
                types.add("synthetise");
                selects.add(-1);

                routeRL.setClickable(true);
                routeRL.setVisibility(View.VISIBLE);
                MolDataDetailRouteFragment routeFragment = MolDataDetailRouteFragment.newInstance(molId);
                fragments.add(routeFragment);
            } else
                routeRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isMsds()) {
                //MSDS
                titles.add(mContext.getString(R.string.text_msds));
                types.add("msds");
                selects.add(-1);

                msdsRL.setClickable(true);
                msdsRL.setVisibility(View.VISIBLE);
                MolDataDetailMsdsFragment msdsFragment = MolDataDetailMsdsFragment.newInstance(molId);
                fragments.add(msdsFragment);
            } else
                msdsRL.setVisibility(View.GONE);

            if (wikiBaseInfo.isPrecursor()) {
                //上下游
                titles.add(mContext.getString(R.string.text_upstream_downstream_raw_materials));
                types.add("precursor");
                selects.add(-1);

                updownstreamRL.setClickable(true);
                updownstreamRL.setVisibility(View.VISIBLE);
                MolDataDetailUpdownFragment updownFragment = MolDataDetailUpdownFragment.newInstance(molId);
                fragments.add(updownFragment);
            } else
                updownstreamRL.setVisibility(View.GONE);

            // NMR adds one page and one inflated list row per mapdata entry. Unlike the other
            // sections, selects stores the entry's index i so that a DetailEvent can target a
            // single spectrum.
            if (wikiBaseInfo.isHnmr()) {
                //NMR
                final List<DetailNmrInfo> mapdatas = wikiBaseInfo.getMapdata();
                final WikiBaseInfo basicInfo = wikiBaseInfo;
                if (mapdatas != null) {
                    for (int i = 0; i < mapdatas.size(); i++) {
                        DetailNmrInfo mapdata = mapdatas.get(i);
                        // Inflating with ll_wiki as parent but attachToRoot false gives the row
                        // its layout params; it is attached by hand with addView at the end of the
                        // loop.
                        View view = layoutInflater.inflate(R.layout.a_nmr_list, ll_wiki, false);
                        TextView name = (TextView) view.findViewById(R.id.tv_nmrName);
                        TextView line = (TextView) view.findViewById(R.id.nmr_line);
                        name.setText(mapdata.getName());
                        titles.add(mapdata.getName());
                        types.add("hnmr");
                        selects.add(i);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Each NMR fragment gets its index i and the base info, so the same
                        // fragment class serves every spectrum.
                        MolDataDetailNmrFragment nmrFragment = MolDataDetailNmrFragment.newInstance(molId, i, basicInfo);
                        fragments.add(nmrFragment);
                        // Only the last row hides its divider. With 3 entries, rows 0 and 1 show
                        // the line and row 2 hides it.
                        if (i == mapdatas.size() - 1)
                            line.setVisibility(View.GONE);
                        else
                            line.setVisibility(View.VISIBLE);
                        ll_wiki.addView(view);
                    }
                }
            }
            if (titles != null) {
                // The tab layout is bound after the adapter is set, so it can read the pages and
                // their titles from titles.
                TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(),this);
                viewPager.setAdapter(adapter);
                tablayout.setViewPager(viewPager);
            }
            // Always starts on the first page built, whichever section that turned out to be.
            viewPager.setCurrentItem(0,true);





        } else {
            // Without base info, only the header title area remains visible; the inquiry, collect
            // and product info areas are hidden.
            relBottom.setVisibility(View.GONE);
            productInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the share board. The share button opens it; the cancel button and the transparent
     * background close it. Six platform buttons each call newAction with shareUrl as the target
     * link.
     */
    private void initShare() {
        Button cancel = (Button) findViewById(R.id.cancel);
        Button share = (Button) findViewById(R.id.btn_share);

        shareBoard = (RelativeLayout) findViewById(R.id.share_board);
        ll_share = (LinearLayout) findViewById(R.id.ll_btns);

        // Tapping outside the button strip closes the board, like cancel.
        findViewById(R.id.transparent_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseShareBoard(false);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseShareBoard(false);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseShareBoard(true);
            }
        });

        /* shareboard init */
        LinearLayout btn_sina = (LinearLayout) findViewById(R.id.btn_sina);
        LinearLayout btn_qq = (LinearLayout) findViewById(R.id.btn_qq);
        LinearLayout btn_qqzone = (LinearLayout) findViewById(R.id.btn_qqzone);
        LinearLayout btn_wechat = (LinearLayout) findViewById(R.id.btn_wechat);
        LinearLayout btn_wechatzone = (LinearLayout) findViewById(R.id.btn_wechat_zone);
        LinearLayout btn_email = (LinearLayout) findViewById(R.id.btn_email);
        // One listener is shared by all six buttons. A successful share is logged to analytics
        // with the media name, except when that name is "GENERIC"; errors and cancels are ignored.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (!share_media.toString().equals("GENERIC")) {
                    MobclickAgentEvents.actionShareWikiKind(MolDetailWikiDetailActivity.this, share_media.toString());
                }


            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        final SHARE_MEDIA[] medias={
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.EMAIL,
        };
        // Both titles are resolved once here. Every button except the WEIXIN_CIRCLE one uses
        // synonym as the share title.
        final String synonym=getString(R.string.text_share_central_content);
        final String wTitle=getText(R.string.text_creat_wiki_qr_from).toString();
        btn_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    newAction(SHARE_MEDIA.SINA,null,synonym,shareUrl,umShareListener);
            }
        });
        btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                newAction(SHARE_MEDIA.QQ,null,synonym,shareUrl,umShareListener);
            }
        });
        btn_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.QZONE,null,synonym,shareUrl,umShareListener);
            }
        });
        btn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.WEIXIN,null,synonym,shareUrl,umShareListener);
            }
        });
        btn_wechatzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button alone uses wTitle as the share title instead of synonym.
                newAction(SHARE_MEDIA.WEIXIN_CIRCLE,null,wTitle,shareUrl,umShareListener);
            }
        });
        btn_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             newAction(SHARE_MEDIA.EMAIL,null,synonym,shareUrl,umShareListener);
            }
        });
    }
    /**
     * The fourth argument is passed to withTargetUrl. Every caller in this class passes shareUrl
     * there and null as the text.
     */
    final void newAction(SHARE_MEDIA shareMedia, String text,String title,String targetUrl,UMShareListener umShareListener){
        // The image is built from iconUrl at call time. The builder then sets the platform, text,
        // title, link, image and listener before share() starts the share.
        UMImage image = new UMImage(MolDetailWikiDetailActivity.this,iconUrl);
        new ShareAction(MolDetailWikiDetailActivity.this)
                .setPlatform(shareMedia)
                .withText(text)
                .withTitle(title)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .setListenerList(umShareListener)
            .share();
    }

    /**
     * Opening makes the board and the strip visible before the up animation starts, so the
     * slide-in can be seen. Closing keeps the board visible during the down animation and hides it
     * only in onAnimationEnd, so until then finish() still sees it as open.
     */
    final void openOrCloseShareBoard(boolean open) {
        if (open) {
            Animation animaition = AnimationUtils.loadAnimation(this, R.anim.up_anim);
            ll_share.setVisibility(View.VISIBLE);
            shareBoard.setVisibility(View.VISIBLE);
            animaition.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_share.startAnimation(animaition);
        } else {
            Animation animaition = AnimationUtils.loadAnimation(this, R.anim.down_anim);
            animaition.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The board is hidden here rather than before the animation; hiding it first
                    // would cut off the slide-out.
                    shareBoard.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_share.startAnimation(animaition);
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, using OR or AND-NOT so other window
     * flags are kept, then applies the params with setAttributes. The flag exists from API 19,
     * hence the annotation.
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
        win.setAttributes(winParams);
    }

    /**
     * The back button, onBackPressed and the system back key all come here. While the share board
     * is visible, a call only starts closing it; the activity finishes on a later call, after the
     * board is gone.
     */
    @Override
    public void finish() {
        if (shareBoard.getVisibility() == View.VISIBLE) {
            openOrCloseShareBoard(false);
        } else
            super.finish();
    }

    /**
     * The argument must be an Activity, or null, which returns early. The keyboard is hidden only
     * when the input method manager is active and some view has focus, because the focused view's
     * window token is needed.
     */
    public void hideKeyboard(Context mContext) {
        Activity context = (Activity) mContext;
        if (context == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && context.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Rows only deliver clicks after initLayoutValue has made them clickable. Each of the eight
     * section rows opens its own activity with the serialized WikiBaseInfo under "wikiBaseInfo"
     * and the id under "molId".
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_btn_basic_info:
                intent = new Intent(mContext, MolDataDetailBasicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_phy:
                intent = new Intent(mContext, MolDataDetailPhyActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_security:
                intent = new Intent(mContext, MolDataDetailSecurityActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_toxic:
                intent = new Intent(mContext, MolDataDetailToxicActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_customs:
                intent = new Intent(mContext, MolDataDetailCustomsActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_route:
                intent = new Intent(mContext, MolDataDetailRouteActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);

                startActivity(intent);
                break;
            case R.id.rel_btn_msds:
                intent = new Intent(mContext, MolDataDetailMsdsActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;
            case R.id.rel_btn_up_down_stream:
                intent = new Intent(mContext, MolDataDetailUpdownActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                intent.putExtras(bundle);
                intent.putExtra("molId", molId);
                startActivity(intent);
                break;

            // Logged as a back action and then routed through finish(), so an open share board
            // closes first.
            case R.id.back:
                MobclickAgentEvents.actionEvent
                        (mContext, "wikipage", "back");
                finish();
                break;
            // Does nothing while wikiBaseInfo is null, apart from logging. With -2 it only shows a
            // toast. Otherwise, if suppliers exist it goes to the supplier list; if not, it goes
            // to publishing a demand.
            case R.id.btn_inquiry:
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "inquiry");
                if(wikiBaseInfo!=null){
                    if (wikiBaseInfo.getAllow_inquiry()==-2) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.text_low_demand));
                    }else {
                        if (hasSupply) {
                    /*
                        allow_inquiry 为 1、0、-1、-3 时才进入供应商列表询价
                     */
                            if (wikiBaseInfo.getAllow_inquiry()==1||wikiBaseInfo.getAllow_inquiry()==0||wikiBaseInfo.getAllow_inquiry()==-1||wikiBaseInfo.getAllow_inquiry()==-3){
                                // Any other allow_inquiry value, for example 2, falls through with
                                // no action even though suppliers exist.
                                MobclickAgentEvents.actionInquiry(mContext, "more");
                                Intent intent1 = new Intent(mContext, SupplierListActivity.class);
                                intent1.putExtra("mol_id", molId);
                                intent1.putExtra("operateModel", 0);
                                startActivity(intent1);
                            }
                        } else {
                            // Only a login value of exactly "1" counts as signed in here.
                            // Otherwise LoginActivity is opened, tagged page "wiki" and type
                            // "demand", so the LoginEvent handler can open PublishActivity after
                            // sign-in.
                            String login = PreferencesUtils.getLogin(mContext);
                            if (login != null && login.equals("1")) {
                                intent = new Intent(mContext, PublishActivity.class);
                                intent.putExtra("searchCode", casNo);
                                startActivity(intent);
                            } else {
                                intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra("page", "wiki");
                                intent.putExtra("type", "demand");
                                startActivity(intent);
                            }
                        }
                    }

                }
                break;
            // When signed in, isCollected decides whether to collect or uncollect. When not, login
            // is opened with type "collect" so the toggle runs in the LoginEvent handler
            // afterwards.
            case R.id.ll_btn_collect:
                MobclickAgentEvents.actionEvent
                        (mContext, "wikipage", "collect");
                String uId = PreferencesUtils.getLogin(mContext);
                if (uId != null && uId.equals("1")) {
                    if (isCollected)
                        presenter.unCollect(molId);
                    else
                        presenter.collect(molId);
                } else {

                    intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "wiki");
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * The order of steps matters. The content view must exist before initLayout binds views, and
     * mContext and layoutInflater must be set before initLayoutValue uses them. The presenter must
     * exist before a load or collect-state request. With fromsearch "1" the page is built now from
     * the intent's info; otherwise it is built when setWikiDetail is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detail_vp);
        mContext = this;
        layoutInflater=LayoutInflater.from(mContext);
        presenter = new WikiPresenter(this, mContext);

        Intent intent = getIntent();

        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        fromsearch = intent.getStringExtra("fromsearch");
        molId = intent.getStringExtra("molId");

        initLayout();
        initClickListener();

        if ("1".equals(fromsearch)) {
            initLayoutValue();
        } else {
            presenter.searchWikiBase(molId);
        }
        // Here any non-null value other than "0" counts as signed in, whereas the click handlers
        // require exactly "1". When not signed in, the star is shown in its uncollected state
        // directly.
        String login = PreferencesUtils.getLogin(this);
        if (login != null && !login.equals("0"))
            presenter.isCollected(molId);
        else
            setColletcView(false);
        // Registered last, after the layout and lists exist, so events can only reach a built
        // activity; this is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and still deliver
        // events to it.
        EventBus.getDefault().unregister(this);

    }
    /**
     * Scans the parallel lists for a page whose key and index both match. For example, with basic,
     * phy and two NMR entries, types is [properties, phyinfo, hnmr, hnmr] and selects is [-1, -1,
     * 0, 1]. The event ("hnmr", 1) then moves to page 3, and a pair with no match leaves the pager
     * where it is.
     */
    public void onEventMainThread(DetailEvent event) {
        String type=event.getType();
        int index=event.getIndex();

        for (int i = 0; i<types.size();i++){
            if (type.equals(types.get(i))){
                if (index==selects.get(i)){
                    viewPager.setCurrentItem(i,true);
                }
            }
        }

    }
    /**
     * Resumes the action that sent the user to LoginActivity. "no" opens the supplier list,
     * "collect" runs the toggle and "demand" opens PublishActivity. Events for any page other than
     * "wiki" are ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        String page = event.getPage();
        String type=event.getType();
        if ("wiki".equals(page)) {
            if ("no".equals(type)) {
                Intent intent1 = new Intent(mContext, SupplierListActivity.class);
                intent1.putExtra("mol_id", molId);
                intent1.putExtra("operateModel", 0);
                startActivity(intent1);

            } else if ("collect".equals(type)) {
                if (isCollected)
                    presenter.unCollect(molId);
                else
                    presenter.collect(molId);
            } else if ("demand".equals(type)){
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

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the start calls in onResume, so the analytics count time only while the page
        // is in front.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }



    @Override
    public void setServerError(String err) {
    }

    /**
     * Presenter callback for the load requested in onCreate; it stores the info and builds the
     * page from it.
     */
    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {
        this.wikiBaseInfo = wikiBaseInfo;
        initLayoutValue();
    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> list) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> list) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> list) {
    }

    @Override
    public void setMolDataDetailToxic(String str) {
    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customsInfo) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> list) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> mList) {}

    @Override
    public void setMolDataDetailMSDS(String msds) {
    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    /**
     * Stores the state and restyles the collect button. Only the collected state plays the star
     * animation.
     */
    @Override
    public void setColletcView(boolean isCollected) {
        if (isCollected) {
            this.isCollected = true;
            mBtnCollect.setText(getText(R.string.text_has_collected));
            mBtnCollect.setTextColor(getResources().getColor(R.color.text_holo_red));
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_starred));
            // Scales the star from 1.0 to 1.5 on both axes over 1000 ms, pivoting on its right
            // edge and vertical middle. No fill-after is set, so the icon returns to its normal
            // size when the animation ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000);
            mIvCollect.startAnimation(scaleAnimation);
        } else {
            mBtnCollect.setText(getText(R.string.text_collect));
            mBtnCollect.setTextColor(getResources().getColor(R.color.font_blue));
            mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));
            this.isCollected = false;
        }

    }
}
