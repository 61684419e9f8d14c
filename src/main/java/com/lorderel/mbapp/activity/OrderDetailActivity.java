/*
 * Shows one order's details and the actions its status allows. onCreate reads the order id and
 * list position from the intent, binds the views, and init requests the order with mHandler, whose
 * replies arrive in handleMessage. A detail reply is parsed into model, which every other method
 * reads; infloateData fills the screen from it and changeButtonByState picks and wires the two
 * bottom buttons. Cancel and confirm-receipt replies change model's status in place, redraw the
 * state and buttons, and report the position to the static ChangeOrderStateListener. refreshData
 * merges new pickup details into model.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.OrderCommodityDetailModel;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.view.MBDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 订单详情
 * 
 */
public class OrderDetailActivity extends Activity implements Handler.Callback, InputGetByYourselfActivity.RefreshDataListener {

	/**
	 * Each annotated field is filled by ButterKnife.bind in onCreate from the id in its
	 * annotation, so none may be read before that call.
	 */
	@Bind(R.id.title_button_right)
	Button mMoreBtn;
	@Bind(R.id.tv_state)
	TextView tv_state;
	@Bind(R.id.tv_order_money)
	TextView tv_order_money;
	@Bind(R.id.tv_order_freight)
	TextView tv_order_freight;
	@Bind(R.id.rl_pickup_site)
	RelativeLayout rl_pickup_site;
	@Bind(R.id.tv_contact)
	TextView tv_contact;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.rl_pickup_info)
	RelativeLayout rl_pickup_info;
	@Bind(R.id.rl_add_pick_up)
	RelativeLayout rl_add_pick_up;
	@Bind(R.id.tv_contactAndPhone)
	TextView tv_contactAndPhone;
	@Bind(R.id.tv_car_number)
	TextView tv_car_number;
	@Bind(R.id.tv_identity_card_number)
	TextView tv_identity_card_number;
	@Bind(R.id.tv_logistics_name)
	TextView tv_logistics_name;
	@Bind(R.id.rl_address)
	RelativeLayout rl_address;
	@Bind(R.id.tv_contacted)
	TextView tv_contacted;
	@Bind(R.id.tv_revice_phone)
	TextView tv_revice_phone;
	@Bind(R.id.tv_revice_address)
	TextView tv_revice_address;
	@Bind(R.id.tv_addressed)
	TextView tv_addressed;
	@Bind(R.id.rl_revice_logistics_info)
	RelativeLayout rl_revice_logistics_info;
	@Bind(R.id.tv_revice_now_at)
	TextView tv_revice_now_at;
	@Bind(R.id.tv_revice_now_time)
	TextView tv_revice_now_time;
	@Bind(R.id.rl_buyer_message)
	RelativeLayout rl_buyer_message;
	@Bind(R.id.tv_buyer_message)
	TextView tv_buyer_message;
	@Bind(R.id.tv_product_name)
	TextView tv_product_name;
	@Bind(R.id.tv_product_count)
	TextView tv_product_count;
	@Bind(R.id.iv_icon)
	ImageView iv_icon;
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.tv_freight_value)
	TextView tv_freight_value;
	@Bind(R.id.tv_price_value)
	TextView tv_price_value;
	@Bind(R.id.tv_pay_mode_value)
	TextView tv_pay_mode_value;
	@Bind(R.id.tv_pay_mode)
	TextView tv_pay_mode;
	@Bind(R.id.rl_debit_note)
	RelativeLayout rl_debit_note;
	@Bind(R.id.tv_debit_note_head)
	TextView tv_debit_note_head;
	@Bind(R.id.tv_card_num)
	TextView tv_card_num;
	@Bind(R.id.tv_accountAndNum)
	TextView tv_accountAndNum;
	@Bind(R.id.tv_debit_note_address)
	TextView tv_debit_note_address;
	@Bind(R.id.tv_auto_recevice_time)
	TextView tv_auto_recevice_time;
	@Bind(R.id.tv_order_id)
	TextView tv_order_id;
	@Bind(R.id.tv_cheekpass_time)
	TextView tv_cheekpass_time;
	@Bind(R.id.tv_add_order_time)
	TextView tv_add_order_time;
	@Bind(R.id.tv_pay_time)
	TextView tv_pay_time;
	@Bind(R.id.tv_send_time)
	TextView tv_send_time;
	@Bind(R.id.tv_shipping_time)
	TextView tv_shipping_time;
	@Bind(R.id.btn_one)
	Button btn_one;
	@Bind(R.id.btn_two)
	Button btn_two;
	@Bind(R.id.msgPicAlert)
	TextView msgPicAlert;

	/**
	 * Page name reported to MobclickAgent; onResume and onPause must pass the same string for the
	 * start and end to match.
	 */
	private String mPageName = "OrderDetailActivity";

	/**
	 * Created in onCreate with this activity as its Callback, on the main thread, so replies are
	 * handled in handleMessage where views may be touched.
	 */
	Handler mHandler;

	/** 列表中的位置 */
	private int mPosition;
	/** 订单ID */
	String mOrderId;
	/** 订单结构体 */
	OrderCommodityDetailModel model;

	/**
	 * Keys for createDialog's switch; any other value leaves it showing nothing.
	 */
	public final static int DIALOG_CANCLE_ORDER = 1;
	public final static int DIALOG_PAY_NOW = 2;
	public final static int DIALOG_REYPAY = 3;
	public final static int DIALOG_CONFIRM_RECEVICED = 4;

	// 图片加载
	private DisplayImageOptions options;
	/**
	 * Shared by every displayImage call for iv_icon; AnimateFirstDisplayListener fades each image
	 * address only once per process.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Sets placeholders for loading, an empty address and failure, with memory and disk
		// caching and EXIF orientation honoured; it is built once and reused by infloateData.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.goods_loading).showImageForEmptyUri(R.drawable.default_empty_icon)
		        .showImageOnFail(R.drawable.error_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		// Must follow setContentView: the binder finds every view in the inflated layout and
		// throws if a required one is missing.
		ButterKnife.bind(this);
		// position defaults to 0 when absent. It is only carried through to the dialogs and back
		// to ChangeOrderStateListener, never used as an index here.
		mPosition = getIntent().getExtras().getInt("position", 0);
		mOrderId = getIntent().getExtras().getString("orderId");
		// Makes this activity InputGetByYourselfActivity's static listener so refreshData can be
		// reached; onDestroy sets it back to null.
		InputGetByYourselfActivity.listener = this;
		// Must exist before init, which hands it to ProtocolUtils as the reply target; the reverse
		// order would pass a null handler.
		mHandler = new Handler(this);
		init();
		// Updates the stored system message for this order with "4", then broadcasts the custom
		// action for components registered to it. initRedHot runs last so the badge reflects this
		// update.
		DbService.getInstance(this).updateSysMessage("4", mOrderId);
		Intent intent = new Intent();
		intent.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST");
		sendBroadcast(intent);
		initRedHot();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the static reference so refreshData cannot be called on this destroyed activity
		// through it.
		InputGetByYourselfActivity.listener = null;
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
		// Paired with onResume, so every page start has exactly one end.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * Groups thousands and keeps up to two fraction digits, dropping trailing zeros: 12345.5 gives
	 * "12,345.5", 1000 gives "1,000" and 2.456 gives "2.46".
	 */
	private DecimalFormat df = new DecimalFormat("#,###.##");
	/**
	 * Needs a non-null model. Each optional section is shown from its has_ flag plus a non-null
	 * object, or from a status threshold. Any exception, such as Double.valueOf on a null or
	 * non-numeric price, skips the rest and shows the retry dialog, leaving sections already set
	 * as they are.
	 */
	private void infloateData() {
		try {
			Log.d("OrderDetailActivity", model.getId());
			tv_state.setText(getOrderState(model.getStatus()));
			// needRMB true selects the formatted freight string resource; an empty result hides
			// the header freight line.
			String freightStr1 = getFreight(true);
			if (StringUtils.isNull(freightStr1)) {
				tv_order_freight.setVisibility(View.GONE);
			} else {
				tv_order_freight.setVisibility(View.VISIBLE);
				tv_order_freight.setText(freightStr1);
			}
			// A price above zero or a status of 3 or later selects the label with freight, except
			// for shipping type 3. Example: price "0", status 2, type 1 gives the plain label; the
			// same order at status 3 gives pic_order_money; type 3 always gives the plain label.
			if ((Double.valueOf(model.getShipping_price()) > 0 || (model.getStatus() >= 3)) && model.getShipping_type() != 3) {// 配送价格大于0或状态不低于3，且非自主提货时，显示含运费金额
				tv_order_money.setText(String.format(getString(R.string.pic_order_money), df.format(Double.parseDouble(model.getPayment_price()))));
			} else {
				tv_order_money.setText("订单金额：￥" + df.format(Double.parseDouble(model.getPayment_price())));
			}

			// The block needs both the flag and the object; a set flag with a null pickup site
			// still hides it.
			if (model.isHas_pickup_site() && model.getPickup_site() != null) {// 判断自提点是否为空
				rl_pickup_site.setVisibility(View.VISIBLE);
				tv_contact.setText(getString(R.string.pic_man) + model.getPickup_site().getPs_site_name());
				tv_phone.setText(model.getPickup_site().getPs_linkphone());
				tv_address.setText(getString(R.string.pic_site) + model.getPickup_site().getPs_address());
			} else {
				rl_pickup_site.setVisibility(View.GONE);
			}
			if (model.isHas_pickup_info() && model.getPickup_info() != null) {
				// This hide is decided again by the check below, which sets rl_add_pick_up in
				// every case.
				rl_add_pick_up.setVisibility(View.GONE);
				rl_pickup_info.setVisibility(View.VISIBLE);
				tv_contactAndPhone.setText(model.getPickup_info().getPk_consigneer() + "  " + model.getPickup_info().getPk_mobile());
				tv_car_number.setText(getString(R.string.pic_car_number) + model.getPickup_info().getPk_car_number());
				tv_identity_card_number.setText(getString(R.string.pic_identity_card_number) + model.getPickup_info().getPk_consigneer_sn());
				tv_logistics_name.setText(getString(R.string.pic_logistics_name) + model.getPickup_info().getPk_shipping_name());
			} else {
				rl_pickup_info.setVisibility(View.GONE);
			}

			// The add-pickup entry appears only for shipping type 3 with no pickup info at status
			// 3 or 4. Example: type 3, status 4, no info shows it; the same order at status 5
			// hides it.
			if ((model.getShipping_type() == 3) && !(model.isHas_pickup_info()) && (model.getStatus() == 3 || model.getStatus() == 4)) {
				rl_add_pick_up.setVisibility(View.VISIBLE);
			} else {
				rl_add_pick_up.setVisibility(View.GONE);
			}

			if (model.isHas_address() && model.getAddress() != null) {
				rl_address.setVisibility(View.VISIBLE);
				tv_contacted.setText(getString(R.string.pic_orderdetail_contact_man) + model.getAddress().getConsignee());
				tv_revice_phone.setText(model.getAddress().getMobile_phone());
				tv_revice_address.setText(getString(R.string.pic_orderdetail_contact_addr) + model.getAddress().getAddress());
				// The delivery window is consignee_start and consignee_end joined by "-" exactly
				// as received.
				tv_addressed.setText(getString(R.string.pic_addressed) + model.getConsignee_start() + "-" + model.getConsignee_end());
			} else {
				rl_address.setVisibility(View.GONE);
			}
			if (model.isHas_shipping_log() && model.getShipping_log() != null) {
				rl_revice_logistics_info.setVisibility(View.VISIBLE);
				tv_revice_now_at.setText(model.getShipping_log().getLogistics_title());
				tv_revice_now_time.setText(DateUtil.getMillonM(model.getShipping_log().getLogistics_time()));
			} else {
				rl_revice_logistics_info.setVisibility(View.GONE);
			}
			if (StringUtils.isNull(model.getRemark())) {
				rl_buyer_message.setVisibility(View.GONE);
			} else {
				rl_buyer_message.setVisibility(View.VISIBLE);
				tv_buyer_message.setText(model.getRemark());
			}
			tv_product_name.setText(String.format(getString(R.string.pic_product_name), model.getGoods().getName()));
			// Unit price and quantity pass through df, so a quantity of "1500" shows as "1,500"; a
			// non-numeric value throws and leads to the error dialog.
			tv_product_count.setText(String.format(getString(R.string.pic_product_count), df.format(Double.valueOf(model.getGoods().getUnit_price())), df.format(Double.valueOf(model.getGoods().getQuantity())), model.getGoods().getUnit()));
			ImageLoader.getInstance().displayImage(model.getGoods().getGoods_image(), iv_icon, options, animateFirstListener);
			// needRMB false gives the "￥"-prefixed amount for the price section; an empty result
			// hides both label and value.
			String freightStr = getFreight(false);
			if (StringUtils.isNull(freightStr)) {
				// The freight label, shown and hidden together with tv_freight_value.
				findViewById(R.id.tv_freight_label).setVisibility(View.GONE);
				tv_freight_value.setVisibility(View.GONE);
			} else {
				findViewById(R.id.tv_freight_label).setVisibility(View.VISIBLE);
				tv_freight_value.setVisibility(View.VISIBLE);
				tv_freight_value.setText(freightStr);
			}
			if ((Double.valueOf(model.getShipping_price()) > 0 || (model.getStatus() >= 3)) && model.getShipping_type() != 3) {
				tv_price.setText("订单金额（含运费）：");
			} else {
				tv_price.setText("订单金额:");
			}
			tv_price_value.setText("￥" + df.format(Double.parseDouble(model.getPayment_price())));
			// Payment type 0 hides both rows; a code getPay_mode does not know keeps the rows
			// visible with empty text.
			if (model.getPayment_type() != 0) {
				tv_pay_mode.setVisibility(View.VISIBLE);
				tv_pay_mode_value.setVisibility(View.VISIBLE);
				tv_pay_mode_value.setText(getPay_mode(model.getPayment_type()));
			} else {
				tv_pay_mode.setVisibility(View.GONE);
				tv_pay_mode_value.setVisibility(View.GONE);
			}
			if (model.isHas_invoice_info() && model.getInvoice_info() != null) {
				rl_debit_note.setVisibility(View.VISIBLE);
				tv_debit_note_head.setText(getString(R.string.pic_debit_note_head_name) + model.getInvoice_info().getIn_company_name());
				tv_card_num.setText(getString(R.string.pic_card_num) + model.getInvoice_info().getIn_tax_no());
				tv_accountAndNum.setText(getString(R.string.pic_account_num) + model.getInvoice_info().getIn_bank_name() + "  " + model.getInvoice_info().getIn_bank_no());
				tv_debit_note_address.setText(getString(R.string.pic_debit_note_address) + model.getInvoice_info().getIn_invoice_address());
			} else {
				rl_debit_note.setVisibility(View.GONE);
			}
			// Only status 4 shows the automatic receipt deadline.
			if (model.getStatus() == 4) {
				tv_auto_recevice_time.setVisibility(View.VISIBLE);
				tv_auto_recevice_time.setText(getString(R.string.pic_auto_recevice_time) + DateUtil.getExpireTimeStr(model.getReceive_expire_time()));
			} else {
				tv_auto_recevice_time.setVisibility(View.GONE);
			}
			tv_order_id.setText(getString(R.string.pic_order_id) + model.getOrder_sn());
			tv_add_order_time.setText(getString(R.string.pic_add_order_time) + DateUtil.getMillonM(model.getAdd_time()));
			// Time rows appear by status threshold: confirm time from 2, payment from 3, shipping
			// from 4 and receipt from 5. Status 4 thus shows confirm, payment and shipping times
			// but not receipt, and negative statuses hide all four.
			if (model.getStatus() >= 3) {
				tv_pay_time.setVisibility(View.VISIBLE);
				tv_pay_time.setText(getString(R.string.pic_pay_time) + DateUtil.getMillonM(model.getPayment_time()));
			} else {
				tv_pay_time.setVisibility(View.GONE);
			}
			if (model.getStatus() >= 2) {
				tv_cheekpass_time.setVisibility(View.VISIBLE);
				tv_cheekpass_time.setText(getString(R.string.pic_cheekpass_time) + DateUtil.getMillonM(model.getConfirm_time()));
			} else {
				tv_cheekpass_time.setVisibility(View.GONE);
			}
			if (model.getStatus() >= 4) {
				tv_send_time.setVisibility(View.VISIBLE);
				tv_send_time.setText(getString(R.string.pic_send_time) + DateUtil.getMillonM(model.getShipping_time()));
			} else {
				tv_send_time.setVisibility(View.GONE);
			}
			if (model.getStatus() >= 5) {
				tv_shipping_time.setVisibility(View.VISIBLE);
				tv_shipping_time.setText(getString(R.string.pic_shipping_time) + DateUtil.getMillonM(model.getReceive_time()));
			} else {
				tv_shipping_time.setVisibility(View.GONE);
			}
			// Runs last, so the buttons are wired only when every field above was read without an
			// exception.
			changeButtonByState(mPosition, btn_one, btn_two);
		} catch (Exception e) {
			handlerDataError();
		}
	}

	/**
	 * Requires a logged-in user: getLordeRelUser() must be non-null.
	 */
	private void initRedHot() {
		LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
		// Shows the badge when the local store reports any unread message for this user's id.
		if (DbService.getInstance(this).hasNoReadMessage(lordeRelUser.getUser_id())) {
			msgPicAlert.setVisibility(View.VISIBLE);
		} else {
			msgPicAlert.setVisibility(View.GONE);
		}
	}

	/**
	 * Close finishes the activity; retry calls init, which requests the order again.
	 */
	private void handlerDataError() {
		MBDialog dialog = new MBDialog(this, R.layout.dialog_base, R.style.Theme_ShowDialog, 0.8f, 0.3f);
		dialog.show();
		dialog.setOnClickListener(R.id.dialog_btn_close, new MBDialog.OnClickListener() {
			@Override
			public void onClick(MBDialog dialog) {
				finish();
			}
		}, true);
		dialog.setOnClickListener(R.id.dialog_btn_retry, new MBDialog.OnClickListener() {
			@Override
			public void onClick(MBDialog dialog) {
				init();
			}
		}, true);
	}

	/**
	 * 从网络端获取订单信息
	 */
	public void init() {
		// Only starts the request. In handleMessage, a no-data message finishes the activity and a
		// detail message fills the screen.
		ProtocolUtils.getOrderDetailCommodityInfo(OrderDetailActivity.this, mHandler, mOrderId);
	}

	/**
	 * Reached through the binder's debounced listeners for these ids; the two bottom buttons use
	 * their own listeners from changeButtonByState instead.
	 */
	@OnClick({ R.id.rl_pickup_info, R.id.rl_revice_logistics_info, R.id.rl_add_pick_up, R.id.rl_telecom, R.id.back_layout, R.id.title_button_right })
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_button_right:
			// A new popup is built on every tap and anchored to the title button.
			MorePopWindow mMorePopWindow = new MorePopWindow(this);
			mMorePopWindow.showPopupWindow(mMoreBtn);
			break;
		case R.id.back_layout:
			finish();
			break;
		case R.id.rl_telecom:
			MBDialog contactDialog = new MBDialog(this, R.layout.dialog_telecom_base, R.style.Theme_ShowDialog, 0.8f, 0.28f);
			contactDialog.show();
			contactDialog.setOnClickListener(R.id.dialog_btn_cancel, null, true);
			contactDialog.setOnClickListener(R.id.dialog_btn_confirm, new MBDialog.OnClickListener() {
				@Override
				public void onClick(MBDialog dialog) {
					// ACTION_CALL dials at once instead of opening the dialler, which Android
					// allows only with the CALL_PHONE permission; the number comes from the
					// pic_telecom string.
					Intent callPhone = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.pic_telecom)));
					startActivity(callPhone);
				}
			}, true);
			break;
		case R.id.rl_revice_logistics_info:
			  Intent intent = new Intent(this, Logistics_infoActivity.class);
		      // Passes model's id, where the pickup cases pass mOrderId from the intent.
		      intent.putExtra("orderId", model.getId());
		      startActivity(intent);
			break;
		case R.id.rl_add_pick_up:
			Intent addPickup = new Intent(this, InputGetByYourselfActivity.class);
			// Existing pickup info is passed so the entry screen starts from it; without it only
			// the order id is sent.
			if (model.getPickup_info() != null) {
				addPickup.putExtra("info", model.getPickup_info());
			}
			addPickup.putExtra("orderId", mOrderId);
			startActivity(addPickup);
			break;
		case R.id.rl_pickup_info:
			// Pickup details can be edited only at status 3 or 4; taps at any other status do
			// nothing.
			if (model != null && ((model.getStatus() == 3 || model.getStatus() == 4))) {
				Intent pickup = new Intent(this, InputGetByYourselfActivity.class);
				if (model.getPickup_info() != null) {
					pickup.putExtra("info", model.getPickup_info());
				}
				pickup.putExtra("orderId", mOrderId);
				startActivity(pickup);
			}
			break;

		}
	}

	/** 根据订单状态设置底部按钮 */
	private void changeButtonByState(int positon, Button btnTuiDan, Button btnReBuy) {
		int status = model.getStatus();
		btnTuiDan.setVisibility(View.GONE);
		btnReBuy.setVisibility(View.GONE);

		// Status 0 is tested on its own; the else-if chain below then matches nothing for it, so
		// only the cancel button shows.
		if (status == 0) {
			btnReBuy.setText(R.string.pic_order_cancle_order);
			btnReBuy.setVisibility(View.VISIBLE);
			setCancleOrder(positon, btnReBuy);
		}
		if (status == 2) {
			btnTuiDan.setText(R.string.pic_order_cancle_order);
			btnTuiDan.setVisibility(View.VISIBLE);
			setCancleOrder(positon, btnTuiDan);
			btnReBuy.setText(R.string.pic_order_paynow);
			btnReBuy.setVisibility(View.VISIBLE);
			setPayNow(positon, btnReBuy);
		} else if (status == 3) {
			btnReBuy.setText(R.string.pic_order_cancle_order);
			btnReBuy.setVisibility(View.VISIBLE);
			setCancleOrder(positon, btnReBuy);
			if (model.getShipping_type() == 3) {
				btnTuiDan.setText(R.string.pic_add_pickupinfo);
				btnTuiDan.setVisibility(View.VISIBLE);
				setGetByYourself(positon, btnTuiDan);
			}
		} else if (status == 4) {
			btnReBuy.setVisibility(View.VISIBLE);
			btnReBuy.setText(R.string.pic_order_deal);
			setConfirmRecevicedOrder(positon, btnReBuy);
			if (model.getShipping_type() == 3) {
				btnTuiDan.setText(R.string.pic_add_pickupinfo);
				btnTuiDan.setVisibility(View.VISIBLE);
				setGetByYourself(positon, btnTuiDan);
			} else {
				btnTuiDan.setText(R.string.pic_find_logistics);
				btnTuiDan.setVisibility(View.VISIBLE);
				setFindLogistics(positon, btnTuiDan);
			}
		} else if (status == 5) {// 交易成功，可再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);

		} else if (status == 9) {// 再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);
		} else if (status == -2) {// 再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);
		} else if (status == -3) {// 再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);
		} else if (status == -5) {// 再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);
		} else if (status == -9) {// 再次购买
			btnReBuy.setText(R.string.pic_order_reBuy);
			btnReBuy.setVisibility(View.VISIBLE);
			setReBuy(positon, btnReBuy);
		}
	}

	/** 点击重新购买按钮 */
	public void setReBuy(final int position, Button mButton) {
		// The listener reads model when tapped, not when set, so it sees the goods flags from the
		// latest reply.
		mButton.setBackgroundResource(R.drawable.dialog_btn_green);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When is_delete is 1, is_shelves is 0 or is_outstock is 1, only the DIALOG_REYPAY
				// notice opens; otherwise the submit screen opens with the goods id and the
				// previous quantity.
				if (model.getGoods().getIs_delete() == 1 || model.getGoods().getIs_shelves() == 0 || model.getGoods().getIs_outstock() == 1) {
					createDialog(DIALOG_REYPAY, model.getId(), position);
				} else {
					Intent intent = new Intent(OrderDetailActivity.this, OrderSubmitActivity.class);
					intent.putExtra("product_id", model.getGoods().getGoods_id());
					// The quantity string is parsed here at tap time, outside infloateData's
					// catch.
					intent.putExtra("buy_num", Double.valueOf(model.getGoods().getQuantity()));
					startActivity(intent);
				}

			}
		});
	}

	/** 点击取消订单按钮 */
	public void setCancleOrder(final int position, Button mButton) {
		// The tap only opens the confirmation dialog; the cancel request is sent from
		// createDialog's confirm button.
		mButton.setBackgroundResource(R.drawable.shape_click_button_grey);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				createDialog(DIALOG_CANCLE_ORDER, model.getId(), position);
			}
		});
	}

	/** 点击填写自提信息按钮 */
	public void setGetByYourself(final int position, Button mButton) {
		// The same launch as the rl_pickup_info and rl_add_pick_up clicks: existing pickup info,
		// if any, plus mOrderId.
		mButton.setBackgroundResource(R.drawable.shape_click_button_grey);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent it = new Intent(OrderDetailActivity.this, InputGetByYourselfActivity.class);
				if (model.getPickup_info() != null) {
					it.putExtra("info", model.getPickup_info());
				}
				it.putExtra("orderId", mOrderId);
				startActivity(it);
			}
		});
	}

	/** 点击查看物流 */
	public void setFindLogistics(final int position, Button mButton) {
		// Uses model's id for the logistics screen, as the logistics row click does.
		mButton.setBackgroundResource(R.drawable.shape_click_button_grey);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent it = new Intent(OrderDetailActivity.this, Logistics_infoActivity.class);
				it.putExtra("orderId", model.getId());
				startActivity(it);
			}
		});
	}

	/** 点击立即付款 */
	public void setPayNow(final int position, Button mButton) {
		// The PAY_NOW dialog binds only its OK button, so no payment request is sent from this
		// screen.
		mButton.setBackgroundResource(R.drawable.dialog_btn_green);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createDialog(DIALOG_PAY_NOW, model.getId(), position);

			}
		});
	}

	/** 点击确认收货按钮 */
	public void setConfirmRecevicedOrder(final int position, Button mButton) {
		// model's id is read when tapped; the request itself goes out from createDialog's sure
		// button.
		mButton.setBackgroundResource(R.drawable.dialog_btn_mb);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				createDialog(DIALOG_CONFIRM_RECEVICED, model.getId(), position);
			}
		});
	}

	/**
	 * Each case inflates its own layout and shows it before binding buttons, capturing orderId and
	 * position for the request. handleMessage later reads an Integer position from the reply's
	 * msg.obj.
	 */
	final void createDialog(int type, final String orderId, final int position) {
		MBDialog dialog = null;
		switch (type) {
		case DIALOG_CANCLE_ORDER:// 取消订单
			dialog = new MBDialog(this, R.layout.dialog_order_cancle_order, R.style.Theme_ShowDialog, 0.8f, 0.3f);
			dialog.show();
			dialog.setOnClickListener(R.id.dialog_btn_cancel, null, true);
			dialog.setOnClickListener(R.id.dialog_btn_confirm, new MBDialog.OnClickListener() {

				@Override
				public void onClick(MBDialog dialog) {
					ProtocolUtils.getCancleOrderCommodity(OrderDetailActivity.this, orderId, mHandler, position);
				}
			}, true);
			break;
		case DIALOG_PAY_NOW:// 立即付款
			dialog = new MBDialog(this, R.layout.dialog_order_pay_now, R.style.Theme_ShowDialog, 0.8f, 0.3f);
			dialog.show();
			dialog.setOnClickListener(R.id.dialog_btn_ok, null, true);
			break;
		case DIALOG_REYPAY:
			dialog = new MBDialog(this, R.layout.dialog_order_reypay, R.style.Theme_ShowDialog, 0.8f, 0.3f);
			dialog.show();
			dialog.setOnClickListener(R.id.dialog_btn_ok, null, true);
			break;
		case DIALOG_CONFIRM_RECEVICED:// 确认收货
			dialog = new MBDialog(this, R.layout.dialog_order_confirm_recevicede, R.style.Theme_ShowDialog, 0.8f, 0.3f);
			dialog.show();
			dialog.setOnClickListener(R.id.dialog_btn_ok, null, true);
			dialog.setOnClickListener(R.id.dialog_btn_sure, new MBDialog.OnClickListener() {

				@Override
				public void onClick(MBDialog dialog) {
					// The text in et_content is sent unchanged, possibly empty, with the receipt
					// confirmation.
					EditText evaluate = (EditText) dialog.getViewByID(R.id.et_content);
					String evaluateStr = evaluate.getText().toString();
					ProtocolUtils.PostConfirmRecevicedCommodity(OrderDetailActivity.this, orderId, evaluateStr, mHandler, position);
				}
			}, true);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle bundle;
		String jsonStr;
		switch (msg.what) {
		case MbAppConfig.POST_CONFIRM_RECEVICED:// 确认收货
			// msg.obj must be an Integer or the cast throws. Status is set to 5 locally without a
			// refetch, so only the state text and buttons change; the time rows keep their earlier
			// visibility.
			int positon5 = (Integer) msg.obj;
			model.setStatus(5);
			tv_state.setText(getOrderState(model.getStatus()));
			changeButtonByState(mPosition, btn_one, btn_two);
			// A static listener that may be null, in which case no one is told.
			if (listener != null) {
				listener.ConfirmReceviced(positon5);
			}
			break;
		case MbAppConfig.GET_CANCLE_ORDER_MOMMODITY:// 取消订单
			int position = (Integer) msg.obj;
			// Setting -2 turns the buttons into the single re-buy button on the redraw below.
			model.setStatus(-2);
			tv_state.setText(getOrderState(model.getStatus()));
			changeButtonByState(mPosition, btn_one, btn_two);
			if (listener != null) {
				listener.CancleOrder(position);
			}
			break;
		case MbAppConfig.GET_ORDER_DETAIL_NODATA_COMMODITY_EVENT:
			finish();
			break;
		case MbAppConfig.GET_ORDER_DETAIL_COMMODITY_EVENT:
			bundle = msg.getData();
			jsonStr = bundle.getString("com.lorderel.mbapp.intent.extra.ORDER_DETAIL_COMMODITY");
			// If parsing throws, model is not reassigned, so the check below may still draw a
			// model from an earlier reply while the error dialog is shown.
			try {
				model = JSON.parseObject(jsonStr, OrderCommodityDetailModel.class);
			} catch (Exception e) {
				handlerDataError();
			}
			if (model != null) {
				infloateData();
			}
			break;
		}
		return false;
	}

	/**
	 * 运费显示文字，配送类型 3 为自主提货
	 * @param needRMB 为 true 时使用带格式的运费字符串
	 */
	private String getFreight(boolean needRMB) {
		String freightStr = "";
		// A null or non-numeric value throws here, which infloateData's catch turns into the error
		// dialog.
		double carriage = Double.valueOf(model.getCarriage_master());
		if (carriage == 0) {
			freightStr = getString(R.string.free_postage);
		} else if (carriage == 1 && model.getShipping_type() != 3) {
			double shipping_price = Double.valueOf(model.getShipping_price());
			if (shipping_price <= 0 && (model.getStatus() == 2 || model.getStatus() == 0)) {
				freightStr = getString(R.string.buyer_agreed);
			} else {
				if (needRMB) {
					freightStr = String.format(getString(R.string.pic_order_freight), df.format(shipping_price));
				} else {
					freightStr = "￥" + df.format(shipping_price);
				}
			}
		} else if (carriage == 2 && model.getShipping_type() != 3) {
			freightStr = getString(R.string.pic_order_freight_place);
		}
		return freightStr;
	}

	/**
	 * Maps codes 1 to 6 to their string resources; any other code gives "".
	 */
	private String getPay_mode(int pay_mode) {
		String str = "";
		switch (pay_mode) {
		case 1:
			str = getString(R.string.bank_transfer);
			break;
		case 2:
			str = getString(R.string.ali_pay);
			break;
		case 3:
			str = getString(R.string.chinaios);
			break;
		case 4:
			str = getString(R.string.baidu_pay);
			break;
		case 5:
			str = getString(R.string.wx_pay);
			break;
		case 6:
			str = getString(R.string.other_payment);
			break;
		}
		return str;
	}

	/** 返回数字之外订单状态 */
	private String getOrderState(int value) {
		// Unknown codes, such as 6, give "", which leaves tv_state blank.
		String str = "";
		switch (value) {
		case -1:// 缺货
			str = getString(R.string.out_of_stock);
			break;
		case 0:// 未付款
			str = getString(R.string.order_unpaid);
			break;
		case 1:
			str = getString(R.string.order_paid);
			break;
		case 2:// 待生产
			str = getString(R.string.order_wait_produce);
			break;
		case 3:// 待配送
			str = getString(R.string.order_wait_delivery);
			break;
		case 4:// 待收货
			str = getString(R.string.order_wait_receive);
			break;
		case 5:// 交易成功
			str = getString(R.string.order_traction_success);
			break;
		case 9:// 已失效
			str = getString(R.string.order_invalid);
			break;
		case -2:// 已取消
			str = getString(R.string.order_canced);
			break;
		case -3:// 待退款
			str = getString(R.string.order_refunding);
			break;
		case -5:
			str = getString(R.string.order_refunded);
			break;
		case -9:
			str = getString(R.string.order_closed);
			break;
		}
		return str;
	}

	// 取消订单 确认收货的回调
	public static interface ChangeOrderStateListener {
		/**
		 * handleMessage calls CancleOrder or ConfirmReceviced with the position read from the
		 * reply.
		 */
		public void CancleOrder(int position);

		public void ConfirmReceviced(int position);
	}

	/**
	 * Static and not reset by this class; whichever object was assigned last receives the calls.
	 */
	public static ChangeOrderStateListener listener;

	/**
	 * 图片加载 Display Image Listener
	 * 
	 * 
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized so that all instances and loader callbacks share one record.
		 * Addresses are only ever added, and contains scans the whole list.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped without recording its address, so a later successful load
			// still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades over 500 ms, then records the address so later displays of it appear
					// without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	public void refreshData(OrderCommodityDetailModel.Pickup_info pickup_info) {
		// null input does nothing. Any exception, for example while model is still null, is
		// printed and swallowed, leaving the views partly updated.
		try {
			if (pickup_info != null) {
				// Shows the pickup block and hides the add entry without checking status or
				// shipping type, unlike infloateData.
				rl_add_pick_up.setVisibility(View.GONE);
				rl_pickup_info.setVisibility(View.VISIBLE);
				tv_contactAndPhone.setText(pickup_info.getPk_consigneer() + "  " + pickup_info.getPk_mobile());
				tv_car_number.setText(getString(R.string.pic_car_number) + pickup_info.getPk_car_number());
				tv_identity_card_number.setText(getString(R.string.pic_identity_card_number) + pickup_info.getPk_consigneer_sn());
				tv_logistics_name.setText(getString(R.string.pic_logistics_name) + pickup_info.getPk_shipping_name());

				// Copies into the pickup info object, taking this one when the order had none, so
				// later clicks pass on the new values.
				if (model.getPickup_info() == null) {
					model.setPickup_info(pickup_info);
				}
				model.getPickup_info().setPk_car_number(pickup_info.getPk_car_number());
				model.getPickup_info().setPk_consigneer(pickup_info.getPk_consigneer());
				model.getPickup_info().setPk_consigneer_sn(pickup_info.getPk_consigneer_sn());
				model.getPickup_info().setPk_mobile(pickup_info.getPk_mobile());
				model.getPickup_info().setPk_shipping_name(pickup_info.getPk_shipping_name());
				// Replaces the binder's debounced listener with a plain one that runs the same
				// status check, so after an update repeated taps are no longer filtered.
				rl_pickup_info.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (model != null && ((model.getStatus() == 3 || model.getStatus() == 4))) {
							Intent pickup = new Intent(OrderDetailActivity.this, InputGetByYourselfActivity.class);
							if (model.getPickup_info() != null) {
								pickup.putExtra("info", model.getPickup_info());
							}
							pickup.putExtra("orderId", mOrderId);
							startActivity(pickup);
						}
					};
				});
				// For shipping type 3 at status 3 or 4, the add-pickup button still shows after
				// this redraw, since changeButtonByState does not look at pickup info.
				changeButtonByState(mPosition, btn_one, btn_two);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
