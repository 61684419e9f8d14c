/*
 * Lists the signed-in user's stored order messages and opens an order's detail screen when a row
 * is tapped. onCreate binds the views, wires the listeners and attaches an empty adapter, and only
 * then calls prepareData. prepareData reads the messages from DbService once. It either hands them
 * to the adapter or swaps the list for an empty-state text. onResume only asks the adapter to
 * redraw what it already holds.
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
import com.lorderel.mbapp.adapter.OrderMsgListAdapter;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息列表
 */
public class OrderMsgListActivity extends Activity implements View.OnClickListener {

    private final String mPageName = "OrderMsgListActivity";
    private Context mContext;

    private Button mBackBtn;

    // 订单消息列表
    private ListView orderMsgListView;
    private List<SysMessage> orderMsgLists;
    private String orderMsglist, list_filter, filter;
    private SysMessage orderMsg;
    private OrderMsgListAdapter orderMsgAdapter;
    private TextView mTViewNULL;

    /**
     * 预先设置数据
     */

    private void prepareData() {
        LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
        // Reads stored messages of type "4" for the signed-in user. getLordeRelUser() is
        // dereferenced directly, so a user must be set before this screen opens.
        orderMsgLists = DbService.getInstance(mContext).loadSysMessage("4", lordeRelUser.getUser_id());

        // Null and an empty result are treated alike. The ListView is hidden and mTViewNULL is
        // shown in its place.
        if (orderMsgLists != null && orderMsgLists.size() > 0) {
            orderMsgListView.setVisibility(View.VISIBLE);
            // The adapter was attached to the ListView in onCreate, so giving it the list is
            // enough to fill the rows.
            orderMsgAdapter.setSysMessageList(orderMsgLists);
            mTViewNULL.setVisibility(View.GONE);
        } else {
            orderMsgListView.setVisibility(View.GONE);
            mTViewNULL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化点击事件
     */
    public void initClickListener() {
        mBackBtn.setOnClickListener(this);
        orderMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cast holds only while OrderMsgListAdapter returns SysMessage objects from
                // getItem.
                SysMessage sm = (SysMessage) parent.getItemAtPosition(position);
                Intent intent = new Intent(OrderMsgListActivity.this,
                        OrderDetailActivity.class);
                // For these messages msgId is what OrderDetailActivity receives under the
                // "orderId" extra.
                intent.putExtra("orderId", sm.getMsgId());
                startActivity(intent);
            }
        });

    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.btn_back);

        orderMsgListView = (ListView) findViewById(R.id.ListView_order_msg);
        mTViewNULL = (TextView) findViewById(R.id.listItemmessageTextNULL);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this activity as its click listener, so any other id reaches
        // default and is ignored.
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
        setContentView(R.layout.activity_order_msg_list_layout);
        mContext = this;
        // 初始化布局
        initLayout();
        // 初始化点击事件
        initClickListener();
        orderMsgLists = new ArrayList<>();
        // 订单消息适配器
        orderMsgAdapter = new OrderMsgListAdapter(this);
        // The adapter must be set before prepareData runs, because prepareData fills the adapter
        // rather than the view.
        orderMsgListView.setAdapter(orderMsgAdapter);
        // 预先设置数据
        prepareData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows from the list the adapter was given. The database is read only once, in
        // onCreate through prepareData, so new messages appear only when the screen is recreated.
        orderMsgAdapter.notifyDataSetChanged();
    }

}
