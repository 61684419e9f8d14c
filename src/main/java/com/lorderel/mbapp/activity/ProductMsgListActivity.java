/*
 * Lists the signed-in user's stored product messages and opens ComProductDetailActivity for a
 * tapped row. onCreate binds the views, wires the listeners and attaches an empty adapter before
 * prepareData reads the messages from DbService. prepareData then gives the messages to the
 * adapter or, when there are none, hides the list behind an empty-state text. The database is read
 * only during onCreate. onResume just redraws the adapter's current rows.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.adapter.ProductMsgListAdapter;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品消息列表
 */
public class ProductMsgListActivity extends Activity implements View.OnClickListener {

    private final String mPageName = "ProductMsgListActivity";
    private Context mContext;

    private Button mBackBtn;

    // 产品消息列表
    private ListView productMsgListView;
    private List<SysMessage> productMsgLists;
    private String productMsglist, list_filter, filter;
    private SysMessage productMsg;
    private ProductMsgListAdapter productMsgAdapter;
    private TextView mTViewNULL;

    /**
     * 预先设置数据
     */
    private void prepareData() {
        LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
        // Reads stored messages of type "1" for the signed-in user. getLordeRelUser() is
        // dereferenced directly, so a user must be set before this screen opens.
        productMsgLists = DbService.getInstance(mContext).loadSysMessage("1", lordeRelUser.getUser_id());

        // A null result and an empty list take the same branch: the ListView is hidden and
        // mTViewNULL is shown.
        if (productMsgLists != null && productMsgLists.size() > 0) {
            productMsgListView.setVisibility(View.VISIBLE);
            // The adapter is already attached to the ListView, so passing it the list is what
            // fills the rows.
            productMsgAdapter.setSysMessageList(productMsgLists);
            mTViewNULL.setVisibility(View.GONE);
        } else {
            productMsgListView.setVisibility(View.GONE);
            mTViewNULL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化点击事件
     */
    public void initClickListener() {
        mBackBtn.setOnClickListener(this);
        productMsgListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The cast relies on ProductMsgListAdapter returning SysMessage objects
                        // from getItem.
                        SysMessage sm = (SysMessage) parent
                                .getItemAtPosition(position);
                        Intent intent = new Intent(ProductMsgListActivity.this,
                                ComProductDetailActivity.class);
                        // For these messages msgId reaches ComProductDetailActivity under the
                        // "product_id" extra.
                        intent.putExtra("product_id", sm.getMsgId());
                        startActivity(intent);
                    }
                });

    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);

        productMsgListView = (ListView) findViewById(R.id.ListView_product_msg);
        mTViewNULL = (TextView) findViewById(R.id.listItemmessageTextNULL);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id falls to default
        // and nothing happens.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_msg_list_layout);
        mContext = this;
        // 初始化布局
        initLayout();
        // 初始化点击事件
        initClickListener();
        productMsgLists = new ArrayList<>();
        // 产品消息适配器
        productMsgAdapter = new ProductMsgListAdapter(this);
        // The adapter has to be attached before prepareData, which fills the adapter and not the
        // view.
        productMsgListView.setAdapter(productMsgAdapter);
        // 预先设置数据
        prepareData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the list already held by the adapter without re-reading DbService, so
        // messages stored after onCreate do not appear until the screen is recreated.
        productMsgAdapter.notifyDataSetChanged();
    }

}
