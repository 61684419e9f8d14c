/*
 * Shows one inquiry order's details, loaded from the server and loaded again whenever a refresh
 * broadcast arrives. onCreate hides the bottom controls. initData then reads the inquiry id and
 * type from the launching intent and hands a JsonHandler to ProtocolUtils. On success the handler
 * posts the raw retval JSON to mHandler, and handleMessage parses it into an
 * InquiryOrderDetailModel for inflateData. inflateData stores the model, picks the header action
 * and both bottom buttons from type, status, grade, complaint value and counts, fills the text
 * fields and reveals the hidden views. The click handlers later read the stored model, inquiry id
 * and matched unit to open other screens or dialogs.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lorderel.common.http.JsonHttpResponseHandler;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.InquiryOrderDetailModel;
import com.lorderel.mbapp.broadcast.RefreshReceiver;
import com.lorderel.mbapp.broadcast.RefreshReceiver.RefreshListener;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.common.utils.DateUtil;
import com.lorderel.mbapp.utils.InquiryOrderStateUtil;
import com.lorderel.mbapp.utils.ProgressDialogUtils;
import com.lorderel.mbapp.view.MBDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.apache.http.Header;
import org.json.JSONException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的询盘单详情
 */
public class InquiryOrderDetailActivity extends Activity implements
		Handler.Callback, RefreshListener {

	/**
	 * Bottom-left action; inflateData sets its text and listener on every load, and sets its
	 * background only in the type 0 branch.
	 */
	@Bind(R.id.btnLeft)
	Button mBtnLeft;
	/**
	 * Bottom-right action; inflateData sets its text and listener on every load, and sets its
	 * background in most branches.
	 */
	@Bind(R.id.btnRight)
	Button mBtnRight;
	/**
	 * Header action whose label and click target depend on type and status; hidden at the start of
	 * each inflateData.
	 */
	@Bind(R.id.tvRightOperate)
	TextView mTvRightOperate;

	@Bind(R.id.tvSn)
	TextView mTvSn;
	@Bind(R.id.llDetail)
	LinearLayout mLlDetail;
	@Bind(R.id.tvState)
	TextView mTvState;
	@Bind(R.id.ivIcon)
	ImageView mIvIcon;
	@Bind(R.id.tvName)
	TextView mTvName;
	@Bind(R.id.tvCas)
	TextView mTvCas;
	@Bind(R.id.tvNum)
	TextView mTvNum;
	@Bind(R.id.tvPurity)
	TextView mTvPurity;
	@Bind(R.id.tvNote)
	TextView mTvNote;
	@Bind(R.id.tvTime)
	TextView mTvTime;
	@Bind(R.id.tvPeriodTime)
	TextView mTvPeriodTime;
	@Bind(R.id.tvTopState)
	TextView mTvTopState;
	/**
	 * Banner for complaint status text; shown only when type is not 0, grade is 6 and is_complain
	 * is nonzero, with status limits in one branch.
	 */
	@Bind(R.id.rlTopState)
	RelativeLayout mRlTopState;

	/**
	 * Store contact block, visible only when type is 1.
	 */
	@Bind(R.id.llProviderView)
	LinearLayout mLlProviderView;
	@Bind(R.id.tvOfferName)
	TextView mTvOfferName;
	@Bind(R.id.tvContact)
	TextView mTvContact;
	/**
	 * Also clickable: onClick opens a call confirmation dialog for this number.
	 */
	@Bind(R.id.tvPhone)
	TextView mTvPhone;
	@Bind(R.id.tvEmail)
	TextView mTvEmail;

	/**
	 * Hidden in onCreate before any data exists and shown at the end of inflateData, so these
	 * controls appear only after the first successful load.
	 */
	@Bind({ R.id.llBottom, R.id.rlLeft, R.id.rlRight })
	View[] viewHides;

	/**
	 * Built once in onCreate with placeholders for loading, empty URI and failure, plus memory and
	 * disk caching.
	 */
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Screen mode from the intent extra "type", -1 when the extra is absent; 0 selects one set of
	 * button rules, any other value the other set, and only 1 shows the store block.
	 */
	private int type;
	/**
	 * Inquiry id from the intent, used by the detail request, the database update and the offer,
	 * reply and cancel actions.
	 */
	String mInquiry_id;

	/**
	 * Created while the activity is constructed on the main thread, so it uses the main looper and
	 * handleMessage runs where views may be touched.
	 */
	public Handler mHandler = new Handler(this);
	/**
	 * Message code for a successful detail response; MARK_DATA is the bundle key holding its JSON
	 * string.
	 */
	public static final int MARK_HANDLER = 1;
	public static final String MARK_DATA = "MARK_DATA";

	/**
	 * Last loaded detail, null until the first response arrives; the click handlers read it.
	 */
	InquiryOrderDetailModel model;
	/**
	 * Registered in onCreate for the refresh action and unregistered in onDestroy; it calls
	 * onRefresh.
	 */
	RefreshReceiver receiver;
	
	/**
	 * Unit name found in the quantity text and passed as the "unit" extra; empty when nothing
	 * matched.
	 */
	String intent_unit = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiryorder_detail);
		// Binding must come before hideView, which walks the bound viewHides array.
		ButterKnife.bind(this);
		hideView();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_loading)
				.showImageForEmptyUri(R.drawable.image_empty)
				.showImageOnFail(R.drawable.image_fail).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		// The first load shows the progress dialog; refreshes pass false.
		initData(true);
		
		receiver = new RefreshReceiver();
		receiver.setListener(this);
		IntentFilter myIntentFilter = new IntentFilter();
		// Any broadcast with this action reloads the detail through onRefresh.
		myIntentFilter.addAction("android.intent.action.mbrefresh");
		registerReceiver(receiver, myIntentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered; the catch keeps onDestroy
		// from failing.
		try {
			ProgressDialogUtils.dismiss();
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the intent again on each call, so a refresh requests the same inquiry; a null intent
	 * leaves the earlier id and type in place.
	 */
	private void initData(boolean isShowProgress) {
		Intent intent = getIntent();
		if (intent != null) {
			mInquiry_id = intent.getStringExtra("inquiry_id");
			type = intent.getIntExtra("type", -1);
		}
		ProtocolUtils.getInquiryOrderDetail(type,
				mInquiry_id, this, new JsonHandler(this, isShowProgress));
		System.out.println("mInquiry_id:" + mInquiry_id);
		// Calls DbService.updateSysMessage with "5" and the inquiry id, then sends an app-wide
		// broadcast; both run on every load and refresh.
		DbService.getInstance(InquiryOrderDetailActivity.this)
				.updateSysMessage("5", mInquiry_id);
		Intent mIntent = new Intent();
		mIntent.setAction("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST"); // 发出广播
		sendBroadcast(mIntent);
	}

	/**
	 * Callbacks for the detail request. Each outcome dismisses the progress dialog, and only a
	 * "done" value of "true" leads to data being shown.
	 */
	static class JsonHandler extends JsonHttpResponseHandler {
		final InquiryOrderDetailActivity activity;
		/**
		 * Whether onStart opens the progress dialog.
		 */
		boolean status;

		public JsonHandler(InquiryOrderDetailActivity activity,
				boolean isShowProgress) {
			this.activity = activity;
			status = isShowProgress;
		}

		@Override
		public void onStart() {
			if (status) {
				ProgressDialogUtils.create(activity);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, org.json.JSONObject errorResponse) {
			ProgressDialogUtils.dismiss();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				org.json.JSONObject response) {
			ProgressDialogUtils.dismiss();
			try {
				// getString throws JSONException when "done" is absent; the catch below only logs,
				// so no toast or data appears.
				String done = response.getString("done");
				if ("true".equals(done)) {
					Bundle bundle = new Bundle();
					// The retval string is passed to the UI through mHandler instead of being
					// parsed here.
					bundle.putString(MARK_DATA, response.getString("retval"));
					Message msg = new Message();
					msg.what = MARK_HANDLER;
					msg.setData(bundle);
					activity.mHandler.sendMessage(msg);
				} else if ("false".equals(done)) {
					String msg = response.getString("msg");
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, R.string.server_error,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			ProgressDialogUtils.dismiss();
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MARK_HANDLER:
			String data = msg.getData().getString(MARK_DATA);
			InquiryOrderDetailModel infoModel = JSONObject.parseObject(data,
					InquiryOrderDetailModel.class);
			inflateData(infoModel);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Each branch sets the header action and the bottom buttons' text and listeners, so a second
	 * call on refresh replaces the earlier state.
	 */
	private void inflateData(final InquiryOrderDetailModel model) {
		this.model = model;

		// Starts hidden; only branches that assign an action make it visible again.
		mTvRightOperate.setVisibility(View.GONE);
		
		
		final int status = model.getStatus();
		// Tapping the detail block opens MolDetailActivity for the model's mol_id.
		mLlDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InquiryOrderDetailActivity.this,
						MolDetailActivity.class);
				intent.putExtra("molId", model.getMol_id());
				startActivity(intent);
			}
		});
		
		// Sorted longest first so a longer unit is tried before a shorter one it contains. For
		// example, if "kg" and "g" were both listed, quantity "5KG" would match "kg", not "g".
		// Matching ignores case and stops at the first hit.
		String[] unitArray = getResources().getStringArray(R.array.unit);
		Arrays.sort(unitArray, new Comparator<String>() {
			public int compare(String l, String r) {
				return (l.length() > r.length() ? -1 : (l.length() == r
						.length() ? 0 : 1));
			}
		});
		for (String unit : unitArray) {
			if (model.getQuantity().toLowerCase().contains(unit.toLowerCase())) {
				intent_unit = unit;
				break;
			}
		}
		
		// Type 0 rules: statuses 8, 9, -1 and -3 offer a new inquiry for the same CAS number, and
		// every other status offers cancellation. The bottom buttons open the reply list and all
		// offers.
		if (type == 0) {
			if (status == 8 || status == 9 || status == -1 || status == -3) {
				mTvRightOperate.setVisibility(View.VISIBLE);
				mTvRightOperate.setText("再次询盘");
				mTvRightOperate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reInquiry(model.getCas_no());
					}
				});
				// 查看回复数可点击
				if (model.getMessage_count() > 0) {
					// Badge rule: 1 to 99 shows the count, 0 shows no number, and anything else,
					// such as 150 or a negative value, shows "(...)".
					if (model.getIs_message() > 0 && model.getIs_message() <= 99) {
						mBtnLeft.setText("查看回复(" + model.getIs_message() + ")");
					} else if (model.getIs_message() == 0) {
						mBtnLeft.setText("查看回复");
					} else {
						mBtnLeft.setText("查看回复(...)");
					}

					mBtnLeft.setBackgroundResource(R.drawable.btn_white_blue);
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Lookreply();
						}
					});
				} else {
					// With no messages the button is gray and its listener is cleared, so it does
					// nothing.
					mBtnLeft.setBackgroundResource(R.drawable.btn_gray);
					mBtnLeft.setText("暂无回复");
					mBtnLeft.setOnClickListener(null);
				}
				// 查看报价数可点击
				if (model.getOffer_count() > 0) {
					if (model.getIs_offer() > 0 && model.getIs_offer() <= 99) {
						mBtnRight.setText("查看报价(" + model.getIs_offer() + ")");
					} else if (model.getIs_offer() == 0) {
						mBtnRight.setText("查看报价");
					} else {
						mBtnRight.setText("查看报价(...)");
					}
					mBtnRight.setBackgroundResource(R.drawable.btn_blue);
					mBtnRight.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									InquiryOrderDetailActivity.this,
									AllOfferActivity.class);
							intent.putExtra("inquiry_id", mInquiry_id);
							// This 1 is the extra for AllOfferActivity, not this screen's type.
							intent.putExtra("type", 1);
							startActivity(intent);
						}
					});
				} else {
					mBtnRight.setBackgroundResource(R.drawable.btn_gray);
					mBtnRight.setText("暂无报价");
					mBtnRight.setOnClickListener(null);
				}
			} else {
				mTvRightOperate.setVisibility(View.VISIBLE);
				mTvRightOperate.setText("取消询盘");
				mTvRightOperate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes 1, so the confirmation dialog sends deleteMyInquiry.
						delInquiry(1);
					}
				});
				// 查看回复数可点击
				if (model.getMessage_count() > 0) {
					if (model.getIs_message() > 0 && model.getIs_message() <= 99) {
						mBtnLeft.setText("查看回复(" + model.getIs_message() + ")");
					} else if (model.getIs_message() == 0) {
						mBtnLeft.setText("查看回复");
					} else {
						mBtnLeft.setText("查看回复(...)");
					}

					mBtnLeft.setBackgroundResource(R.drawable.btn_white_blue);
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Lookreply();
						}
					});
				} else {
					mBtnLeft.setBackgroundResource(R.drawable.btn_gray);
					mBtnLeft.setText("暂无回复");
					mBtnLeft.setOnClickListener(null);
				}
				// 查看报价数可点击
				if (model.getOffer_count() > 0) {
					if (model.getIs_offer() > 0 && model.getIs_offer() <= 99) {
						mBtnRight.setText("查看报价(" + model.getIs_offer() + ")");
					} else if (model.getIs_offer() == 0) {
						mBtnRight.setText("查看报价");
					} else {
						mBtnRight.setText("查看报价(...)");
					}
					mBtnRight.setBackgroundResource(R.drawable.btn_blue);
					mBtnRight.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									InquiryOrderDetailActivity.this,
									AllOfferActivity.class);
							intent.putExtra("inquiry_id", mInquiry_id);
							intent.putExtra("type", 1);
							startActivity(intent);
						}
					});
				} else {
					mBtnRight.setBackgroundResource(R.drawable.btn_gray);
					mBtnRight.setText("暂无报价");
					mBtnRight.setOnClickListener(null);
				}
			}
		} else {
			// Any type other than 0 lands here, including -1 from a missing extra. The banner
			// starts hidden and only the complaint checks below show it.
			mRlTopState.setVisibility(View.GONE);
			// Statuses -1 to -4: no header action, and offers can only be viewed, never sent.
			if (status == -1 || status == -2 || status == -3 || status == -4) {
				mTvRightOperate.setVisibility(View.GONE);
				if (model.getMessage_count() > 0) {
					if (model.getIs_message() > 0 && model.getIs_message() <= 99) {
						mBtnLeft.setText("查看回复(" + model.getIs_message() + ")");
					} else if (model.getIs_message() == 0) {
						mBtnLeft.setText("查看回复");
					} else {
						mBtnLeft.setText("查看回复(...)");
					}
					// In both cases the left button opens the chat screen; only its text depends
					// on the counts.
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							replynow();
						}
					});
				} else {
					mBtnLeft.setText("马上回复");
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							replynow();
						}
					});
				}
				if (model.getOffer_count() > 0) {
					mBtnRight.setText("历史报价");
					mBtnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									InquiryOrderDetailActivity.this,
									FindOfferActivity.class);
							intent.putExtra("inquiry_id", mInquiry_id);
							intent.putExtra("store_id", MbApplication
									.getInstance().getLordeRelUser()
									.getUser_id());
							intent.putExtra("type", 2);
							intent.putExtra("unit", intent_unit);
							// Always false in this status group, unlike the other group, where it
							// depends on complaint and status.
							intent.putExtra("is_can_offer", false);
							startActivity(intent);
						}
					});
				} else {
					// With no offers the right button shows an inert gray "暂无报价".
					mBtnRight.setText("暂无报价");
					mBtnRight.setBackgroundResource(R.drawable.btn_gray);
					mBtnRight.setOnClickListener(null);
				}
				// Shows the complaint status text for grade 6 when is_complain is nonzero.
				if (model.getGrade() == 6 && model.getIs_complain() != 0) {
					mRlTopState.setVisibility(View.VISIBLE);
					mTvTopState.setText(InquiryOrderStateUtil
							.getComplainStatus(model.getIs_complain()));
				} else {
					mRlTopState.setVisibility(View.GONE);
				}

			} else {
				mTvRightOperate.setVisibility(View.GONE);
				mRlTopState.setVisibility(View.GONE);
				// At most one header outcome applies: a complaint action for grade 6 with
				// is_complain 0 and status 0 or 1, a banner for grade 6 with a complaint and
				// status 0 or 1, or cancel for other grades with status 0 to 2. Anything else
				// leaves the header empty.
				if (model.getGrade() == 6 && model.getIs_complain() == 0
						&& (model.getStatus() == 0 || model.getStatus() == 1)) {
					mRlTopState.setVisibility(View.GONE);
					mTvRightOperate.setVisibility(View.VISIBLE);
					mTvRightOperate.setText("询盘申诉");
					mTvRightOperate
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									complain();
								}
							});
				} else if (model.getGrade() == 6 && model.getIs_complain() != 0
						&& model.getStatus() >= 0 && model.getStatus() < 2) {
					mRlTopState.setVisibility(View.VISIBLE);
					mTvTopState.setText(InquiryOrderStateUtil
							.getComplainStatus(model.getIs_complain()));
				} else if (model.getGrade() != 6 && model.getStatus() >= 0
						&& model.getStatus() < 3) {
					mTvRightOperate.setVisibility(View.VISIBLE);
					mTvRightOperate.setText("取消询盘");
					mTvRightOperate
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Passes 2, so the confirmation dialog sends
									// deleteGuestInquiry.
									delInquiry(2);
								}
							});
				}

				if (model.getMessage_count() > 0) {
					if (model.getIs_message() > 0 && model.getIs_message() <= 99) {
						mBtnLeft.setText("查看回复(" + model.getIs_message() + ")");
					} else if (model.getIs_message() == 0) {
						mBtnLeft.setText("查看回复");
					} else {
						mBtnLeft.setText("查看回复(...)");
					}
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							replynow();
						}
					});
				} else {
					mBtnLeft.setText("马上回复");
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							replynow();
						}
					});
				}
				if (model.getOffer_count() > 0) {
					mBtnRight.setBackgroundResource(R.drawable.btn_blue);
					mBtnRight.setText("历史报价");
					mBtnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									InquiryOrderDetailActivity.this,
									FindOfferActivity.class);
							intent.putExtra("inquiry_id", mInquiry_id);
							intent.putExtra("store_id", MbApplication
									.getInstance().getLordeRelUser()
									.getUser_id());
							intent.putExtra("type", 2);
							intent.putExtra("unit", intent_unit);
							// Offering is allowed only when is_complain is 0 or -2 and status is
							// not 3. For example, is_complain -2 with status 1 gives true, the
							// same with status 3 gives false, and is_complain 1 gives false.
							if (model.getIs_complain() == 0
									|| model.getIs_complain() == -2) {
								intent.putExtra("is_can_offer",
										model.getStatus() != 3 ? true : false);
							} else {
								intent.putExtra("is_can_offer", false);
							}
							startActivity(intent);
						}
					});
				} else {
					// With no offers, status 3 or an is_complain value other than 0 and -2 gives a
					// gray button with no listener. Otherwise the button opens SendOfferActivity.
					if (model.getStatus() == 3) {
						mBtnRight.setText("马上报价");
						mBtnRight.setBackgroundResource(R.drawable.btn_gray);
						mBtnRight.setOnClickListener(null);
					} else {
						mBtnRight.setText("马上报价");
						if (model.getIs_complain() == 0
								|| model.getIs_complain() == -2) {
							mBtnRight.setBackgroundResource(R.drawable.btn_blue);
							mBtnRight
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											sendOffer();
										}
									});
						} else {
							mBtnRight.setBackgroundResource(R.drawable.btn_gray);
							mBtnRight.setOnClickListener(null);
						}
					}
				}
			}
		}

		// Fields filled for every type after the branch logic.
		mTvSn.setText("询盘编号：" + model.getInquiry_sn());
		mTvState.setText(InquiryOrderStateUtil.getInquiryOrderState(type,
				model.getStatus()));
		ImageLoader.getInstance().displayImage(model.getUrl(), mIvIcon,
				options, animateFirstListener);
		mTvName.setText(model.getProduct_name());
		mTvCas.setText(model.getCas_no());
		mTvNum.setText("采购数量：" + model.getQuantity());
		mTvPurity.setText("纯度/规格：" + model.getPurity());
		mTvNote.setText(model.getRemark());
		mTvTime.setText("询盘时间：" + DateUtil.getMillonM(model.getStart_time()));
		mTvPeriodTime.setText("询盘有效期：" + DateUtil.getMillonM(model.getExpire_time()));

		// Only type 1 shows the store name, contact, phone and email; 0 and -1 hide them.
		int visibility = type == 1 ? View.VISIBLE : View.GONE;
		mLlProviderView.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			mTvOfferName.setText("公司名称：" + model.getStore_name());
			mTvContact.setText("联系人：" + model.getOwner_name());
			mTvPhone.setText("联系电话：" + model.getTel());
			mTvEmail.setText("邮箱：" + model.getEmail());
		}
		// Reveals the controls that hideView hid in onCreate.
		showView();
	}

	private void showView() {
		for (View view : viewHides) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideView() {
		for (View view : viewHides) {
			view.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.ivBack, R.id.tvPhone })
	public void onClick(View v) {
		// ButterKnife routes back and phone taps here; the phone case reads model, which
		// inflateData sets.
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.tvPhone:
			MBDialog mbDialog = new MBDialog(InquiryOrderDetailActivity.this,
					R.layout.mb_alertdialog, R.style.dialog, 0.8f, 0.28f);
			mbDialog.show();
			((TextView) mbDialog.getViewByID(R.id.message)).setText(model
					.getTel());
			// The negative button only closes the dialog. The positive button builds a tel: URI
			// with ACTION_CALL, which dials directly and needs the CALL_PHONE permission on
			// Android.
			mbDialog.setOnClickListener(R.id.negativeButton, null, true);
			mbDialog.setOnClickListener(R.id.positiveButton,
					new MBDialog.OnClickListener() {
						@Override
						public void onClick(MBDialog dialog) {
							Intent phoneIntnet = new Intent(
									Intent.ACTION_CALL, Uri.parse("tel:"
											+ model.getTel()));
							startActivity(phoneIntnet);
						}
					}, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens ChatActivity for this inquiry's buyer. start_time is parsed as seconds and multiplied
	 * by 1000, so "1500000000" becomes 1500000000000 ms; a non-numeric value makes Long.parseLong
	 * throw. The counts and status go along as extras.
	 */
	public void replynow() {
		Intent intent = new Intent(InquiryOrderDetailActivity.this,
				ChatActivity.class);
		intent.putExtra("from_type", "1");
		intent.putExtra("inquiry_id", model.getInquiry_id());
		intent.putExtra("from_user", model.getBuyer_id());
		intent.putExtra("from_user_name", model.getBuyer_name());
		intent.putExtra(
				"subject",
				String.format(
						getString(R.string.message_tips_subject),
						DateUtil.getDay1(Long.parseLong(model.getStart_time()) * 1000)));
		intent.putExtra("no_read_offer", model.getOffer_count());
		intent.putExtra("is_read", model.getMessage_count());
		intent.putExtra("status", model.getStatus());
		startActivity(intent);
	}

	/**
	 * Opens ReplyMsgListActivity and passes start_time as the raw string, unlike replynow.
	 */
	public void Lookreply() {
		Intent intent = new Intent(InquiryOrderDetailActivity.this,
				ReplyMsgListActivity.class);
		intent.putExtra("inquiryId", model.getInquiry_id());
		intent.putExtra("productName", model.getProduct_name());
		intent.putExtra("inquiryDate", model.getStart_time());
		startActivity(intent);
	}

	/**
	 * Only shows an informational dialog; no request is sent from here.
	 */
	public void complain() {
		showDialog();
	}

	/*
	 * 投诉提示框
	 */
	private void showDialog() {

		// Not cancelable by back or outside taps; OK has no listener and just closes the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(
				InquiryOrderDetailActivity.this);

		b.setTitle(R.string.complain);
		b.setMessage(R.string.complain_message);
		b.setCancelable(false);
		b.setPositiveButton(R.string.ok, null);
		b.create().show();
	}

	/*
	 * 取消询盘
	 */
	public void delInquiry(final int type) {
		// The parameter shadows the type field, so the delete call depends on the caller's 1 or 2,
		// not on this screen's type.
		showDialog(mInquiry_id, type);
	}

	/**
	 * 取消询盘确认框，type 为 1 时删除我的询盘，否则删除访客询盘
	 */
	private void showDialog(final String inquiryId, final int type) {
		// Final so the button listeners can close it. Both branches inflate the same layout and
		// differ only in which ProtocolUtils delete call the btn_cancel view sends, with mHandler
		// passed along. The negativeButton view only dismisses.
		final Dialog dialog;
		if (type == 1) {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					InquiryOrderDetailActivity.this);
			View view = LayoutInflater.from(InquiryOrderDetailActivity.this)
					.inflate(R.layout.dialog_cancel_inquiry, null);
			builder2.setView(view);
			dialog = builder2.create();
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
			Button btnOk = (Button) view.findViewById(R.id.negativeButton);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProtocolUtils.deleteMyInquiry(
							InquiryOrderDetailActivity.this, mHandler,
							inquiryId);
					dialog.dismiss();
				}
			});

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

			dialog.show();
		} else {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					InquiryOrderDetailActivity.this);
			View view = LayoutInflater.from(InquiryOrderDetailActivity.this)
					.inflate(R.layout.dialog_cancel_inquiry, null);
			builder2.setView(view);
			dialog = builder2.create();
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
			Button btnOk = (Button) view.findViewById(R.id.negativeButton);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProtocolUtils.deleteGuestInquiry(
							InquiryOrderDetailActivity.this, mHandler,
							inquiryId);
					dialog.dismiss();
				}
			});

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * 填写\选择报价
	 */
	public void sendOffer() {
		// Passes the inquiry id and the matched unit, which is empty when the quantity held no
		// listed unit.
		Intent intent = new Intent(InquiryOrderDetailActivity.this,
				SendOfferActivity.class);
		intent.putExtra("inquiry_id", mInquiry_id);
		intent.putExtra("unit", intent_unit);
		startActivity(intent);
	}

	/**
	 * 再次询盘
	 */
	public void reInquiry(String cas_no) {
		// Sends "1" for type and "0" for mol_id as strings, plus the CAS number.
		Intent intent = new Intent(InquiryOrderDetailActivity.this,
				PostInquiryActivity.class);
		intent.putExtra("type", "1");
		intent.putExtra("mol_id", "0");
		intent.putExtra("cas_no", cas_no);
		startActivity(intent);
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading; a null bitmap
	 * skips the fade.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so the record is shared by every instance for the life of the process; it is
		 * wrapped with Collections.synchronizedList.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		initData(false);
	}
}
