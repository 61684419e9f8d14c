/*
 * Lets a seller enter a price quotation for one inquiry and submit it. onCreate binds the form
 * views and preselects the unit spinner from the Intent. The commit button runs CommitEdit, which
 * turns the form into a six-string array, validates it and sends it with the inquiry id. On a
 * "done" of "true", the response handler posts message 10 with a two-second delay. handleMessage
 * then closes this screen, broadcasts a refresh and opens FindOfferActivity for the same inquiry.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOfferActivity extends Activity implements Handler.Callback
{

    /**
     * These fields are package-visible so the view binder can assign them. ButterKnife.bind fills
     * them in onCreate, and unbind clears them.
     */
    @Bind(R.id.et_voffer_pricenum)
    EditText mEtPriceNum;

    @Bind(R.id.spinner_voffer_pricetype)
    Spinner mSpinnerMoneyType;

    @Bind(R.id.et_voffer_unitnum)
    EditText mEtUnitNum;

    @Bind(R.id.spinner_voffer_unit)
    Spinner mSpinnerUnit;

    @Bind(R.id.spinner_voffer_trade_period)
    Spinner mSpinnerPeriod;

    @Bind(R.id.et_voffer_note)
    EditText mEtNote;

    private String mInquiry_id; // 询单的ID

    /**
     * Only message 10, sent after a successful submit, is handled.
     */
    Handler mHandler = new Handler(this);

    private String mPageName = "SendOfferActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_offer_activity);
        // Must follow setContentView so the bound ids exist in the inflated layout, and must
        // precede the spinner use below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String unit = intent.getStringExtra("unit");
        mInquiry_id = intent.getStringExtra("inquiry_id");
        // The Intent unit is compared with each lowercased entry of send_offer_unit. The loop does
        // not stop at a match, so the last matching entry is selected, and with no match the
        // spinner keeps its default.
        if (!StringUtils.isNull(unit))
        {
            String[] unit_arr = getResources().getStringArray(R.array.send_offer_unit);
            for (int i = 0; i < unit_arr.length; i++)
            {
                if (unit_arr[i].toLowerCase().equals(unit))
                {
                    this.mSpinnerUnit.setSelection(i);
                }
            }
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.mb_header_back_btn, R.id.iv_voffer_close, R.id.commit_edit})
    public void OnClick(View v)
    {
        // Back and close both just finish; only commit_edit submits.
        switch (v.getId())
        {
            case R.id.mb_header_back_btn:
                finish();
                break;
            case R.id.iv_voffer_close:
                finish();
                break;
            case R.id.commit_edit:
                CommitEdit();
                break;
        }

    }

    private void CommitEdit()
    {
        // Slots, in the order sendInquiryOrder receives them: 0 price, 1 currency code, 2 unit
        // count, 3 unit label, 4 validity period code, 5 note.
        String[] store = new String[6];
        String mpricenum = mEtPriceNum.getText().toString();
        String mpricetype = (String) this.mSpinnerMoneyType.getSelectedItem();
        String munitnum = mEtUnitNum.getText().toString();
        String munit = (String) mSpinnerUnit.getSelectedItem();
        String mperiod = (String) mSpinnerPeriod.getSelectedItem();

        String mnote = mEtNote.getText().toString();

        store[0] = mpricenum;
        store[1] = mpricetype;
        store[2] = munitnum;
        store[3] = munit;
        store[4] = mperiod;
        store[5] = mnote;

        // The currency is coded as "2" for the RMB entry and "1" for any other entry.
        if (mpricetype.equals("RMB"))
        {
            store[1] = "2";
        }
        else
        {
            store[1] = "1";
        }

        // Period labels become day counts from "3" to "120" or "never", and a label not listed
        // here is sent unchanged.
        if (mperiod.trim().equals("永久"))
        {
            store[4] = "never";
        }
        else if (mperiod.trim().equals("3天"))
        {
            store[4] = "3";
        }
        else if (mperiod.trim().equals("7天"))
        {
            store[4] = "7";
        }
        else if (mperiod.trim().equals("15天"))
        {
            store[4] = "15";
        }
        else if (mperiod.trim().equals("30天"))
        {
            store[4] = "30";
        }
        else if (mperiod.trim().equals("90天"))
        {
            store[4] = "90";
        }
        else if (mperiod.trim().equals("120天"))
        {
            store[4] = "120";
        }

        // The checks below run in order, and the first failure shows its toast and returns without
        // sending.
        if (StringUtils.isNull(mpricenum))
        {
            Toast.makeText(this, "价格不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        try
        {
            Double.valueOf(mpricenum);
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(this, "请输入正确的价格!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The part after the first dot may have at most two digits: "12.5" passes, while "12.345"
        // splits into "12" and "345" and is rejected.
        if (mpricenum.split("\\.").length > 1)
        {

            if (mpricenum.split("\\.")[1].length() > 2)
            {
                Toast.makeText(this, "价格不能超出两位小数！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A value that parses but is zero or negative, such as "0" or "-3", is rejected here.
        if (Double.valueOf(mpricenum) <= 0)
        {
            Toast.makeText(this, "价格必须大于0！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isNull(munitnum))
        {
            Toast.makeText(this, "单位数量不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        try
        {
            // Integer.valueOf also fails beyond int range, so "10000000000" gets the
            // not-an-integer toast rather than the five-digit one.
            Integer.valueOf(munitnum);
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(this, "您输入的单位数量不是整数！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 单位数量不能大于5位整数

        if (Integer.valueOf(munitnum) > 99999)
        {
            Toast.makeText(this, "单位数量不能大于5位整数！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Integer.valueOf(munitnum) <= 0)
        {
            Toast.makeText(this, "单位数量必须大于0！", Toast.LENGTH_SHORT).show();
            return;
        }

        // length() counts UTF-16 chars, so the limit is 250 of those.
        if (mnote.length() > 250)
        {
            Toast.makeText(this, "备注不能大于250个字符！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every success and failure path below dismisses the progress dialog that onStart opens.
        ProtocolUtils.sendInquiryOrder(mInquiry_id, store, this, new JsonHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                ProgressDialogUtils.create(SendOfferActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
            {
                ProgressDialogUtils.dismiss();
                try
                {
                    // getString throws JSONException when "done" is missing; the catch below
                    // prints it and nothing else happens.
                    String result = jsonObject.getString("done");
                    System.out.println("result==" + result);
                    if ("true".equals(result))
                    {
                        Toast.makeText(SendOfferActivity.this, "提交报价成功！", Toast.LENGTH_SHORT).show();
                        // The two-second delay keeps the success toast visible before
                        // handleMessage closes this screen.
                        mHandler.sendEmptyMessageDelayed(10, 2000);
                    }
                    else if ("false".equals(result))
                    {

                        String msg = jsonObject.getString("msg");
                        // Only the codes 1029, 1025 and 1030 produce a toast; any other code is
                        // silent.
                        if (msg.equals("1029"))
                        {
                            Toast.makeText(SendOfferActivity.this, "您的报价已经发送给客户,不需要重复提交!", Toast.LENGTH_SHORT).show();
                        }
                        else if (msg.equals("1025"))
                        {
                            Toast.makeText(SendOfferActivity.this, "询单已过期!", Toast.LENGTH_SHORT).show();
                        }
                        else if (msg.equals("1030"))
                        {
                            Toast.makeText(SendOfferActivity.this, "操作失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                // Only this variant calls the superclass. Both variants hand the throwable to
                // ToastUtils.handleError.
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(SendOfferActivity.this, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(SendOfferActivity.this, throwable);
            }
        });

    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // finish only schedules the close, so the broadcast and startActivity after it still run.
        // The unit extra is the label currently selected in the spinner, and type goes out as the
        // int 2.
        switch (msg.what)
        {
            case 10:
                finish();
                sendBroadcast(new Intent("android.intent.action.mbrefresh"));
                Intent intent = new Intent(SendOfferActivity.this, FindOfferActivity.class);
                intent.putExtra("inquiry_id", mInquiry_id);
                intent.putExtra("store_id", "");
                intent.putExtra("type", 2);
                intent.putExtra("unit", (String) mSpinnerUnit.getSelectedItem());
                startActivity(intent);
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
}
