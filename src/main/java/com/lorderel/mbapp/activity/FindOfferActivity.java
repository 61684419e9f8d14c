/*
 * Loads the offers for one inquiry and shows them as a list with a bottom action button. onCreate
 * hides the content and starts a request through ProtocolUtils. JsonHandler receives the reply,
 * and on success it passes the "retval" JSON through mHandler to handleMessage. handleMessage
 * parses the offer list and the inquiry details and hands them to inflateData. inflateData sets
 * the adapter, and initData then sets the title and button based on type2 and shows the content: a
 * new offer for type2 2, otherwise a chat with the first offer's store.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.InquiryOrderOfferModel;
import com.lorderel.mbapp.bean.OfferInquiryModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;

import java.util.List;

/**
 * 寻找报价
 */
public class FindOfferActivity extends Activity implements Handler.Callback {

    @Bind(R.id.common_lv_list)
    ListView mListview;
    @Bind(R.id.tv_title_name)
    TextView mTvPageTitle;
    @Bind(R.id.btn_bottom)
    Button mBtnBottom;

    /**
     * These views stay hidden from onCreate until initData calls showView.
     */
    @Bind({R.id.rl_common, R.id.rl_common_content, R.id.common_lv_list})
    View[] viewHides;

    public static final String MARK_DATA = "MARK_DATA";               //标记传递字段
    public static final int MARK_HANDLER = 1;                         //标记消息
    /**
     * Created during construction on the main thread, so handleMessage runs on the main thread and
     * can touch views.
     */
    public Handler mHandler = new Handler(this);                    //消息传递

    private String mPageName = "FindOfferActivity";            //页面来源
    String inquiry_id;
    List<InquiryOrderOfferModel> model;
    OfferInquiryModel model_detail;

    private int type;
    private String store_id;
    private boolean is_can_offer;
    String unit;
    /**
     * Read from the "type" extra, defaulting to -1, so any value other than 2 follows the chat
     * branch in initData.
     */
    private int type2;//1--发标方查看历史   2--供应商查看历史

    /**
     * Expects "retval" to be a JSON object holding a "lists" array of offers and an "inquiry"
     * object.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MARK_HANDLER:
                Bundle bundle = msg.getData();
                String result = bundle.getString(MARK_DATA);
                JSONObject object = JSONObject.parseObject(result);
                //获取到询单信息和询单列表
                model = JSONArray.parseArray(object.getString("lists"), InquiryOrderOfferModel.class);
                model_detail = JSONObject.parseObject(object.getString("inquiry"), OfferInquiryModel.class);
                //填充数据
                inflateData(model);
                break;
            default:
                break;
        }
        // Returning false means the handler reports the message as not handled.
        return false;
    }
    /**
     * 获取数据成功后，给UI赋值
     *
     * @param model
     */
    private void inflateData(List<InquiryOrderOfferModel> model) {
        // With an empty list and type2 other than 2, no adapter is set and initData is not called.
        // The views hidden in onCreate stay hidden and the bottom button has no listener.
        if (model.size() > 0 || type2 == 2) {
            // The button text depends on whether offers already exist.
            if (type2 == 2) {
                if (model.size() > 0) {
                    mBtnBottom.setText("再次报价");
                } else {
                    mBtnBottom.setText("马上报价");
                }
            }
            FindOfferListAdapter adapter = new FindOfferListAdapter(model,
                    this, R.layout.find_offer_list_item);
            mListview.setAdapter(adapter);
            initData();
        }
    }


