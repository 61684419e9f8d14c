/*
 * Shows a chooser of detail sections for one compound, plus one row per NMR entry, all driven by a
 * WikiBaseInfo passed in the launching Intent. onCreate reads the extras, and initLayout must bind
 * the views before initLayoutValue uses them. initLayoutValue marks the section now on display,
 * hides rows whose flags on WikiBaseInfo are false, and sets click handlers. Every row click
 * closes the screen; fixed section rows post a DetailEvent to the default EventBus only when their
 * key differs from the current one, while NMR rows always post. onResume and onPause report page
 * start and end to Umeng analytics.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.DetailEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Picker screen over the detail sections of a compound and its NMR entries. Choosing one posts a
 * DetailEvent through EventBus and closes the screen; the receiver switches to that
 * section.
 */
public class MoreDetailActivity extends Activity {

    /**
     * Read from the "wikiBaseInfo" extra; when it is null, initLayoutValue returns before anything
     * is styled, hidden or given a click handler.
     */
    private WikiBaseInfo wikiBaseInfo;
    /**
     * Each of the eight section rows pairs with the tv_ label and iv_ check mark that share its
     * suffix, and with one section key string used both for highlighting and for the posted event.
     */
    private RelativeLayout chemicalLayout;
    private RelativeLayout phyLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout virulenceLayout;
    private RelativeLayout customsLayout;
    private RelativeLayout routeLayout;
    private RelativeLayout msdsLayout;
    private RelativeLayout streamLayout;
    /**
     * Labels are recolored to molecule_free for the current section and to
     * detail_more_layout_tv_color for all others.
     */
    private TextView tv_chemical;
    private TextView tv_phy;
    private TextView tv_security;
    private TextView tv_virulence;
    private TextView tv_customs;
    private TextView tv_route;
    private TextView tv_msds;
    private TextView tv_stream;
    /**
     * Check marks are VISIBLE only on the row matching the current section and GONE elsewhere.
     */
    private ImageView iv_chemical;
    private ImageView iv_phy;
    private ImageView iv_security;
    private ImageView iv_virulence;
    private ImageView iv_customs;
    private ImageView iv_route;
    private ImageView iv_msds;
    private ImageView iv_stream;
    private Button editBtn;
    /**
     * Container that receives one inflated row per NMR entry, appended after the children it
     * already holds from the layout.
     */
    private LinearLayout pop_layout;
    /**
     * Index into WikiBaseInfo.getMapdata() of the NMR entry on display; it defaults to -1 when the
     * extra is absent, and the row loop starts at 0, so then no NMR row is marked.
     */
    private int select;
    private Context mContext;
    private String molId;
    /**
     * Key of the section on display, such as "properties" or "hnmr"; every comparison calls equals
     * on the literal, so a null type matches no row and marks nothing.
     */
    String type;

    /**
     * Page name passed to MobclickAgent so start and end events pair up.
     */
    private final String mPageName = "MoreDetailActivity";

    /**
     * Must run after setContentView, since findViewById searches the content view; the casts rely
     * on those ids having these widget types in activity_more_detail.
     */
    public void initLayout() {
        editBtn = (Button) findViewById(R.id.edit_btn);
        chemicalLayout = (RelativeLayout) findViewById(R.id.layout_safe_chemical);
        phyLayout = (RelativeLayout) findViewById(R.id.layout_safe_phy);
        securityLayout = (RelativeLayout) findViewById(R.id.layout_safe_security);
        virulenceLayout = (RelativeLayout) findViewById(R.id.layout_safe_virulence);
        customsLayout = (RelativeLayout) findViewById(R.id.layout_safe_customs);
        routeLayout = (RelativeLayout) findViewById(R.id.layout_safe_route);
        msdsLayout = (RelativeLayout) findViewById(R.id.layout_safe_msds);
        streamLayout = (RelativeLayout) findViewById(R.id.layout_safe_stream);
        tv_chemical = (TextView) findViewById(R.id.tv_chemical);
        tv_phy = (TextView) findViewById(R.id.tv_phy);
        tv_security = (TextView) findViewById(R.id.tv_security);
        tv_virulence = (TextView) findViewById(R.id.tv_virulence);
        tv_customs = (TextView) findViewById(R.id.tv_customs);
        tv_route = (TextView) findViewById(R.id.tv_route);
        tv_msds = (TextView) findViewById(R.id.tv_msds);
        tv_stream = (TextView) findViewById(R.id.tv_stream);
        iv_chemical = (ImageView) findViewById(R.id.select_chemical);
        iv_phy = (ImageView) findViewById(R.id.select_phy);
        iv_security = (ImageView) findViewById(R.id.select_security);
        iv_virulence = (ImageView) findViewById(R.id.select_virulence);
        iv_customs = (ImageView) findViewById(R.id.select_customs);
        iv_route = (ImageView) findViewById(R.id.select_route);
        iv_msds = (ImageView) findViewById(R.id.select_msds);
        iv_stream = (ImageView) findViewById(R.id.select_stream);
        pop_layout = (LinearLayout) findViewById(R.id.layout_safe);
    }

