/*
 * Collects pickup details for an order in five text fields, prefilled from a Pickup_info extra
 * when one is passed. On submit, postServices checks the name, mobile, plate and ID number in that
 * order, showing a toast and stopping at the first failure. If all pass, it posts a
 * GetByYourselfModel built with the orderId extra through ProtocolUtils. The reply comes back to
 * handleMessage through mHandler, and if the static listener is set, the activity finishes and
 * hands the listener a Pickup_info rebuilt from the fields.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.GetByYourselfModel;
import com.lorderel.mbapp.bean.OrderCommodityDetailModel;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class InputGetByYourselfActivity extends Activity implements Handler.Callback {

    @Bind({R.id.et_01,R.id.et_02,R.id.et_03,R.id.et_04,R.id.et_05})
    EditText[] mEt_items;
    /**
     * This field is static, so every instance shares it and it is set from outside. While it is
     * null, a successful post leaves the form open and reports nothing.
     */
    public static RefreshDataListener listener;
    String mOrderId;
    private String mPageName = "InputGetByYourselfActivity";
    Handler mHandler;

    public interface RefreshDataListener{
        void refreshData(OrderCommodityDetailModel.Pickup_info info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_get_by_yourself);
        // Must come before inflateDate, because the binder is what fills mEt_items.
        ButterKnife.bind(this);

        mOrderId = getIntent().getStringExtra("orderId");
        OrderCommodityDetailModel.Pickup_info info = (OrderCommodityDetailModel.Pickup_info) getIntent().getParcelableExtra("info");
        inflateDate(info);
        // Uses this activity as the callback, so replies from ProtocolUtils arrive in
        // handleMessage on the main thread.
        mHandler = new Handler(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }
    
    @OnClick({R.id.ll_back,R.id.btn_submit})
    public void onViewClik(View view){
    	switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_submit:

            postServices();
    		break;
		default:
			break;
		}
    }

    private void postServices() {

            //自提姓名
            String consigneer = mEt_items[0].getText().toString().trim();
            if (consigneer.length() == 0) {
                showMsg(getString(R.string.getbyyourself_consigneer_empty));
                return;
            }
            // The empty check above makes substring safe here. A name that starts with a digit,
            // such as "3ab", is rejected, while "a3" passes.
            if (consigneer.substring(0, 1).matches("^[0-9]")) {
                showMsg(getString(R.string.getbyyourself_consigneer_na_number));
                return;
            }
            
            //自提手机号
            String mobile = mEt_items[1].getText().toString().trim();
            if (mobile.length() == 0) {
                showMsg(getString(R.string.getbyyourself_mobile_empty));
                return;
            }
            
            // The whole string must match: an optional 0, 86 or 17951 prefix, a three-digit block
            // from the listed set, then eight digits. For example, "13812345678" and
            // "8613812345678" pass, while "12812345678" fails on the block.
            String regexMobile="^(0|86|17951)?(13[0-9]|15[012356789]|18[0-9]|14[57])[0-9]{8}$";
            if(!mobile.matches(regexMobile)){
            	
                showMsg(getString(R.string.getbyyourself_mobile_NA));
                return;
            }

            //自提车牌号
            String car_number = mEt_items[2].getText().toString().trim().toUpperCase();
            if (car_number.length() == 0) {
                showMsg(getString(R.string.getbyyourself_consigneer_sn_empty));
                return;
            }
            
            
            // The plate must be exactly seven characters: one CJK character (U+4E00 to U+9FA5),
            // one uppercase letter, then five uppercase letters, digits or underscores. Because
            // the input was uppercased above, lowercase letters are accepted.
            String regexCar="[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
            if(!car_number.matches(regexCar)){
            	
                showMsg(getString(R.string.getbyyourself_car_familier_NA));
                return;
            }

            //自提身份证号
            String consigneer_sn = mEt_items[3].getText().toString().trim().toUpperCase();
            if (consigneer_sn.length() == 0) {
                showMsg(getString(R.string.getbyyourself_car_consigneer_sn_empty));
                return;
            }
            
            
            // Accepts 15 digits, or 17 digits followed by a digit or X. Since the input was
            // uppercased, a trailing lowercase x is accepted too.
            String regexSn="(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
            if(!consigneer_sn.matches(regexSn)){
                showMsg(getString(R.string.getbyyourself_car_sn_NA));
                return;
            }

                // This sends the checked values, trimmed and uppercased where validated. Field 4 is
                // sent without any check and may be empty.
                ProtocolUtils.PostGetByYourselfInfo(InputGetByYourselfActivity.this,new GetByYourselfModel(mOrderId,
                        consigneer,mobile, car_number,
                        consigneer_sn,mEt_items[4].getText().toString()),mHandler);


    }

    private void showMsg(String msg) {
        ToastUtils.showShortMSG(InputGetByYourselfActivity.this, msg);
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well; any other what value is
     * ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MbAppConfig.POST_GET_BY_YOURSELF_EVENT:
                if(listener!=null){
                    // finish only schedules teardown, so the fields are still readable below. They
                    // are re-read with the same trimming and uppercasing as on submit, with field
                    // 4 taken raw.
                    finish();
                    try {
                        OrderCommodityDetailModel.Pickup_info info = new OrderCommodityDetailModel.Pickup_info();
                        info.setPk_consigneer(mEt_items[0].getText().toString().trim());
                        info.setPk_mobile(mEt_items[1].getText().toString().trim());
                        info.setPk_car_number(mEt_items[2].getText().toString().trim().toUpperCase());
                        info.setPk_consigneer_sn(mEt_items[3].getText().toString().trim().toUpperCase());
                        info.setPk_shipping_name(mEt_items[4].getText().toString());
                        listener.refreshData(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * A null info leaves the fields empty; exceptions from setting the text are printed and
     * swallowed.
     */
    public void inflateDate(OrderCommodityDetailModel.Pickup_info info){
        if(info!=null){
            try {
                mEt_items[0].setText(info.getPk_consigneer());
                mEt_items[1].setText(info.getPk_mobile());
                mEt_items[2].setText(info.getPk_car_number());
                mEt_items[3].setText(info.getPk_consigneer_sn());
                mEt_items[4].setText(info.getPk_shipping_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
