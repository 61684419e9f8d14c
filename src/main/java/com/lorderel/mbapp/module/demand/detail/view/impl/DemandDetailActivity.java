/*
 * Shows one purchase request with its supplier offers in a list, and runs a live countdown for it.
 * init reads the request id from the intent and asks the presenter for data. The presenter answers
 * through showInquiryInfo, which stores the info that both the adapter and the timer read.
 * inflateData then wires the bottom buttons and restarts a one-second timer. Each tick is handed
 * to the main thread through the Handler, where the request's remaining time is decremented and
 * the list is redrawn. Cancelling the request, or receiving an AcceptOfferEvent, refetches the
 * data and repeats this path.
 */
package com.lorderel.mbapp.module.demand.detail.view.impl;

import de.greenrobot.event.EventBus;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.demand.DemandDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.demand.detail.presenter.DemandDetailPresenter;
import com.lorderel.mbapp.module.demand.detail.presenter.impl.DemandDetailPresenterImp;
import com.lorderel.mbapp.module.demand.detail.view.DemandDetailView;
import com.lorderel.mbapp.module.inquiry.common.InquiryOrderStateUtil;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

/***
 * 求购详情
 */

public class DemandDetailActivity extends BaseActivity implements DemandDetailView, Handler.Callback {

    @Bind(R.id.lv_demand_detail)
    ListView mListview;
    @Bind(R.id.inquiry_inquiry)
    Button mBtn_inquiry;
    @Bind(R.id.inquiry_lorderel)
    Button mBtn_lorderel;
    /**
     * Request id taken from the intent; the presenter is built for it, and it keys the
     * message-table update in inflateData.
     */
    private String inquiry_id;
    private Adapter mAdapter;
    /**
     * Latest data from the presenter, read by the adapter, the button handlers and handleMessage;
     * it is null until the first showInquiryInfo.
     */
    DemandDetailInfo info;
    DemandDetailPresenter mPresenter;
    Handler mHandler;
    /**
     * Index passed in by the caller (0 if absent). It is only echoed back in RedHotEvent and
     * CancleInquiryEvent.
     */
    int position;
    private int mInquiryType;
    /**
     * At most one timer is live: inflateData cancels the previous one before scheduling a new one,
     * and onDestroy cancels the last.
     */
    private Timer timer;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiry_id = getIntent().getStringExtra("inquiry_id");// 求购id
        position = getIntent().getIntExtra("position", 0);// 第几个求购
        mInquiryType = getIntent().getIntExtra("type", 0);//求购类型
        // The adapter is installed before loadData, so the list shows no rows (getCount returns 0)
        // until data arrives.
        mPresenter = new DemandDetailPresenterImp(inquiry_id, this);
        mAdapter = new Adapter(this);
        mListview.setAdapter(mAdapter);
        // The Handler is created here on the main thread with this activity as its callback, so
        // ticks sent from the timer thread run handleMessage on the UI thread.
        mHandler = new Handler(this);
        loadData();
    }

    @Override
    public void loadData() {
        mPresenter.getInquiryData();
    }

    // 处理倒计时
    private void inflateData(final DemandDetailInfo info) {
        // Posted on every load, including reloads after a cancel or an AcceptOfferEvent; it
        // carries the caller's position, the type and the trimmed id.
        EventBus.getDefault().post(new RedHotEvent(position, mInquiryType, info.getInquiry().getInquiry_id().trim()));
        // isCanAttention becomes true if any offer has have_intention of 1 or more. Nothing here
        // sets it back to false, so once true it stays true for this activity.
        for (DemandDetailInfo.OffersEntity offersEntity : info.getOffers()) {
            if (offersEntity.getHave_intention()>=1){
                isCanAttention=true;
            }
        }
        DbService.getInstance(this).updateSysMessage("1",inquiry_id);
        mAdapter.notifyDataSetChanged();

        //定时每隔1000ms调用一次
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer whose first run is immediate (delay 0) and which then repeats every 1000
        // ms.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This runs on the timer's background thread, so it only sends message 0; the
                // decrement and the redraw happen in handleMessage.
                mHandler.sendEmptyMessage(0);// 发出
            }
        }, 0, 1000);
        final int status = info.getInquiry().getStatus();
        // 底部按钮显示 按钮 和 按钮所需啊事件 注意优先级
        mBtn_lorderel.setVisibility(View.VISIBLE);
        // The call button is always shown. The call starts only if CALL_PHONE is already granted;
        // otherwise the positive button does nothing and no permission request is made.
        mBtn_lorderel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(),"minedemanddetail","phone");
                AlertDialog.Builder builder = new AlertDialog.Builder(DemandDetailActivity.this, R.style.AlertDialogCustom);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-0000-000?");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                        if (ActivityCompat.checkSelfPermission(DemandDetailActivity.this,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });
        // Hidden first, so that a reload after a successful cancel removes the button unless the
        // new status qualifies again.
        mBtn_inquiry.setVisibility(View.GONE);
        // Since && binds tighter than ||, the button shows for status 0, or for status 1 with
        // intention 0. For example, status 1 with intention 1 keeps it hidden.
        if (status != 3 && status != 2 && (status == 0 || status == 1 && info.getInquiry().getIntention() == 0)) {
            mBtn_inquiry.setVisibility(View.VISIBLE);
            mBtn_inquiry.setText("取消求购");
            // 设置点击事件
            mBtn_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(),"minedemanddetail","cancle");
                    AlertDialog.Builder builder = new AlertDialog.Builder(DemandDetailActivity.this, R.style.AlertDialogCustom);
                    builder.setTitle("警告");
                    builder.setMessage("您确定要取消该条求购吗");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On success, a CancleInquiryEvent with 3, position and type is posted
                            // and the data is refetched. The refetch returns through
                            // showInquiryInfo and inflateData, which redraw the list and
                            // re-evaluate both buttons. Only the success path is handled here.
                            mPresenter.cancleInquiry(info.getInquiry().getInquiry_id(), new OnOperateSuccessListener() {
                                @Override
                                public void onSuccess() {
                                    CancleInquiryEvent cancleInquiryEvent = new CancleInquiryEvent(3, position, mInquiryType);
                                    EventBus.getDefault().post(cancleInquiryEvent);
                                    mPresenter.getInquiryData();

                                }
                            });

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            });
        }
    }


    @Override
    public int setContentId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    public void showInquiryInfo(DemandDetailInfo info) {
        // Stored before inflateData because the adapter and handleMessage read the field rather
        // than the argument.
        this.info = info;
        inflateData(info);
    }

    boolean isCanAttention =false;
    /**
     * greenrobot EventBus invokes onEventMainThread handlers on the main thread; an accepted offer
     * triggers a full reload.
     */
    public void onEventMainThread(AcceptOfferEvent event) {
        loadData();
    }

    // Adapter处理
    class Adapter extends BaseAdapter {
        Context mContext;

        public Adapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // Row 0 is the header and rows 1..n are the offers. With 3 offers getCount returns 4,
            // and row 2 shows offers.get(1).
            return info == null ? 0 : info.getOffers().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Rows read info directly, so no item object is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored. Because
            // handleMessage calls notifyDataSetChanged each second, every visible row is rebuilt
            // on each tick.
            View view = null;
            TextView tv;
            if (position == 0) {

                view = LayoutInflater.from(mContext).inflate(R.layout.inquiry_layout_detail_head, null);
                final ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_demand_detail_pic);
                if (info != null) {
                    tv = (TextView) view.findViewById(R.id.iv_demand_detail_title);
                    tv.setText(info.getInquiry().getProduct_name());
                    String url = info.getInquiry().getPic_url();
                      // Picasso shows pic_default until the image at url has loaded.
                      Picasso.with(DemandDetailActivity.this).load(url).placeholder(R.drawable.pic_default).into(iv_pic);
                    tv = (TextView) view.findViewById(R.id.iv_demand_detail_code);
                    tv.setText("CAS号：" + info.getInquiry().getCas_no());
                    tv = (TextView) view.findViewById(R.id.iv_demand_detail_quo);

                    // With zero offers a plain gray message is shown; otherwise the count is
                    // followed by a suffix.
                    if (info.getInquiry().getOffer_count() == 0) {
                        tv.setTextColor(mContext.getResources().getColor(R.color.text_normal));
                        tv.setText("暂无报价");
                    } else {
                        tv.setTextColor(mContext.getResources().getColor(R.color.text_light));
                        SpannableStringBuilder style = new SpannableStringBuilder(info.getInquiry().getOffer_count() + "家报价");
                        // The whole count is red. For "12家报价", "12" is colored.
                        style.setSpan(new ForegroundColorSpan(Color.RED), 0, String.valueOf(info.getInquiry().getOffer_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(style);
                    }

                    tv = (TextView) view.findViewById(R.id.iv_demand_detail_purity);
                    tv.setText("纯度：" + info.getInquiry().getPurity());
                    tv = (TextView) view.findViewById(R.id.iv_demand_detail_amount);
                    tv.setText("采购量：" + info.getInquiry().getQuantity() + info.getInquiry().getUnit());
                    tv = (TextView) view.findViewById(R.id.tv_demand_detail_remark);
                    // Hiding the parent rather than the TextView removes the whole remark row when
                    // the remark is empty.
                    View rl = (View) tv.getParent();
                    if (StringUtils.isNull(info.getInquiry().getRemark())) {
                        rl.setVisibility(View.GONE);
                    } else {
                        tv.setText(info.getInquiry().getRemark());
                        rl.setVisibility(View.VISIBLE);
                    }
                    TextView number = (TextView) view.findViewById(R.id.tv_demand_detail_num);
                    TextView time = (TextView) view.findViewById(R.id.tv_demand_detail_state);
                    TextView push_time = (TextView) view.findViewById(R.id.tv_demand_detail_push);
                    TextView end_time = (TextView) view.findViewById(R.id.tv_demand_detail_end);
                    number.setText("#" + info.getInquiry().getInquiry_sn());
                    time.setText(InquiryOrderStateUtil.getInquiryOrderState(info.getInquiry().getStatus()));
                    String state = DateUtil.getMillonM(info.getInquiry().getStart_time());
                    push_time.setText(state);
                    String end = DateUtil.getExpireTimeStr2min(info.getInquiry().getExpire_time());
                    // Text already marked as expired is shown as is, without coloring.
                    if (end.contains("已过期")) {
                        end_time.setText(end);
                    } else {
                        // For status 2 or 3 a fixed ended text replaces the countdown, although
                        // the timer keeps ticking.
                        if (info.getInquiry().getStatus() == 3 || info.getInquiry().getStatus() == 2) {
                            end_time.setText("已结束");
                        } else {
                            // Colors the numbers between the unit markers. For "2天5小时30分" the
                            // spans cover [0,1) "2", [2,3) "5" and [5,7) "30". Three span objects
                            // are needed because setting one object again would only move its
                            // range.
                            SpannableStringBuilder builder = new SpannableStringBuilder(end);
                            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.RED);
                            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
                            ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.RED);
                            builder.setSpan(redSpan1, 0, end.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(redSpan2, end.indexOf("天") + 1, end.indexOf("小"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(redSpan3, end.indexOf("时") + 1, end.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            end_time.setText(builder);
                        }
                    }
                    View holder = view.findViewById(R.id.view_placeholder);
                    // The placeholder is visible only when the request has at least one offer.
                    if (info.getInquiry().getOffer_count() <= 0) {
                        holder.setVisibility(View.GONE);
                    } else {
                        holder.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.inquiry_list_item_detail, null);
                tv = (TextView) view.findViewById(R.id.tv_time);
                ImageView demand_clock = (ImageView) view.findViewById(R.id.iv_demand_detail_clock);
                // Offset by one because row 0 is the header. The clock icon is reset to GONE and
                // shown only when the offer has an add time.
                String remark = info.getOffers().get(position - 1).getAdd_time();
                demand_clock.setVisibility(View.GONE);
                if (!StringUtils.isNull(remark)) {
                    tv.setText(DateUtil.getMillonM(remark));
                    demand_clock.setVisibility(View.VISIBLE);
                }
                TextView offerStatus = (TextView) view.findViewById(R.id.inquiry_item_status);
                offerStatus.setText(InquiryOrderStateUtil.getOffferOrderState(info.getOffers().get(position - 1).getOffer_status()));
                ImageView hot = (ImageView) view.findViewById(R.id.inquiry_item_hot);
                // The badge drawable is chosen from the offer's VIP level.
                hot.setImageDrawable(getResources().getDrawable(SupplierUtil.getDrawIdBySupplierVIP(info.getOffers().get(position - 1).getVip_level())));
                hot.setVisibility(View.VISIBLE);
                tv = (TextView) view.findViewById(R.id.iv_demand_detail_title);
                tv.setText(info.getOffers().get(position - 1).getSupplier_name());
                String price = info.getOffers().get(position - 1).getPrice();
                TextView demand_price = (TextView) view.findViewById(R.id.inquiry_item_price);
                // A non-empty price is shown in red. Without a price, status 1 and status 5 each
                // get their own gray text; any other status leaves the layout's default text.
                if (!StringUtils.isNull(price)) {
                    demand_price.setTextColor(Color.RED);
                    demand_price.setText(price);
                } else if (info.getOffers().get(position - 1).getOffer_status() == 1) {
                    demand_price.setTextColor(getResources().getColor(R.color.text_normal));
                    demand_price.setText("暂无报价");
                } else if (info.getOffers().get(position - 1).getOffer_status() == 5) {
                    demand_price.setTextColor(getResources().getColor(R.color.text_normal));
                    demand_price.setText("无法供货");
                }
                tv = (TextView) view.findViewById(R.id.tv_demand_detail_remark);
                View rl = (View) tv.getParent();
                if (StringUtils.isNull(info.getOffers().get(position - 1).getRemark())) {
                    rl.setVisibility(View.GONE);
                } else {
                    rl.setVisibility(View.VISIBLE);
                    tv.setText(info.getOffers().get(position - 1).getRemark());
                }
                // A tap opens OfferDetailActivity with the request id, the current isCanAttention
                // and this offer's supplier id; the final position parameter picks the offer.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentEvents.actionEvent(getContext(),"minedemanddetail","item");
                        Intent intent = new Intent(mContext, OfferDetailActivity.class);
                        intent.putExtra("inquiry_id", info.getInquiry().getInquiry_id());
                        intent.putExtra("isCanAttention",isCanAttention);
                        intent.putExtra("supplier_id", info.getOffers().get(position - 1).getSupplier_id());
                        mContext.startActivity(intent);
                    }
                });
            }

            return view;
        }
    }

    // 倒计时计算
    @Override
    public boolean handleMessage(Message msg) {
        // Only message 0 is handled: one second is subtracted from the request and the list is
        // redrawn. Returning false lets the Handler's own handleMessage run as well, which does
        // nothing for a plain Handler.
        switch (msg.what) {
            case 0:
                info.getInquiry().subtract1s();
                mAdapter.notifyDataSetChanged();
                break;
        }
        return false;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so no further ticks are scheduled once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
