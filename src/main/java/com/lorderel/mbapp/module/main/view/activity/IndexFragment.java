package com.lorderel.mbapp.module.main.view.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.activity.PublishActivity;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.view.AutoScrollViewPager;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.BannerIndexInfo;
import com.lorderel.mbapp.entity.HotIndexInfo;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.RecommendIndexInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity;
import com.lorderel.mbapp.module.main.listener.CommandListener;
import com.lorderel.mbapp.module.main.presenter.impl.MainIndexPresenter;
import com.lorderel.mbapp.module.main.view.IndexView;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页
 */
public class IndexFragment extends Fragment implements CommandListener, IndexView {
    private static final int REFRESH_COMPLETE = 0X110;
    private final String mPageName = "IndexFragment";
    ImageView[] imageViews;
    MainIndexPresenter presenter;
    MainActivity mContext;
    ScrollView mScrollView;
    PtrFrameLayout mPtrFrame;
    private ImageView iv_product_1;
    private ImageView iv_product_2;
    private ImageView iv_product_3;
    private ImageView iv_product_4;
    private ImageView iv_product_5;
    private ImageView iv_recom_1;
    private ImageView iv_recom_2;
    private ImageView iv_recom_3;
    private ImageView iv_recom_4;
    private ImageView iv_recom_5;
    private ImageView iv_recom_6;
    private ImageView iv_browse_1;
    private ImageView iv_browse_2;
    private ImageView iv_browse_3;
    private RelativeLayout searchRLayout;
    private RelativeLayout rl_hot_chemicals;
    private ImageView msgIView;
    private TextView msgText;
    private ImageView searchIView;
    private TextView searchEText;
    private TextView msgAlertCustom;
    private TextView msgAlertMine;
    private TextView tv_product_1;
    private TextView tv_product_2;
    private TextView tv_product_3;
    private TextView tv_product_4;
    private TextView tv_product_5;
    private TextView tv_recom_1;
    private TextView tv_recom_2;
    private TextView tv_recom_3;
    private TextView tv_recom_4;
    private TextView tv_recom_5;
    private TextView tv_recom_6;
    private TextView tv_product_cas_1;
    private TextView tv_product_cas_2;
    private TextView tv_product_cas_3;
    private TextView tv_product_cas_4;
    private TextView tv_product_cas_5;
    private TextView tv_recom_cas_1;
    private TextView tv_recom_cas_2;
    private TextView tv_recom_cas_3;
    private TextView tv_recom_cas_4;
    private TextView tv_recom_cas_5;
    private TextView tv_recom_cas_6;
    private LinearLayout ll_browsemanage;
    private TextView tv_browse;
    private TextView tv_browse_1;
    private TextView tv_browse_2;
    private TextView tv_browse_3;
    private TextView tv_browse_cas_1;
    private TextView tv_browse_cas_2;
    private TextView tv_browse_cas_3;
    private ViewGroup group;
    private AutoScrollViewPager viewPager;
    private RelativeLayout rl_custom;
    private RelativeLayout rl_mine;
    private RelativeLayout rl_collect;
    private RelativeLayout rl_demand;
    private LinearLayout ll_custom;
    private ImageView imageView;
    private LayoutInflater mInflater;
    ArrayList<View> pageViews;

    static IndexFragment newInstance(String hello) {
        IndexFragment myFragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString("hello", hello);
        myFragment.setArguments(args);
        return myFragment;
    }

