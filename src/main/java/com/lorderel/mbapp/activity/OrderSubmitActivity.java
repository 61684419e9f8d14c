/*
 * Builds the order in fields: product_id and buy_num come from the intent, productDetail and the
 * chosen price tier from the detail reply, and address, buyType and invoice from the two forms.
 * Each source refreshes only its own labels, through initProductValue, showAddress and
 * showInvoice. submitData checks that product, price, address and invoice are all present and that
 * a user is logged in before it copies these fields into an OrderModel; without a user it opens
 * login with the product and quantity so that the order can be rebuilt there.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.AddressModel;
import com.lorderel.mbapp.bean.ComProductDetailModel;
import com.lorderel.mbapp.bean.InvoiceModel;
import com.lorderel.mbapp.bean.OrderModel;
import com.lorderel.mbapp.bean.PriceComProduct;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.CommonUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 提交订单
 * Shows the product ("product_id") and quantity ("buy_num", a double) passed in, takes the
 * delivery address from OrderAddressActivity and the invoice from OrderInvoiceActivity (both
 * answer with result code 0), and submits through ProtocolUtils.sendOrder. On success
 * OrderResponseHandler opens the order detail and finishes this screen.
 */
public class OrderSubmitActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes that onActivityResult uses to tell the address reply from the invoice reply.
	 */
	public static final int ADDRESS_EVENT = 1;
	public static final int INVOICE_EVENT = 2;

	private Button mBackBtn;
	private Button mSubmitBtn;
	private TextView mNameTView;
	private TextView mCasTView;
	private TextView mNumTView;
	private TextView mPriceTView;
	private TextView mTotalTView;
	private TextView mAddressTView;
	private TextView mInvoiceTView;
	private EditText mRemarkEView;

	private Context mContext;
	private final String mPageName = "OrderSubmitActivity";

	private String product_id;
	private double buy_num;
	private ComProductDetailModel productDetail;
	private PriceComProduct curPrice;
	/** shipping type as OrderAddressActivity returns it: "1" delivery, "3" self pickup */
	private String buyType = "1";
	private AddressModel address;
	private InvoiceModel invoice;

	/**
	 * df shows money with two decimals; dfn shows the quantity without trailing zeros, e.g. 2.50
	 * as 2.5 and 3.0 as 3.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	private DecimalFormat dfn = new DecimalFormat("0.##");

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only the detail reply is handled; any other message code is ignored.
			case MbAppConfig.GET_COMPRODUCT_DETAILS_EVENT:
				Bundle bundle = msg.getData();
				String json = bundle.getString("com.lorderel.mbapp.intent.extra.ITEM_COMPRODUCT_DETAILS");
				productDetail = JSON.parseObject(json, ComProductDetailModel.class);
				initProductValue();
				break;
			}
		}
	};

	/**
	 * Picks the last price tier whose start quantity is at or below buy_num (the first tier when
	 * none is), as ComProductSelectActivity does, and shows the product, price and total.
	 */
	private void initProductValue() {
		if (productDetail == null) {
			return;
		}
		mNameTView.setText(productDetail.getName());
		mCasTView.setText(getString(R.string.order_submit_cas, productDetail.getCas_no()));
		// Reset so that a repeated reply chooses a tier from scratch.
		curPrice = null;
		List<PriceComProduct> priceList = productDetail.getPrice_list();
		if (priceList != null) {
			for (PriceComProduct price : priceList) {
				try {
					// The first tier is taken without parsing, because curPrice is still null;
					// each later tier replaces it when buy_num reaches its start. Example: tiers
					// starting at 1, 10 and 50 with buy_num 12 end on the tier starting at 10. A
					// later tier whose start cannot be parsed is skipped.
					if (curPrice == null || buy_num >= Double.parseDouble(price.getStart_pack_num())) {
						curPrice = price;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// With no tier the unit is left blank and the price and total labels keep their earlier
		// text; submitData then refuses the order.
		if (curPrice == null) {
			mNumTView.setText(getString(R.string.order_submit_num, dfn.format(buy_num), ""));
			return;
		}
		mNumTView.setText(getString(R.string.order_submit_num, dfn.format(buy_num), curPrice.getPack_unit()));
		try {
			// The total is the tier price times the quantity: 12.5 per unit times 4 shows 50.00. A
			// non-numeric price leaves both labels unchanged.
			double price = Double.parseDouble(curPrice.getPrice_rmb());
			mPriceTView.setText(getString(R.string.order_submit_price, df.format(price)));
			mTotalTView.setText(getString(R.string.order_submit_total, df.format(price * buy_num)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showAddress() {
		if (address == null) {
			mAddressTView.setText(R.string.order_submit_address_none);
		} else if ("3".equals(buyType)) {
			mAddressTView.setText(R.string.order_submit_pickup);
		} else {
			mAddressTView.setText(address.getConsignee() + "  " + address.getMobile_phone() + "\n"
					+ address.getRegion_str() + " " + address.getAddress());
		}
	}

	private void showInvoice() {
		if (invoice == null) {
			mInvoiceTView.setText(R.string.order_submit_invoice_none);
		} else {
			mInvoiceTView.setText(invoice.getCompany_name());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both forms answer with code 0 and their launching intent; a back press gives no data.
		if (resultCode != 0 || data == null) {
			return;
		}
		// A result without the expected extra is ignored, and the current selection is kept.
		if (requestCode == ADDRESS_EVENT && data.getSerializableExtra("address") != null) {
			address = (AddressModel) data.getSerializableExtra("address");
			// If the form sends no buyType this becomes null, and showAddress then shows the
			// address as for delivery.
			buyType = data.getStringExtra("buyType");
			showAddress();
		} else if (requestCode == INVOICE_EVENT && data.getSerializableExtra("invoiceModel") != null) {
			invoice = (InvoiceModel) data.getSerializableExtra("invoiceModel");
			showInvoice();
		}
	}

	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mAddressTView.setOnClickListener(this);
		mInvoiceTView.setOnClickListener(this);
	}

	private void initLayout() {
		mBackBtn = (Button) findViewById(R.id.title_reback_btn);
		mSubmitBtn = (Button) findViewById(R.id.submit_btn);
		mNameTView = (TextView) findViewById(R.id.product_name_tv);
		mCasTView = (TextView) findViewById(R.id.product_cas_tv);
		mNumTView = (TextView) findViewById(R.id.buy_num_tv);
		mPriceTView = (TextView) findViewById(R.id.price_tv);
		mTotalTView = (TextView) findViewById(R.id.total_price_tv);
		mAddressTView = (TextView) findViewById(R.id.address_tv);
		mInvoiceTView = (TextView) findViewById(R.id.invoice_tv);
		mRemarkEView = (EditText) findViewById(R.id.remark_et);
	}

	private void submitData() {
		// curPrice is still null before the detail reply arrives, or when the reply had no tiers.
		if (productDetail == null || curPrice == null) {
			Toast.makeText(mContext, R.string.order_submit_no_product, Toast.LENGTH_SHORT).show();
			return;
		}
		if (address == null) {
			Toast.makeText(mContext, R.string.order_submit_address_none, Toast.LENGTH_SHORT).show();
			return;
		}
		if (invoice == null) {
			Toast.makeText(mContext, R.string.order_submit_invoice_none, Toast.LENGTH_SHORT).show();
			return;
		}
		// sendOrder needs the logged-in user; the login screen brings the user back here.
		if (MbApplication.getInstance().getLordeRelUser() == null) {
			Intent intent = new Intent(mContext, LoginActivity.class);
			intent.putExtra("next", "ordersubmit");
			intent.putExtra("product_id", product_id);
			intent.putExtra("buy_num", buy_num);
			startActivity(intent);
			// This screen finishes, so the order is rebuilt from these extras after login.
			finish();
			return;
		}
		OrderModel model = new OrderModel();
		model.setProduct_id(product_id);
		model.setStore_id(productDetail.getStore_id());
		// Sends the quantity in plain notation without trailing zeros: 2.50 becomes "2.5", and
		// 100.0 becomes "100" rather than "1E+2".
		model.setQuantity(BigDecimal.valueOf(buy_num).stripTrailingZeros().toPlainString());
		model.setPrice_id(curPrice.getId());
		// The chosen tier's price string is sent as it is.
		model.setGoods_price(curPrice.getPrice_rmb());
		model.setShipping_type(buyType);
		// pickup details are entered on the order later (InputGetByYourselfActivity)
		model.setPickup_info_id("0");
		model.setConsignee_start("");
		model.setConsignee_end("");
		// Trimmed remark; an empty field sends "".
		model.setRemark(mRemarkEView.getText().toString().trim());
		model.setAddress(address);
		model.setInvoice(invoice);
		ProtocolUtils.sendOrder(this, model);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_reback_btn:
			finish();
			break;
		case R.id.address_tv:
			intent = new Intent(mContext, OrderAddressActivity.class);
			// The current buyType and address go to the form so that it opens with what is
			// selected now.
			intent.putExtra("buyType", buyType);
			// "0" lets the form fill itself from the last used address
			intent.putExtra("addressType", address == null ? "0" : "1");
			intent.putExtra("address", address);
			startActivityForResult(intent, ADDRESS_EVENT);
			break;
		case R.id.invoice_tv:
			intent = new Intent(mContext, OrderInvoiceActivity.class);
			// Same convention as the address form: "0" when no invoice is chosen yet, "1" with the
			// current invoice passed along.
			intent.putExtra("invoiceType", invoice == null ? "0" : "1");
			intent.putExtra("invoiceModel", invoice);
			startActivityForResult(intent, INVOICE_EVENT);
			break;
		case R.id.submit_btn:
			if (!CommonUtils.isFastDoubleClick()) {
				submitData();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit);
		mContext = this;
		Intent intent = getIntent();
		product_id = intent.getStringExtra("product_id");
		// A missing buy_num reads as 0, which still picks the first price tier.
		buy_num = intent.getDoubleExtra("buy_num", 0);
		initLayout(); // 初始化布局
		initClickListener(); // 初始化控件监听
		// Shows the "none" texts until a form returns a selection.
		showAddress();
		showInvoice();

		// The product labels fill in only when this reply reaches mHandler.
		ProtocolUtils.getComProductDetail(this, mHandler, product_id);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}
}
