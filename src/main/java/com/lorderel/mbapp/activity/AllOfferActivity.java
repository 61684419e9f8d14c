/*
 * Lists every offer for one inquiry. onCreate binds and hides the views, reads inquiry_id and
 * type, and requests offers through ProtocolUtils with AllOfferActivityJsonHandler. That handler
 * posts the response's retval string to mHandler. handleMessage parses it into offers and inquiry
 * details, builds an AllOfferListAdapter and reveals the views. An
 * "android.intent.action.mbrefresh" broadcast reloads the list through onRefresh without a
 * progress dialog.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.InquiryOrderOfferModel;
import com.lorderel.mbapp.bean.OfferInquiryModel;
import com.lorderel.mbapp.broadcast.RefreshReceiver;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AllOfferActivity extends Activity implements Handler.Callback, RefreshReceiver.RefreshListener {

    @Bind(R.id.lv_offer)
    ListView mListview;
    @Bind(R.id.tv_offer)
    TextView mTvOfferCount;
    /**
     * Views kept hidden until the first data arrives.
     */
    @Bind({R.id.head_layout, R.id.head_view, R.id.lv_offer})
    View[] viewHides;

    private List<InquiryOrderOfferModel> mData;
    private String inquiry_id;
    private OfferInquiryModel model_detail;
    /**
     * Message code and Bundle key shared with AllOfferActivityJsonHandler.
     */
    public static final int MARK_HANDLER = 1;
    public static final String MARK_DATA = "MARK_DATA";
    private int type;
    RefreshReceiver receiver;

    /**
     * Created with this as its callback, so posted messages end up in handleMessage.
     */
    public Handler mHandler = new Handler(this);

    @OnClick(R.id.lorderel_back_btn)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lorderel_back_btn:
                finish();
                break;
        }
    }

    private void inflateData(List<InquiryOrderOfferModel> data) {
        // The count label shows the number of offers; for example, three parsed offers show "3".
        mTvOfferCount.setText("" + data.size());
        mData = new ArrayList<InquiryOrderOfferModel>();
        AllOfferListAdapter adapter = new AllOfferListAdapter(data, model_detail, type, this, R.layout.order_detail_listview_offer);
        mListview.setAdapter(adapter);
        showView();
    }

    /**
     * "is" is passed through to the handler and decides whether a progress dialog is shown while
     * loading.
     */
    private void initData(boolean is) {
            ProtocolUtils.getInquiryOrderOfferList(type, inquiry_id, AllOfferActivity.this, new AllOfferActivityJsonHandler(this, is));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MARK_HANDLER:
                JSONObject retval = JSONObject.parseObject(msg.getData().getString(MARK_DATA));
                // retval must hold a "lists" array of offers and an "inquiry" object.
                List<InquiryOrderOfferModel> data = JSONArray.parseArray(retval.getString("lists"), InquiryOrderOfferModel.class);
                // model_detail is set before inflateData because the adapter is built with it.
                model_detail = JSONObject.parseObject(retval.getString("inquiry"), OfferInquiryModel.class);
                inflateData(data);
                break;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_offer);
        ButterKnife.bind(this);
        // Hidden before any request so an empty layout isn't shown while loading.
        hideView();
        Intent intent = getIntent();
        if (intent != null) {
            inquiry_id = intent.getStringExtra("inquiry_id");
            // -1 when the caller gave no type.
            type = intent.getIntExtra("type", -1);
            initData(true);
        }
        receiver = new RefreshReceiver();
        receiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.mbrefresh");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // The listener is cleared and any open progress dialog is dismissed before the
            // receiver is unregistered.
            receiver.setListener(null);
            ProgressDialogUtils.dismiss();
            unregisterReceiver(receiver);
        }
    }

    private String mPageName = "AllOfferActivity";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // false: a broadcast refresh reloads without showing the progress dialog.
        initData(false);
    }

    private void hideView() {
        for (View view : viewHides) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView() {
        for (View view : viewHides) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