    private void setMsgAlert() {
        String login = PreferencesUtils.getLogin(mContext);
        int netCount;
        if ("1".equals(login)) {
            LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
            netCount = DbService.getInstance(mContext).getNoReadMsgCount(loginInfo.getUser_id());
        } else {
            netCount = DbService.getInstance(mContext).getNoReadMsgCount(null);
        }

        if (netCount > 0) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(netCount + "");

            if (netCount > 99) {
                msgText.setText("99+");
            }
        } else {
            msgText.setVisibility(View.GONE);
        }
        boolean custom = false;
        boolean mine = false;
        if ("1".equals(login)) {
            LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
            mine = DbService.getInstance(mContext).hasNoReadInquiry(loginInfo.getUser_id(), "1");
            custom = DbService.getInstance(mContext).hasNoReadInquiry(loginInfo.getUser_id(), "2");
        } else {
            mine = DbService.getInstance(mContext).hasNoReadInquiry(null, "1");
            custom = DbService.getInstance(mContext).hasNoReadInquiry(null, "2");
        }
        if (mine) {
            msgAlertMine.setVisibility(View.VISIBLE);
        } else {
            msgAlertMine.setVisibility(View.GONE);
        }
        if (custom) {
            msgAlertCustom.setVisibility(View.VISIBLE);
        } else {
            msgAlertCustom.setVisibility(View.GONE);
        }
    }

    @Override
    public void execute(String command) {

    }

    public void initBannerItems(final List<BannerIndexInfo> bannerIndexInfoList) {
        pageViews = new ArrayList<>();
        imageViews = new ImageView[bannerIndexInfoList.size()];
        group.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
        params.setMargins(6, 0, 6, 0);
        for (int i = 0; i < bannerIndexInfoList.size(); i++) {
            final BannerIndexInfo info = bannerIndexInfoList.get(i);
            View view = mInflater.inflate(R.layout.banner_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("imageView.setOnClickListener");
                    MobclickAgentEvents.actionEvent(mContext, "index", "banner");
                    if ("1".equals(info.getType())) {
                        Intent intent = new Intent(mContext, HTMLActivity.class);
                        intent.putExtra("url", info.getUrl());
                        intent.putExtra("title", info.getTitle());
                        mContext.startActivity(intent);
                    } else if ("2".equals(info.getType())) {
                        Intent intent = new Intent(mContext, SearchListActivity.class);
                        intent.putExtra("searchCode", info.getUrl());
                        mContext.startActivity(intent);
                    }

                }
            });
            Picasso.with(mContext).load(bannerIndexInfoList.get(i).getPic()).error(R.mipmap.default_img).fit().into(imageView);
            System.out.println(bannerIndexInfoList.get(i).getUrl());
            pageViews.add(view);

            ImageView imageView1 = new ImageView(getActivity());
            imageView1.setLayoutParams(params);
            imageViews[i] = imageView1;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.mipmap.banner_dian_focus);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.banner_dian_blur);
            }
            if (bannerIndexInfoList.size() > 1) {
                group.addView(imageViews[i]);
            }
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                if (position < pageViews.size()) {
                    ((ViewPager) container).removeView(pageViews.get(position));
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader arg1) {
            }

            @Override
            public Parcelable saveState() {
                return null;
            }

            @Override
            public void startUpdate(View arg0) {
            }

            @Override
            public void finishUpdate(View container) {
            }
        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[arg0].setBackgroundResource(R.mipmap.banner_dian_focus);
                    if (arg0 != i) {
                        imageViews[i].setBackgroundResource(R.mipmap.banner_dian_blur);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        viewPager.startAutoScroll();
        viewPager.setInterval(5000);
    }

    public void initBannerItemsNull() {
        pageViews = new ArrayList<>();
        group.removeAllViews();
        View view = mInflater.inflate(R.layout.banner_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item);
        Picasso.with(mContext).load(R.mipmap.default_img).error(R.mipmap.default_img).fit().into(imageView);
        pageViews.add(view);

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                if (position < pageViews.size()) {
                    ((ViewPager) container).removeView(pageViews.get(position));
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader arg1) {

            }

            @Override
            public Parcelable saveState() {
                return null;
            }

            @Override
            public void startUpdate(View arg0) {
            }

            @Override
            public void finishUpdate(View container) {
            }
        };

        viewPager.setAdapter(pagerAdapter);
    }

    public void initBrowseItems(int item, final HotIndexInfo hotIndexInfo) {
        switch (item) {
            case 1:
                tv_browse_1.setText(hotIndexInfo.getName_cn());
                tv_browse_cas_1.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_browse_1);
                setOnClickView(tv_browse_1, hotIndexInfo.getMol_id());
                setOnClickView(tv_browse_cas_1, hotIndexInfo.getMol_id());
                setOnClickView(iv_browse_1, hotIndexInfo.getMol_id());
                break;
            case 2:
                tv_browse_2.setText(hotIndexInfo.getName_cn());
                tv_browse_cas_2.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_browse_2);
                setOnClickView(tv_browse_2, hotIndexInfo.getMol_id());
                setOnClickView(tv_browse_cas_2, hotIndexInfo.getMol_id());
                setOnClickView(iv_browse_2, hotIndexInfo.getMol_id());
                break;
            case 3:
                tv_browse_3.setText(hotIndexInfo.getName_cn());
                tv_browse_cas_3.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_browse_3);
                setOnClickView(tv_browse_3, hotIndexInfo.getMol_id());
                setOnClickView(tv_browse_cas_3, hotIndexInfo.getMol_id());
                setOnClickView(iv_browse_3, hotIndexInfo.getMol_id());
                break;
        }
    }

    public void initClickListener() {
        rl_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "demand");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                    Intent intent = new Intent(getActivity(), CusInquiryListActivity.class);
                    startActivity(intent);
                } else {//登录状态判断
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "index");
                    intent.putExtra("type", "custom");
                    startActivity(intent);
                }
            }
        });
        rl_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "mineinquiry");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {//登录状态判断
                    Intent intent = new Intent(getActivity(), MyInquiryListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "index");
                    intent.putExtra("type", "mine");
                    startActivity(intent);
                }
            }
        });
        rl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "minecollect");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                    Intent intent = new Intent(getActivity(), CollectListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "index");
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                }
            }
        });
        rl_demand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "postdemand");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "index");
                    intent.putExtra("type", "demand");
                    startActivity(intent);
                }
            }
        });
        searchRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "search");
                Intent intent = new Intent(getActivity(), SearchListActivity.class);
                startActivity(intent);
            }
        });
        searchEText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "search");
                Intent intent = new Intent(getActivity(), SearchListActivity.class);
                startActivity(intent);
            }
        });
        searchIView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "search");
                Intent intent = new Intent(getActivity(), SearchListActivity.class);
                startActivity(intent);
            }
        });
        msgIView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgentEvents.actionEvent(mContext, "index", "msg");
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                    Intent intent = new Intent(getActivity(), MsgListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "index");
                    intent.putExtra("type", "msg");
                    startActivity(intent);
                }
            }
        });
    }

    public void initLayout(View rootView) {
        searchRLayout = (RelativeLayout) rootView.findViewById(R.id.search_rl_layout);
        rl_hot_chemicals = (RelativeLayout) rootView.findViewById(R.id.rl_hot_chemicals);
        searchEText = (TextView) rootView.findViewById(R.id.search_e_text);
        searchIView = (ImageView) rootView.findViewById(R.id.search_i_view);
        msgIView = (ImageView) rootView.findViewById(R.id.msg_i_view);
        msgText = (TextView) rootView.findViewById(R.id.msg_text);
        msgAlertCustom = (TextView) rootView.findViewById(R.id.msg_alert_custom);
        msgAlertMine = (TextView) rootView.findViewById(R.id.msg_alert_mine);
        iv_recom_1 = (ImageView) rootView.findViewById(R.id.iv_recom_1);
        iv_recom_2 = (ImageView) rootView.findViewById(R.id.iv_recom_2);
        iv_recom_3 = (ImageView) rootView.findViewById(R.id.iv_recom_3);
        iv_recom_4 = (ImageView) rootView.findViewById(R.id.iv_recom_4);
        iv_recom_5 = (ImageView) rootView.findViewById(R.id.iv_recom_5);
        iv_recom_6 = (ImageView) rootView.findViewById(R.id.iv_recom_6);
        tv_recom_1 = (TextView) rootView.findViewById(R.id.tv_recom_1);
        tv_recom_2 = (TextView) rootView.findViewById(R.id.tv_recom_2);
        tv_recom_3 = (TextView) rootView.findViewById(R.id.tv_recom_3);
        tv_recom_4 = (TextView) rootView.findViewById(R.id.tv_recom_4);
        tv_recom_5 = (TextView) rootView.findViewById(R.id.tv_recom_5);
        tv_recom_6 = (TextView) rootView.findViewById(R.id.tv_recom_6);
        tv_recom_cas_1 = (TextView) rootView.findViewById(R.id.tv_recom_cas_1);
        tv_recom_cas_2 = (TextView) rootView.findViewById(R.id.tv_recom_cas_2);
        tv_recom_cas_3 = (TextView) rootView.findViewById(R.id.tv_recom_cas_3);
        tv_recom_cas_4 = (TextView) rootView.findViewById(R.id.tv_recom_cas_4);
        tv_recom_cas_5 = (TextView) rootView.findViewById(R.id.tv_recom_cas_5);
        tv_recom_cas_6 = (TextView) rootView.findViewById(R.id.tv_recom_cas_6);
        iv_product_1 = (ImageView) rootView.findViewById(R.id.iv_product_1);
        iv_product_2 = (ImageView) rootView.findViewById(R.id.iv_product_2);
        iv_product_3 = (ImageView) rootView.findViewById(R.id.iv_product_3);
        iv_product_4 = (ImageView) rootView.findViewById(R.id.iv_product_4);
        iv_product_5 = (ImageView) rootView.findViewById(R.id.iv_product_5);
        tv_product_1 = (TextView) rootView.findViewById(R.id.tv_product_1);
        tv_product_2 = (TextView) rootView.findViewById(R.id.tv_product_2);
        tv_product_3 = (TextView) rootView.findViewById(R.id.tv_product_3);
        tv_product_4 = (TextView) rootView.findViewById(R.id.tv_product_4);
        tv_product_5 = (TextView) rootView.findViewById(R.id.tv_product_5);
        tv_product_cas_1 = (TextView) rootView.findViewById(R.id.tv_product_cas_1);
        tv_product_cas_2 = (TextView) rootView.findViewById(R.id.tv_product_cas_2);
        tv_product_cas_3 = (TextView) rootView.findViewById(R.id.tv_product_cas_3);
        tv_product_cas_4 = (TextView) rootView.findViewById(R.id.tv_product_cas_4);
        tv_product_cas_5 = (TextView) rootView.findViewById(R.id.tv_product_cas_5);
        ll_browsemanage = (LinearLayout) rootView.findViewById(R.id.ll_browsemanage);
        tv_browse = (TextView) rootView.findViewById(R.id.tv_browse);
        tv_browse_1 = (TextView) rootView.findViewById(R.id.tv_browse_1);
        tv_browse_2 = (TextView) rootView.findViewById(R.id.tv_browse_2);
        tv_browse_3 = (TextView) rootView.findViewById(R.id.tv_browse_3);
        tv_browse_cas_1 = (TextView) rootView.findViewById(R.id.tv_browse_cas_1);
        tv_browse_cas_2 = (TextView) rootView.findViewById(R.id.tv_browse_cas_2);
        tv_browse_cas_3 = (TextView) rootView.findViewById(R.id.tv_browse_cas_3);
        iv_browse_1 = (ImageView) rootView.findViewById(R.id.iv_browse_1);
        iv_browse_2 = (ImageView) rootView.findViewById(R.id.iv_browse_2);
        iv_browse_3 = (ImageView) rootView.findViewById(R.id.iv_browse_3);
        group = (ViewGroup) rootView.findViewById(R.id.viewGroup);
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        rl_custom = (RelativeLayout) rootView.findViewById(R.id.rl_custom);
        rl_mine = (RelativeLayout) rootView.findViewById(R.id.rl_mine);
        rl_collect = (RelativeLayout) rootView.findViewById(R.id.rl_collect);
        rl_demand = (RelativeLayout) rootView.findViewById(R.id.rl_demand);
        ll_custom = (LinearLayout) rootView.findViewById(R.id.ll_custom);

        mPtrFrame = (PtrFrameLayout) rootView.findViewById(R.id.store_house_ptr_frame);
        mScrollView = (ScrollView) rootView.findViewById(R.id.id_scrollview_content);
        final MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.ptr_google_progress_colors));
        PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(lp);
        header.setPadding(0, DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 10));
        header.setPtrFrameLayout(mPtrFrame);

        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPinContent(true);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                        presenter.onResume();
                    }
                }, 100);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }
        });


    }

    public void initLayoutValue() {

        if ("0".equals(PreferencesUtils.getUtype(mContext))) {
            ll_custom.setVisibility(View.GONE);
        } else {
            ll_custom.setVisibility(View.VISIBLE);
        }

    }

    public void initProductItems(int item, final HotIndexInfo hotIndexInfo) {
        switch (item) {
            case 1:
                tv_product_1.setText(hotIndexInfo.getName_cn());
                tv_product_cas_1.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_product_1);
                setOnClickView(tv_product_1, hotIndexInfo.getMol_id());
                setOnClickView(tv_product_cas_1, hotIndexInfo.getMol_id());
                setOnClickView(iv_product_1, hotIndexInfo.getMol_id());
                break;
            case 2:
                tv_product_2.setText(hotIndexInfo.getName_cn());
                tv_product_cas_2.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_product_2);
                setOnClickView(tv_product_2, hotIndexInfo.getMol_id());
                setOnClickView(tv_product_cas_2, hotIndexInfo.getMol_id());
                setOnClickView(iv_product_2, hotIndexInfo.getMol_id());
                break;
            case 3:
                tv_product_3.setText(hotIndexInfo.getName_cn());
                tv_product_cas_3.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_product_3);
                setOnClickView(tv_product_3, hotIndexInfo.getMol_id());
                setOnClickView(tv_product_cas_3, hotIndexInfo.getMol_id());
                setOnClickView(iv_product_3, hotIndexInfo.getMol_id());
                break;
            case 4:
                tv_product_4.setText(hotIndexInfo.getName_cn());
                tv_product_cas_4.setText(hotIndexInfo.getCas_no());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_product_4);
                setOnClickView(tv_product_4, hotIndexInfo.getMol_id());
                setOnClickView(tv_product_cas_4, hotIndexInfo.getMol_id());
                setOnClickView(iv_product_4, hotIndexInfo.getMol_id());
                break;
            case 5:
                tv_product_5.setText(hotIndexInfo.getName_cn());
                tv_product_cas_5.setText(hotIndexInfo.getCas_no());
                System.out.println(hotIndexInfo.getPic_url());
                Picasso.with(mContext).load(hotIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_product_5);
                setOnClickView(tv_product_5, hotIndexInfo.getMol_id());
                setOnClickView(tv_product_cas_5, hotIndexInfo.getMol_id());
                setOnClickView(iv_product_5, hotIndexInfo.getMol_id());
                break;
        }
    }

    public void initRecomItems(int item, final RecommendIndexInfo recommendIndexInfo) {
        switch (item) {
            case 1:
                tv_recom_1.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_1.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_1);
                setOnClickView(tv_recom_1, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_1, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_1, recommendIndexInfo.getMol_id());
                break;
            case 2:
                tv_recom_2.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_2.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_2);
                setOnClickView(tv_recom_2, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_2, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_2, recommendIndexInfo.getMol_id());
                break;
            case 3:
                tv_recom_3.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_3.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_3);
                setOnClickView(tv_recom_3, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_3, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_3, recommendIndexInfo.getMol_id());
                break;
            case 4:
                tv_recom_4.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_4.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_4);
                setOnClickView(tv_recom_4, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_4, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_4, recommendIndexInfo.getMol_id());
                break;
            case 5:
                tv_recom_5.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_5.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_5);
                setOnClickView(tv_recom_5, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_5, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_5, recommendIndexInfo.getMol_id());
                break;
            case 6:
                tv_recom_6.setText(recommendIndexInfo.getName_cn());
                tv_recom_cas_6.setText(recommendIndexInfo.getCas_no());
                Picasso.with(mContext).load(recommendIndexInfo.getPic_url()).error(R.mipmap.default_img).fit().centerInside().into(iv_recom_6);
                setOnClickView(tv_recom_6, recommendIndexInfo.getMol_id());
                setOnClickView(tv_recom_cas_6, recommendIndexInfo.getMol_id());
                setOnClickView(iv_recom_6, recommendIndexInfo.getMol_id());
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.mContext = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_index, container, false);
        this.mInflater = inflater;
        initLayout(rootView);
        initClickListener();
        initLayoutValue();
        presenter = new MainIndexPresenter(this, mContext);

        EventBus.getDefault().register(this);

        //主页消息提醒功能
        setMsgAlert();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.stopAutoScroll();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginEvent event) {
        String page2 = event.getPage();
        String type2 = event.getType();
        String utype = PreferencesUtils.getUtype(mContext);
        if ("index".equals(page2)) {
            if ("mine".equals(type2)) {
                startActivity(new Intent(getActivity(), MyInquiryListActivity.class));
            } else if ("custom".equals(type2)) {
                if (!"0".equals(utype)) {
                    startActivity(new Intent(getActivity(), CusInquiryListActivity.class));
                }
            } else if ("collect".equals(type2)) {
                startActivity(new Intent(getActivity(), CollectListActivity.class));
            } else if ("demand".equals(type2)) {
                startActivity(new Intent(getActivity(), PublishActivity.class));
            } else if ("msg".equals(type2)) {
                startActivity(new Intent(getActivity(), MsgListActivity.class));
            }
        }
    }

    public void onEventMainThread(MineReflashEvent event) {
        String type = event.getType();
        String utype = PreferencesUtils.getUtype(mContext);
        if ("1".equals(type)) {
            ll_browsemanage.setVisibility(View.GONE);
            if ("0".equals(utype)) {
                ll_custom.setVisibility(View.GONE);
            } else {
                ll_custom.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(NewMsgEvent event) {
        setMsgAlert();
    }

    public void onEventMainThread(TimeEvent event) {
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void setItems(IndexInfo indexInfo) {
        if (indexInfo != null) {
            List<HotIndexInfo> hotIndexInfoList = indexInfo.getHot();
            List<RecommendIndexInfo> recommendList = indexInfo.getRecommend();
            List<BannerIndexInfo> bannerList = indexInfo.getBanner();
            List<HotIndexInfo> lastviewList = indexInfo.getLastview();

            if (bannerList != null && bannerList.size() > 0) {
                rl_hot_chemicals.setVisibility(View.VISIBLE);
                initBannerItems(bannerList);
            } else {
                initBannerItemsNull();
            }

            if (hotIndexInfoList != null && hotIndexInfoList.size() > 0) {
                for (int i = 0; i < hotIndexInfoList.size(); i++) {
                    HotIndexInfo item = hotIndexInfoList.get(i);
                    initProductItems(i + 1, item);
                }
            }

            if (lastviewList != null && lastviewList.size() > 2) {
                for (int i = 0; i < 3; i++) {
                    HotIndexInfo item = lastviewList.get(i);
                    initBrowseItems(i + 1, item);
                }
                ll_browsemanage.setVisibility(View.VISIBLE);
            } else {
                ll_browsemanage.setVisibility(View.GONE);
            }
            if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("0")) {
                ll_browsemanage.setVisibility(View.GONE);
            }

            if (recommendList != null && recommendList.size() > 0) {
                for (int i = 0; i < recommendList.size(); i++) {
                    RecommendIndexInfo item = recommendList.get(i);
                    initRecomItems(i + 1, item);
                }
            }
        }
        mPtrFrame.refreshComplete();
    }

    public void setOnClickView(View v, final String mol_id) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_recom_1:
                    case R.id.tv_recom_cas_1:
                    case R.id.iv_recom_1:
                    case R.id.tv_recom_2:
                    case R.id.tv_recom_cas_2:
                    case R.id.iv_recom_2:
                    case R.id.tv_recom_3:
                    case R.id.tv_recom_cas_3:
                    case R.id.iv_recom_3:
                    case R.id.tv_recom_4:
                    case R.id.tv_recom_cas_4:
                    case R.id.iv_recom_4:
                    case R.id.tv_recom_5:
                    case R.id.tv_recom_cas_5:
                    case R.id.iv_recom_5:
                    case R.id.tv_recom_6:
                    case R.id.tv_recom_cas_6:
                    case R.id.iv_recom_6:
                        MobclickAgentEvents.actionEvent(mContext, "index", "recomment");
                        break;
                    case R.id.tv_product_1:
                    case R.id.tv_product_cas_1:
                    case R.id.iv_product_1:
                    case R.id.tv_product_2:
                    case R.id.tv_product_cas_2:
                    case R.id.iv_product_2:
                    case R.id.tv_product_3:
                    case R.id.tv_product_cas_3:
                    case R.id.iv_product_3:
                    case R.id.tv_product_4:
                    case R.id.tv_product_cas_4:
                    case R.id.iv_product_4:
                    case R.id.tv_product_5:
                    case R.id.tv_product_cas_5:
                    case R.id.iv_product_5:
                        MobclickAgentEvents.actionEvent(mContext, "index", "hotproduct");
                        break;
                    case R.id.tv_browse_1:
                    case R.id.tv_browse_cas_1:
                    case R.id.iv_browse_1:
                    case R.id.tv_browse_2:
                    case R.id.tv_browse_cas_2:
                    case R.id.iv_browse_2:
                    case R.id.tv_browse_3:
                    case R.id.tv_browse_cas_3:
                    case R.id.iv_browse_3:
                        MobclickAgentEvents.actionEvent(mContext, "index", "browse");
                        break;
                }
                Intent intent = new Intent(mContext, MolDetailWikiDetailActivity.class);
                intent.putExtra("molId", mol_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        mPtrFrame.refreshComplete();
    }
}
