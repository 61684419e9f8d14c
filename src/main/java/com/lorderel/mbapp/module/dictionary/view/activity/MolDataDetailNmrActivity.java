/*
 * Shows the NMR spectrum entries of one molecule, taken from the WikiBaseInfo passed in the
 * launching Intent along with molId and a group index. onCreate reads the extras, styles the
 * status bar and action bar, binds a NmrListAdapter to the ScrollListView and then calls
 * initLayoutValue. initLayoutValue picks the index-th DetailNmrInfo group, hands its children to
 * the adapter through setMolDataDetailMap and initNmrItems, and retitles the action bar with the
 * group name. The overflow menu opens a MorePopWindow for the same molecule and group. Page
 * analytics are started in onResume and ended in onPause.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.CustomViewPager;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.adapter.NmrListAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname 谱图
 */
public class MolDataDetailNmrActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate, and used as the context for the inflater, analytics
     * and events.
     */
    private Context mContext;

    /**
     * Kept by setActionBar so that initLayoutValue can later replace the default title with the
     * group name.
     */
    private ActionBar actionBar;
    private NmrListAdapter nmrAdapter;
    private ScrollListView nmrDetailListView;

    //nmr
    private Button mBackBtn;
    private CustomViewPager viewPager;

    /**
     * Read by the nested GuidePageAdapter through its activity reference; the pager serves these
     * views by position.
     */
    ArrayList<View> pageViews;
    private ViewGroup group;
    private ImageView imageView;
    /**
     * Each entry must contain a TextView with id R.id.textview, because the tab-highlight code
     * looks it up by that id.
     */
    View[] textViews;
    private LayoutInflater mInflater;
    /**
     * getStringExtra returns null when the extra is absent, so the empty default is replaced by
     * null in that case.
     */
    private String molId = "";
    private List<DetailNmr> nmrLists;
    private WikiBaseInfo wikiBaseInfo;
    /**
     * Selects which DetailNmrInfo group of wikiBaseInfo.getMapdata() is shown, and defaults to 0
     * when the Intent carries no "index". It is also forwarded to MorePopWindow.
     */
    private int index = 0;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailNmrActivity";

    /**
     * Resets every tab label to the normal colour, so that setTabSelection can then highlight a
     * single one.
     */
    private void clearSelection() {
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = (TextView) textViews[i].findViewById(R.id.textview);
            textView.setTextColor(getResources().getColor(R.color.content_title_color));
        }
    }

    /**
     * position must be a valid index into textViews. For example, with 3 tabs and position 1, tabs
     * 0 and 2 end in content_title_color and tab 1 ends in mb_mainpage_nav_background.
     */
    private void setTabSelection(int position) {

        clearSelection();

        TextView textView = (TextView) textViews[position].findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.mb_mainpage_nav_background));
    }

    /**
     * Flips only the FLAG_TRANSLUCENT_STATUS bit and leaves the window's other flags intact: OR
     * sets it, AND with the complement clears it. The change takes effect only once setAttributes
     * is called.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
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

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; clicks from any other view fall through and are
        // ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_molecule_detail_nmr);
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        Intent intent = getIntent();
        molId = intent.getStringExtra("molId");
        index = intent.getIntExtra("index", 0);
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        // Order matters here. setActionBar stores actionBar before initLayoutValue retitles it,
        // and initLayout finds the list view before the adapter is attached to it. The adapter
        // must exist before initLayoutValue pushes items into it.
        setActionBar();
        initLayout();
        initClickListener();
        nmrLists = new ArrayList<DetailNmr>();
        nmrAdapter = new NmrListAdapter(this);
        nmrDetailListView.setAdapter(nmrAdapter);
        initLayoutValue();
        // Records a dictionary action tagged "nmr" for this screen.
        MobclickAgentEvents.actionDict(mContext,"nmr");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vertical, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The home id comes from the up arrow that setActionBar enables, and it closes the
            // screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_vertical:
                // The popup gets the molecule id, the section tag "hnmr", the current group index
                // and the full wiki info. It is anchored to the overflow item's view.
                MorePopWindow morePopWindow = new MorePopWindow(this,molId,"hnmr",index,wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_vertical));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page before pausing the session, which mirrors the start order in onResume.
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
     * On API 19 and above, the status bar becomes translucent and SystemBarTintManager tints it
     * with the transparency colour. The support action bar then gets an up arrow and the default
     * NMR title.
     */
    public void setActionBar() {

//如果 API level 不小于19，那么就修改透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparency);//通知栏所需颜色
        }

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.molecule_data_type_nmr);
    }

    public void initLayout() {
        //nuclear magnetic resonance
        nmrDetailListView = (ScrollListView) findViewById(R.id.moldatadetail_nmr_result);

    }

    public void initLayoutValue() {
        // If the info is missing or isHnmr is false, the list stays empty and the default title
        // remains.
        if (wikiBaseInfo != null && wikiBaseInfo.isHnmr()) {
            List<DetailNmrInfo> detailNmrInfoList = wikiBaseInfo.getMapdata();
            if (detailNmrInfoList != null) {
                // index must lie within the group list. For example, index 2 shows the third
                // group's children and sets its name as the title.
                setMolDataDetailMap(detailNmrInfoList.get(index).getChildren());
                actionBar.setTitle(detailNmrInfoList.get(index).getName());
            }

        }

    }

    public void initClickListener() {

    }

    /**
     * A null or empty list is ignored, so the adapter keeps whatever it showed before. Otherwise
     * the field takes the caller's list reference and passes it to the adapter.
     */
    public void initNmrItems(List<DetailNmr> nmrs) {
        if (nmrs != null && nmrs.size() > 0) {
            nmrLists = nmrs;
            nmrAdapter.setDetailNmrList(nmrLists);
        }
    }

    /**
     * Repeats the null and empty check before delegating, so an empty group never reaches the
     * adapter.
     */
    public void setMolDataDetailMap(List<DetailNmr> nmrLists) {
        if (nmrLists != null && nmrLists.size() > 0) {
            initNmrItems(nmrLists);
        }
    }

    /**
     * Serves the views in activity.pageViews by position. instantiateItem adds a view to the pager
     * and returns that same view as the page key, which is why isViewFromObject can compare by
     * identity.
     */
    class GuidePageAdapter extends PagerAdapter {

        private MolDataDetailNmrActivity activity;

        GuidePageAdapter(MolDataDetailNmrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(activity.pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return activity.pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result keeps pages in place when the data set changes rather than
            // recreating them.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(activity.pageViews.get(position));
            return activity.pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state across configuration changes.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Keeps the tab label colours in step with the page the pager settles on.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private MolDataDetailNmrActivity activity;

        GuidePageChangeListener(MolDataDetailNmrActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Every label is first set to the highlight colour, then reset to normal unless its
            // index equals the selected page. For example, with page 2 of 4, labels 0, 1 and 3 end
            // normal and label 2 ends highlighted.
            for (int i = 0; i < activity.textViews.length; i++) {
                TextView textView = (TextView) activity.textViews[i].findViewById(R.id.textview);
                textView.setTextColor(activity.getResources().getColor(R.color.mb_mainpage_nav_background));
                if (arg0 != i) {
                    textView.setTextColor(activity.getResources().getColor(R.color.content_title_color));
                }
            }
        }

    }

}