    /**
     * Runs once from onCreate and relies on initLayout having filled every view field, otherwise
     * the setters below fail on null fields.
     */
    public void initLayoutValue() {
        if (wikiBaseInfo == null) {
            return;
        }
        // 检索选中的
        if ("properties".equals(type)) {
            // Each block compares type with one row's key; for example type "toxic" marks only the
            // virulence row, and the other seven get the plain color and a hidden check mark.
            tv_chemical.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_chemical.setVisibility(View.VISIBLE);
        } else {
            tv_chemical.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_chemical.setVisibility(View.GONE);
        }
        if ("phyinfo".equals(type)) {
            tv_phy.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_phy.setVisibility(View.VISIBLE);
        } else {
            tv_phy.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_phy.setVisibility(View.GONE);
        }
        if ("safetyinfo".equals(type)) {
            tv_security.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_security.setVisibility(View.VISIBLE);
        } else {
            tv_security.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_security.setVisibility(View.GONE);
        }
        if ("toxic".equals(type)) {
            tv_virulence.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_virulence.setVisibility(View.VISIBLE);
        } else {
            tv_virulence.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_virulence.setVisibility(View.GONE);
        }
        if ("customs".equals(type)) {
            tv_customs.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_customs.setVisibility(View.VISIBLE);
        } else {
            tv_customs.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_customs.setVisibility(View.GONE);
        }
        if ("synthetise".equals(type)) {
            tv_route.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_route.setVisibility(View.VISIBLE);
        } else {
            tv_route.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_route.setVisibility(View.GONE);
        }
        if ("msds".equals(type)) {
            tv_msds.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_msds.setVisibility(View.VISIBLE);
        } else {
            tv_msds.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_msds.setVisibility(View.GONE);
        }
        if ("precursor".equals(type)) {
            tv_stream.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
            iv_stream.setVisibility(View.VISIBLE);
        } else {
            tv_stream.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
            iv_stream.setVisibility(View.GONE);
        }

        // Closes the screen without posting anything, so the receiver keeps its current section.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chemicalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the post when the row is already current means choosing the shown
                // section just closes the chooser and sends no redundant switch request.
                if (!"properties".equals(type)) {
                    // The second argument is -1 for all fixed sections; only NMR rows carry a real
                    // list index.
                    EventBus.getDefault().post(new DetailEvent("properties", -1));
                }
                finish();
            }
        });

        phyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"phyinfo".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("phyinfo", -1));
                }
                finish();
            }
        });


        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"safetyinfo".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("safetyinfo", -1));
                }
                finish();
            }
        });

        virulenceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"toxic".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("toxic", -1));
                }
                finish();
            }
        });

        customsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"customs".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("customs", -1));
                }
                finish();
            }
        });

        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"synthetise".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("synthetise", -1));
                }
                finish();
            }
        });

        msdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"msds".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("msds", -1));
                }
                finish();
            }
        });

        streamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"precursor".equals(type)) {
                    EventBus.getDefault().post(new DetailEvent("precursor", -1));
                }
                finish();
            }
        });

        // Builds the NMR rows first and then sets each fixed row's visibility from its flag; the
        // two parts touch different views, so their order does not matter.
        if (wikiBaseInfo != null) {
            if (wikiBaseInfo.isHnmr()) {
                // 显示核磁数据
                List<DetailNmrInfo> hNmrList = wikiBaseInfo.getMapdata();
                // A true isHnmr flag with a null list adds no rows; an empty list does the same.
                if (hNmrList != null) {
                    for (int i = 0; i < hNmrList.size(); i++) {
                        // The loop counter is copied into a final local so the anonymous listener
                        // below can capture it; each row's listener keeps its own index.
                        final int index = i;
                        final DetailNmrInfo detailNmrInfo = hNmrList.get(i);
                        // Inflating with pop_layout as parent but attachToRoot false applies
                        // LinearLayout params from the item layout, while the row is attached only
                        // by the explicit addView at the end of the loop body.
                        final View bottomView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_popwindow, pop_layout, false);
                        TextView tv = (TextView) bottomView.findViewById(R.id.cName);
                        ImageView selectImage = (ImageView) bottomView.findViewById(R.id.select_image);
                        tv.setText(detailNmrInfo.getName());
                        // Both tests are needed, because select may be stale from another section:
                        // with select 2 and type "safetyinfo", row 2 stays unmarked.
                        if ((select == i) && "hnmr".equals(type)) {
                            tv.setTextColor(mContext.getResources().getColor(R.color.molecule_free));
                            selectImage.setVisibility(View.VISIBLE);
                        } else {
                            tv.setTextColor(mContext.getResources().getColor(R.color.detail_more_layout_tv_color));
                            selectImage.setVisibility(View.GONE);
                        }
                        bottomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the fixed rows, this posts even for the NMR entry already
                                // shown, sending "hnmr" with the row's position in the list.
                                EventBus.getDefault().post(new DetailEvent("hnmr", index));
                                finish();
                            }
                        });
                        // Rows are appended in list order, so the row at position i in the added
                        // group maps to getMapdata().get(i).
                        pop_layout.addView(bottomView);
                    }
                }
            }
            // Flag names differ from section keys: the "properties" row is shown by isBasic, the
            // "phyinfo" row by isProperties and the "synthetise" row by isSynthesis.
            if (wikiBaseInfo.isBasic()) {
                chemicalLayout.setVisibility(View.VISIBLE);
            } else {
                chemicalLayout.setVisibility(View.GONE);
            }

            // Hiding uses GONE rather than INVISIBLE, so hidden sections take no space and the
            // remaining rows close up.
            if (wikiBaseInfo.isProperties()) {
                phyLayout.setVisibility(View.VISIBLE);
            } else {
                phyLayout.setVisibility(View.GONE);
            }

            if (wikiBaseInfo.isSafetyinfo()) {
                securityLayout.setVisibility(View.VISIBLE);
            } else {
                securityLayout.setVisibility(View.GONE);
            }

            if (wikiBaseInfo.isToxic()) {
                virulenceLayout.setVisibility(View.VISIBLE);
            } else {
                virulenceLayout.setVisibility(View.GONE);
            }

            if (wikiBaseInfo.isCustoms()) {
                customsLayout.setVisibility(View.VISIBLE);
            } else {
                customsLayout.setVisibility(View.GONE);
            }

            // The route row, keyed "synthetise", depends on isSynthesis.
            if (wikiBaseInfo.isSynthesis()) {
                routeLayout.setVisibility(View.VISIBLE);
            } else {
                routeLayout.setVisibility(View.GONE);
            }

            if (wikiBaseInfo.isMsds()) {
                msdsLayout.setVisibility(View.VISIBLE);
            } else {
                msdsLayout.setVisibility(View.GONE);
            }

            // The stream row, keyed "precursor", depends on isPrecursor.
            if (wikiBaseInfo.isPrecursor()) {
                streamLayout.setVisibility(View.VISIBLE);
            } else {
                streamLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Sets the content view, then reads the extras into fields, and only then calls initLayout and
     * initLayoutValue, which read those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail);
        mContext = this;
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, which leads to the early
        // return in initLayoutValue.
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        type = intent.getStringExtra("type");
        // -1 is the fallback when no NMR entry index was passed.
        select = intent.getIntExtra("select", -1);
        initLayout();
        initLayoutValue();
    }

    /**
     * Ends the page timing before the activity-level pause so Umeng records this page's duration,
     * mirroring the order in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Starts page timing on every resume, so returning to this screen opens a new page session
     * that onPause will close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

}
