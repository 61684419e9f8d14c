package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.R;

/**
 * Inquiry form of the old screens: quantity, unit, purity, contact, phone, note and valid days for
 * one molecule ("mol_id", "cas_no"; "type" "1", or "2" with "goods_id"). The values go on to
 * SendInquiryActivity, where the suppliers are chosen and the inquiry is sent.
 */
public class PostInquiryActivity extends Activity
{
    private EditText mEt_quantity;

    private EditText mEt_unit;

    private EditText mEt_purity;

    private EditText mEt_contact;

    private EditText mEt_phone;

    private EditText mEt_note;

    private EditText mEt_time;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postinquiry);

        ((TextView) findViewById(R.id.tv_cas)).setText(getIntent().getStringExtra("cas_no"));
        mEt_quantity = (EditText) findViewById(R.id.et_quantity);
        mEt_unit = (EditText) findViewById(R.id.et_unit);
        mEt_purity = (EditText) findViewById(R.id.et_purity);
        mEt_contact = (EditText) findViewById(R.id.et_contact);
        mEt_phone = (EditText) findViewById(R.id.et_phone);
        mEt_note = (EditText) findViewById(R.id.et_remark);
        mEt_time = (EditText) findViewById(R.id.et_time);
    }

    public void onNextClick(View v)
    {
        String purchase_num = mEt_quantity.getText().toString().trim();
        if (purchase_num.length() < 1)
        {
            Toast.makeText(this, String.format(getString(R.string.MessageUncomplete), getString(R.string.text_num)), Toast.LENGTH_SHORT).show();
            return;
        }

        // The molecule's extras pass through as they came.
        Intent intent = new Intent(this, SendInquiryActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("purchase_num", purchase_num);
        intent.putExtra("unit", mEt_unit.getText().toString().trim());
        intent.putExtra("purity", mEt_purity.getText().toString().trim());
        intent.putExtra("contact", mEt_contact.getText().toString().trim());
        intent.putExtra("phone", mEt_phone.getText().toString().trim());
        intent.putExtra("note", mEt_note.getText().toString().trim());
        intent.putExtra("time", mEt_time.getText().toString().trim());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // SendInquiryActivity answers 100 once the inquiry is sent.
        if (resultCode == 100)
        {
            finish();
        }
    }
}