    private void initData() {
        // Supplier view: the button opens SendOfferActivity for this inquiry, and the unit is
        // passed only when it is present.
        if (type2 == 2) {
            mTvPageTitle.setText("历史报价");
            mBtnBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FindOfferActivity.this, SendOfferActivity.class);
                    intent.putExtra("inquiry_id", inquiry_id);
                    if (!StringUtils.isNull(unit)){
                        intent.putExtra("unit",unit);
                    }
                    startActivity(intent);

                }
            });
            // The listener is set first and then cleared, so a supplier who cannot offer gets a
            // gray button that does nothing.
            if (!is_can_offer){
                mBtnBottom.setBackgroundResource(R.drawable.type_gray);
                mBtnBottom.setOnClickListener(null);
            }
        } else {

            sendBroadcast(new Intent("android.intent.action.mbrefresh"));
            // The list is non-empty here, because inflateData calls this for a type2 other than 2
            // only when model has entries.
            mTvPageTitle.setText(model.get(0).getStore_name());
            mBtnBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FindOfferActivity.this,ChatActivity.class);
                    intent.putExtra("inquiry_id",inquiry_id);
                    intent.putExtra("from_type","2");
                    intent.putExtra("from_user",model.get(0).getStore_id());
                    intent.putExtra("from_user_name",model.get(0).getStore_name());
                    // add_time is treated as seconds; multiplying by the long 1000L gives
                    // milliseconds without int overflow.
                    intent.putExtra("subject",String.format(getString(R.string.supplier_send_offer_text_format),DateUtil.getDay1(model.get(0).getAdd_time() * 1000L)));
                    intent.putExtra("status",model_detail.getStatus());
                    intent.putExtra("offer_id",model.get(0).getId());
                    startActivity(intent);
                }
            });
        }
        showView();
    }

    /**
     * 隐藏要隐藏的view
     */
    private void hideView() {
        for (View view : viewHides) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 显示要显示的view
     */
    private void showView() {
        for (View view : viewHides) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_layout)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_layout);
        ButterKnife.bind(this);
        hideView();
        Intent intent = getIntent();
        if (intent != null) {
            inquiry_id = intent.getStringExtra("inquiry_id");
            store_id = intent.getStringExtra("store_id");
            // Always 2; only the third argument of the request changes.
            type = 2;
            unit = intent.getStringExtra("unit");
            type2 = intent.getIntExtra("type", -1);
            is_can_offer = intent.getBooleanExtra("is_can_offer",true);
            // Passes 1 when type2 is 1 and 0 otherwise.
            if (type2 == 1){
                ProtocolUtils.getOneInquiryOrderOfferList(type, inquiry_id, 1, store_id, this, new JsonHandler(this));
            }else {
                ProtocolUtils.getOneInquiryOrderOfferList(type, inquiry_id, 0, store_id, this, new JsonHandler(this));
            }
        }
    }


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

    /**
     * Reloads using the ids kept from the first intent with a third argument of 0; the new
     * intent's extras are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ProtocolUtils.getOneInquiryOrderOfferList(type, inquiry_id, 0, store_id, this, new JsonHandler(this));
    }

    /**
     * Keeps a direct reference to the activity to show the progress dialog and toasts and to reach
     * mHandler.
     */
    static class JsonHandler extends JsonHttpResponseHandler {

        final FindOfferActivity activity;

        JsonHandler(FindOfferActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
            // The dialog opened here is dismissed in onSuccess and in both onFailure overloads.
            ProgressDialogUtils.create(activity);
        }

        @Override
        public void onSuccess(final int statusCode, final Header[] headers,
                              final org.json.JSONObject response) {
            ProgressDialogUtils.dismiss();
            try {
                String result = response.getString("done");
                // "done" is compared as a string, so any value other than "true" or "false" shows
                // the generic network message.
                if ("true".equals(result)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FindOfferActivity.MARK_DATA, response.getString("retval"));
                    Message msg = new Message();
                    msg.what = FindOfferActivity.MARK_HANDLER;
                    msg.setData(bundle);
                    activity.mHandler.sendMessage(msg);
                } else if ("false".equals(result)) {
                    // On "false" the server's message is shown to the user.
                    Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity, R.string.networkbad, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (JSONException e) {
                // A missing "done", "retval" or "msg" key ends up here, so no data or toast
                // appears.
                e.printStackTrace();
            }
        }

        /**
         * Failures only close the progress dialog, and the content stays hidden.
         */
        @Override
        public void onFailure(final int statusCode, final Header[] headers,
                              final Throwable throwable, final org.json.JSONObject errorResponse) {
            ProgressDialogUtils.dismiss();
        }

        @Override
        public void onFailure(final int statusCode, final Header[] headers,
                              final String responseString, final Throwable throwable) {
            ProgressDialogUtils.dismiss();
        }
    }

}
