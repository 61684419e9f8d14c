/*
 * Shows shipping details for one order. onCreate binds the views, reads the orderId extra and
 * requests logistics data, passing a Handler whose callback is this activity. handleMessage parses
 * the JSON in the message into a LogisticsInfoModel, and inflateData writes it into the text
 * views, product image and timeline. Pulling the scroll view repeats the same request, and the
 * unread-message badge is set once at creation.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LogisticsInfoModel;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.TimeLineVerticalView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class Logistics_infoActivity extends Activity implements Handler.Callback{
    @Bind(R.id.tv_logistics_name)
    TextView tv_logistics_name;
    @Bind(R.id.tv_logistics_id)
    TextView tv_logistics_id;
    @Bind(R.id.tv_logistics_phone)
    TextView tv_logistics_phone;
    @Bind(R.id.tv_logistics_phone1)
    TextView tv_logistics_phone1;
    @Bind(R.id.tv_logistics_send_time)
    TextView tv_logistics_send_time;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_product_count)
    TextView tv_product_count;
    @Bind(R.id.iv_product_icon)
    ImageView iv_product_icon;
    @Bind(R.id.contentView)
    PullToRefreshScrollView contentView;
    @Bind(R.id.mTimeLine)
    TimeLineVerticalView mTimeLine;
    /**
     * Groups thousands with commas and keeps at most two decimals, dropping trailing zeros:
     * 1234567.891 becomes "1,234,567.89" and 12.0 becomes "12".
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");
    @Bind(R.id.msgPicAlert)
    TextView msgPicAlert;
    private Handler mHandler;
    @Bind(R.id.mBackBtn)
    Button mBackBtn;
    @Bind(R.id.mMoreBtn)
    Button mMoreBtn;
    /**
     * 订单号
     */
    String orderId;

    /**
     * Asks the local database whether the current user has unread messages and shows or hides the
     * badge to match. It needs a logged-in user, since getUser_id is called on the result without
     * a check.
     */
    private void initRedHot() {
        LordeRelUser mUser = MbApplication.getInstance().getLordeRelUser();
        DbService mDbService = DbService.getInstance(this);
        boolean mHasNoRead = mDbService.hasNoReadMessage(mUser.getUser_id());
        if (mHasNoRead) {  //有未读信息
            msgPicAlert.setVisibility(View.VISIBLE);
        } else {
            msgPicAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message arg0) {
        switch (arg0.what) {
            case MbAppConfig.GET_LOGISTICS_INFO_EVENT:
                Bundle data = arg0.getData();
                inflateData(JSON.parseObject(data
                        .getString("com.lorderel.mbapp.intent.extra.LOGISTICS_INFO"),
                        LogisticsInfoModel.class));
                // onRefreshComplete is called only while a pull refresh is active, so the first
                // load from onCreate leaves the scroll view as it is.
                if (contentView.isRefreshing()) {
                    contentView.onRefreshComplete();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which for a plain
        // Handler built from this callback does nothing.
        return false;
    }

    /**
     * 填充数据
     *
     * @param linfo
     */
    public void inflateData(LogisticsInfoModel linfo) {
        if (linfo != null) {
            tv_logistics_name.setText(linfo.getShipping_company());
            tv_logistics_id.setText(getString(R.string.mol_order_list_num) + linfo.getShipping_sn());
            tv_logistics_phone.setText(getString(R.string.mol_order_list_phone) + linfo.getContact_phone());
            tv_logistics_phone1.setText(getString(R.string.mol_order_list_contact) + linfo.getContact_user() + " " + linfo.getContact_user_phone());

            // The arrival time is shown only when it is present, not "0" and not empty; otherwise
            // the send time view keeps whatever text it had, including text from an earlier
            // refresh.
            if (linfo.getOrder_eta_time() != null && !linfo.getOrder_eta_time().equals("0")
                    && !linfo.getOrder_eta_time().equals("")) {
                tv_logistics_send_time.setText(getString(R.string.mol_order_list_eta) + DateUtil.getMillonM(linfo.getOrder_eta_time()));
            }

            // From here on the product is read without a null check, so the model must carry a
            // product.
            tv_product_name.setText(String.format(getString(R.string.mol_order_list_product_name), linfo.getProduct().getProduct_name()));
            // Price and quantity go through df, so a price of 1234.5 shows as "1,234.5"; the spec
            // is inserted as is.
            tv_product_count.setText(String.format(getString(R.string.mol_purchase_list_info),
                    df.format(Double.valueOf(linfo.getProduct().getPrice())), df.format(Double.valueOf(linfo.getProduct().getNum())), linfo.getProduct().getSpec()));

            ImageLoader.getInstance().displayImage(linfo.getProduct().getIcon(), iv_product_icon);
            mTimeLine.setTimeLineDate(linfo.getLogistics());
            // postInvalidate schedules a redraw of the timeline after its entries are replaced.
            mTimeLine.postInvalidate();
        }
    }

    /**
     * 通过id获取数据
     *
     * @param order_id
     */
    public void initData(String order_id) {
        // mHandler is passed along, so it must exist before the first call, as onCreate ensures.
        ProtocolUtils.getLogisticsInfo(this, mHandler, order_id);
    }

    @OnClick({R.id.mBackBtn, R.id.mMoreBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                // Back closes the screen; More builds a new MorePopWindow anchored to the More
                // button on each tap.
                finish();
                break;
            case R.id.mMoreBtn:
                MorePopWindow mMorePop = new MorePopWindow(Logistics_infoActivity.this);
                mMorePop.showPopupWindow(mMoreBtn);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics_info);
        // bind must follow setContentView so the views exist, and mHandler must be created before
        // initData below uses it.
        ButterKnife.bind(this);
        mHandler = new Handler(this);

        // orderId is null if the launching intent has no "orderId" extra; every refresh reuses
        // this value.
        orderId = getIntent().getStringExtra("orderId");
        contentView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(orderId);
            }
        });

        initData(orderId);
        initRedHot();
    }
}
