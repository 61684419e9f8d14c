/*
 * Shows one inquiry and its offers. init reads the inquiry id, list position and type from the
 * Intent, builds the presenter and the adapter, and asks the presenter for data. The result
 * arrives in showInquiryInfo, which stores it in the info field that the adapter reads directly.
 * inflateData then posts a RedHotEvent, sets up the call and inquiry buttons according to status,
 * and starts a one-second timer. Each tick goes through mHandler to handleMessage, which
 * decrements the inquiry and redraws the list, and onDestroy stops the timer.
 */
package com.lorderel.mbapp.module.inquiry.me.view.impl;

import de.greenrobot.event.EventBus;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.module.Event.inquiry.AcceptOfferEvent;
import com.lorderel.mbapp.module.Event.inquiry.CancleInquiryEvent;
import com.lorderel.mbapp.module.Event.inquiry.RedHotEvent;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.inquiry.list.me.listener.OnOperateSuccessListener;
import com.lorderel.mbapp.module.inquiry.me.presenter.MyInquiryDetailPresenter;
import com.lorderel.mbapp.module.inquiry.me.presenter.impl.MyInquiryDetailPresenterImp;
import com.lorderel.mbapp.module.inquiry.me.view.MyInquiryDetailView;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyInquiryDetailActivity extends BaseActivity implements Handler.Callback, MyInquiryDetailView {


    @Bind(R.id.listview)
    ListView mListview;
    String inquiry_id;
    MyInquiryDetailPresenter mPresenter;
    private MyInquiryDetailAdapter mAdapter;
    @Bind(R.id.btn_inquiry)
    Button mBtn_inquiry;
    @Bind(R.id.btn_lorderel)
    Button mBtn_lorderel;
    /**
     * Latest details from the presenter; it stays null until the first showInquiryInfo, and the
     * adapter shows no rows while it is null.
     */
    MyInquiryDetailInfo info;
    Handler mHandler;
    /**
     * Read by the adapter when an offer row is tapped; inflateData only ever sets it to true, so
     * once an offer with have_intention of at least 1 has been seen it stays true for this
     * activity.
     */
    boolean isCanAttention = false;
    @Override
    public int setContentId() {
        return R.layout.inquiry_me_detail_activity_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inquiry_id = getIntent().getStringExtra("inquiry_id");
        // position and type are not used for display; they are echoed back in the RedHotEvent and
        // CancleInquiryEvent posts, and both default to 0 when the extra is missing.
        position = getIntent().getIntExtra("position",0);
        mInquiryType = getIntent().getIntExtra("type", 0);
        mPresenter = new MyInquiryDetailPresenterImp(inquiry_id, this);
        // The adapter keeps this activity and reads info and isCanAttention from it on every bind,
        // so it needs no data of its own.
        mAdapter = new MyInquiryDetailAdapter(this,this);
        mListview.setAdapter(mAdapter);
        // Handler(Callback) binds to the looper of the thread running init, so timer ticks are
        // handled on that thread, where views may be touched.
        mHandler = new Handler(this);
        loadData();
    }

    int position;

    private int mInquiryType;
    private Timer timer;

    private void inflateData(final MyInquiryDetailInfo info){

        // Posted on every load, including the reloads after a cancel or an accepted offer.
        EventBus.getDefault().post(new RedHotEvent(position, mInquiryType,info.getInquiry().getInquiry_id().trim()));

        for (MyInquiryDetailInfo.OffersEntity entity : info.getOffers()){
            if (entity.getHave_intention() >= 1){
                isCanAttention = true;
            }
        }
        DbService.getInstance(this).updateSysMessage("1", inquiry_id);
        mAdapter.notifyDataSetChanged();
        //实现1S跳动的定时器
        if (timer != null) {
            timer.cancel();
        }
        // Daemon timer thread that fires at once and then every 1000 ms; the task runs off the UI
        // thread, so it only sends message 0 and leaves the update to handleMessage.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        int status = info.getInquiry().getStatus();
        // The call button is shown whatever the status.
        mBtn_lorderel.setVisibility(View.VISIBLE);
        mBtn_lorderel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(),"mineinquirydetail","phone");
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MyInquiryDetailActivity.this, R.style.AlertDialogStyle);
                builder.setTitle("拨打电话");
                builder.setMessage("您是否要拨打电话：400-0000-000?");

                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                        // Without CALL_PHONE granted the positive button does nothing, because no
                        // permission is requested here.
                        if (ActivityCompat.checkSelfPermission(MyInquiryDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
                android.support.v7.app.AlertDialog dioDel = builder.create();
                dioDel.show();
            }
        });
        // Hidden again on each load, so that a button set up for an earlier status does not
        // linger; the status then decides which button, if any, is shown. For example, status 1
        // with intention 1, or any status above 3, leaves it hidden.
        mBtn_inquiry.setVisibility(View.GONE);
        if (status ==3 || status == 2) {
            // A finished inquiry (status 2 or 3) gets the re-inquire button only when
            // allow_inquiry is 1.
            if (info.getInquiry().getAllow_inquiry() == 1) {
                mBtn_inquiry.setVisibility(View.VISIBLE);
                mBtn_inquiry.setText("再次询盘");
                mBtn_inquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SupplierListActivity.class);
                        intent.putExtra("mol_id", info.getInquiry().getMol_id());
                        intent.putExtra("operateModel", 1);
                        intent.putExtra("iscanfinish", false);
                        // The inquiry's current suppliers are copied into a new ArrayList because
                        // putStringArrayListExtra takes that type; SupplierListActivity receives
                        // them as the ignore list.
                        ArrayList<String> ignoreData = new ArrayList<String>();
                        for (int i = 0; i < info.getInquiry().getSuppliers().size(); i++) {
                            ignoreData.add(info.getInquiry().getSuppliers().get(i));
                        }
                        intent.putStringArrayListExtra("ignore", ignoreData);
                        intent.putExtra("inquiry_id", inquiry_id);
                        startActivity(intent);
                    }
                });
            }
        }else if (status == 0 || (status == 1 && info.getInquiry().getIntention() == 0)){
            mBtn_inquiry.setVisibility(View.VISIBLE);
            mBtn_inquiry.setText("取消询盘");
            mBtn_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(getContext(),"mineinquirydetail","cancle");
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MyInquiryDetailActivity.this, R.style.AlertDialogStyle);
                    builder.setTitle("警告");
                    builder.setMessage("您确定要取消该条询盘吗");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the id from the loaded data rather than the Intent extra.
                            mPresenter.cancleInquiry(info.getInquiry().getInquiry_id(), new OnOperateSuccessListener() {
                                @Override
                                public void onSuccess() {
                                    // On success the event is posted and the details are fetched
                                    // again, which reruns inflateData, so the button is chosen
                                    // anew for the changed status.
                                    EventBus.getDefault().post(new CancleInquiryEvent(3,position,mInquiryType));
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
                    android.support.v7.app.AlertDialog dioDel = builder.create();
                    dioDel.show();
                }
            });
        }

    }

    @Override
    public void loadData() {
        mPresenter.getInquiryData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // info is already set here, because the timer is only started from inflateData,
                // after showInquiryInfo has assigned it.
                info.getInquiry().subtract1s();
                mAdapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets Handler go on to its own handleMessage as well.
        return false;
    }


    @Override
    public void showInquiryInfo(MyInquiryDetailInfo info) {
        // Assigned before inflateData so that the adapter and the timer ticks see the new data.
        this.info = info;
        inflateData(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that no messages arrive after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     * EventBus calls this on the main thread when an AcceptOfferEvent is posted; reloading brings
     * the statuses and buttons up to date.
     */
    public void onEventMainThread(AcceptOfferEvent event) {
        loadData();
    }




}
