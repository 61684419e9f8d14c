/*
 * Activity that asks WikiPresenter for one molecule's customs records and lists them, one row per
 * country. onCreate reads molId and wikiBaseInfo from the intent, sets up the action bar and the
 * list adapter, then starts the search. The presenter answers through the WikiView callbacks, and
 * only setMolDataDetailCustoms and setServerError act here. The overflow item opens MorePopWindow
 * for the molecule's other sections, and onResume and onPause report page start and end to
 * MobclickAgent analytics.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailCustomsProperties;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.bean.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.utils.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @classname 海关（进出口）数据：每个国家/地区一项，显示 HS 编码和它的各项属性
 */
public class MolDataDetailCustomsActivity extends AppCompatActivity implements WikiView {

    private Context mContext;
    private IWikiPresenter presenter;
    private ScrollListView customsDetailListView;
    private CustomsListAdapter customsAdapter;
    /**
     * Starts as an empty string but is replaced in onCreate by the intent extra, which is null if
     * that extra is absent.
     */
    private String molId = "";
    /**
     * Only passed on to MorePopWindow; this screen reads nothing from it.
     */
    private WikiBaseInfo wikiBaseInfo;
    /**
     * 页面名称
     */
    private final String mPageName = "MolDataDetailCustomsActivity";

    /**
     * Sets or clears only the translucent-status bit, keeping the other window flags, and writes
     * the params back with setAttributes so the window applies them. TargetApi only quiets the
     * lint check; setActionBar checks the API level before calling this.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_molecule_detail_customs);
        mContext = this;
        // Created before the search below, so the presenter already has this activity as its view
        // when answers arrive.
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        setActionBar();
        customsDetailListView = (ScrollListView) findViewById(R.id.customsDetailList);
        customsAdapter = new CustomsListAdapter(this);
        // Attached while still empty, so the list shows no rows until the search answers.
        customsDetailListView.setAdapter(customsAdapter);
        // Results come back through setMolDataDetailCustoms; the biz calls it only with a
        // non-empty list.
        presenter.searchMolDataDetailCustoms(molId);
        // Records a visit to the customs section with the analytics helper.
        MobclickAgentEvents.actionDict(mContext, MobclickAgentEvents.DICT_CUSTOMS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vertical, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setActionBar lands here and closes the screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_vertical:
                // "customs" tells the popup that this page is already open.
                MorePopWindow morePopWindow = new MorePopWindow(this, molId, "customs", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_vertical));
                break;
        }
        // Every item also reaches super, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the pause, the reverse of the order in onResume.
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
     * On API 19 and later this makes the status bar translucent and tints it; on every level it
     * shows the up arrow and the customs title. getSupportActionBar returns null if the theme has
     * no action bar, so this screen needs a theme that has one.
     */
    public void setActionBar() {
        //如果 API level 不小于19，那么就修改透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparency);//通知栏所需颜色
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.molecule_data_type_customs);
    }

    /**
     * Null leaves the current list.
     */
    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customLists) {
        if (customLists != null) {
            // The adapter stores the list itself, so an empty list clears the rows.
            customsAdapter.setCustomsList(customLists);
        }
    }

    @Override
    public void setServerError(String message) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (message != null && message.length() > 0) {
            ToastUtils.showShortMSG(mContext, message);
        }
    }

    /**
     * This screen only shows customs data. The other callbacks are left empty.
     */
    @Override
    public void setWikiDetail(WikiBaseInfo info) {

    }

    @Override
    public void setColletcView(boolean collected) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown upDown) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routes) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> detailImageLists) {

    }

    @Override
    public void setMolDataDetailMSDS(String imageString) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> keyValueLists) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> keyValueLists) {

    }

    @Override
    public void setMolDataDetailToxic(String imageString) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> keyValueLists) {

    }

    /**
     * One row per country: its name, the HS code and one key/value line per property with a value.
     */
    static class CustomsListAdapter extends BaseAdapter {
        /**
         * Kept so getView can inflate rows and format the HS code string.
         */
        private final Context mContext;
        /**
         * Starts empty, so getCount is 0 before any data arrives.
         */
        private List<DetailCustoms> customsList = new ArrayList<DetailCustoms>();

        CustomsListAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the caller's list, not a copy, then redraws. The list must not be null, since
         * getCount calls size() on it.
         */
        void setCustomsList(List<DetailCustoms> customsList) {
            this.customsList = customsList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return customsList.size();
        }

        @Override
        public Object getItem(int position) {
            return customsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id does not stay with its record when the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A recycled row is reused as it is; only its texts and property lines are reset
            // below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mol_detail_customs, parent, false);
            }
            DetailCustoms customs = customsList.get(position);
            TextView tvCountry = (TextView) convertView.findViewById(R.id.tv_customs_country);
            TextView tvHscode = (TextView) convertView.findViewById(R.id.tv_customs_hscode);
            LinearLayout llInfo = (LinearLayout) convertView.findViewById(R.id.ll_customs_info);
            // countryStr is the display name; country is shown when it is missing.
            String country = customs.getCountryStr();
            if (country == null || country.length() == 0) {
                // For example, an empty countryStr with country set shows country; if both are
                // missing, the view gets null or empty text.
                country = customs.getCountry();
            }
            tvCountry.setText(country);
            // A null HS code is formatted as an empty string, so the label still shows without a
            // number.
            tvHscode.setText(mContext.getString(R.string.customs_hscode, customs.getHscode() == null ? "" : customs.getHscode()));
            // Cleared first so a reused row does not keep another country's properties.
            llInfo.removeAllViews();
            // Null info leaves the cleared container empty, so the row shows just the country and
            // the code.
            if (customs.getInfo() != null) {
                for (DetailCustomsProperties property : customs.getInfo()) {
                    // A property with a null or empty value gets no line; if every value is empty,
                    // the row shows nothing under the code.
                    if (property.getValue() == null || property.getValue().length() == 0) {
                        continue;
                    }
                    // Inflated with llInfo as parent only to get layout params, then added by
                    // addView below; attaching here as well would make addView fail, since the
                    // view would already have a parent.
                    View item = inflater.inflate(R.layout.base_key_value_se_list_item, llInfo, false);
                    ((TextView) item.findViewById(R.id.key_item_id)).setText(property.getName());
                    ((TextView) item.findViewById(R.id.val_item_id)).setText(property.getValue());
                    llInfo.addView(item);
                }
            }
            return convertView;
        }
    }
}
