/*
 * Builds the account page: a logged-in or logged-out header, collect/reply/quote counters,
 * order-status badges, an unread-message marker and a three-page guide pager with indicator dots.
 * onCreateView inflates the layout, builds the pager, binds views, wires clicks and paints cached
 * values from PreferencesUtils. It then asks ProtocolUtils for message and order counts, whose
 * results arrive on mHandler, which updates the views and writes the values back to preferences.
 * The fragment registers itself as MainActivity's command listener, so execute() can rerun parts
 * of this refresh by action string. The view fields are set only in initLayout, so initData,
 * readMsg and mHandler depend on onCreateView having run, and on mContext, which is set in
 * onAttach.
 */
package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.VersionModel;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.lorderel.mbapp.utils.SystemUtils;

import java.util.ArrayList;

/**
 * Implements MainActivity.CommandListener, so MainActivity can call execute() once onCreateView
 * has registered this instance through setCommandlistener.
 */
public class MineFragment extends Fragment implements MainActivity.CommandListener {
	private final String mPageName = "MineFragment";
	private ViewPager viewPager;
	private ViewGroup group;
	private ImageView imageView;
	/**
	 * One indicator dot per guide page, at the same index as its page in pageViews; onCreateView
	 * fills it and onPageSelected restyles it.
	 */
	ImageView[] imageViews;
	/**
	 * Holds the three guide page views; the pager adapter adds and removes these same instances
	 * instead of creating new ones.
	 */
	ArrayList<View> pageViews;
	TextView mCollectNum;
	TextView mReplyNum;
	TextView mQuoteNum;
	/**
	 * Order-status badges, hidden by initData and shown by mHandler only when their count is above
	 * zero.
	 */
	TextView mVerifyNum,mConfirmNum,mSendNum,mReceiveNum;
	/**
	 * Host activity, cast in onAttach; attaching this fragment to any other activity type throws
	 * ClassCastException there.
	 */
	MainActivity  mContext;
	private Button mBtnRegister, mBtnLogin, mBtnInfo, mBtnSetting, mBtnSystemMsg, mBtnVerify,mBtnConfirm,mBtnSend,mBtnReceive;
	private TextView mUserNameTextView,mPhoneTextView,msgTextView;
	private RelativeLayout mCollectRelativeLayout,mReplyRelativeLayout,mQuoteRelativeLayout,
	mAllorderRelativeLayout,mInquiryRelativeLayout,mDemandRelativeLayout,mMsgRelativeLayout;
	private LinearLayout mLoginLinearLayout;
	private RelativeLayout mNoLoginLinearLayout;
	/**
	 * True while the version dialog is showing; the GETVERSION_EVENT case returns early while it
	 * is set, so a second dialog is not stacked on the first.
	 */
	Boolean isUpdateClick = false;
	/**
	 * Dereferences the bound views, so it must run after initLayout; only the two message entries
	 * check the login flag, while every other target opens directly.
	 */
	private void initClickListener() {
		mBtnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), VerfiyPhoneRegActivity.class);
				startActivity(intent);
			}
		});
		mBtnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
		});
		mUserNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), UpdateDetailActivity.class);
				startActivity(intent);
			}
		});
		mPhoneTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), UpdateDetailActivity.class);
				startActivity(intent);
			}
		});
		mBtnInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), UpdateDetailActivity.class);
				
				startActivity(intent);
			}
		});
		mCollectRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyCollectionActivity.class);
				
				startActivity(intent);
			}
		});
		mReplyRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ReplyMsgListActivity.class);
				startActivity(intent);
			}
		});
		mQuoteRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), OfferListActivity.class);
				
				startActivity(intent);
			}
		});
		// With login flag "1" the system message list opens; any other value, including null,
		// redirects to LoginActivity.
		mBtnSystemMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(PreferencesUtils.getLogin(mContext))) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), SystemMsgListActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					startActivity(intent);
				}
				
			}
		});
		mMsgRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(PreferencesUtils.getLogin(mContext))) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), SystemMsgListActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					startActivity(intent);
				}
				
			}
		});
		mBtnSetting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SettingsActivity.class);
				startActivity(intent);
			}
		});
		// The four order buttons open MyOrdersActivity with "type" 1 to 4, matching the verify,
		// confirm, send and receive badges; the all-orders row at 208 sends no type extra.
		mBtnVerify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyOrdersActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
		mBtnConfirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyOrdersActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
		});
		mBtnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyOrdersActivity.class);
				intent.putExtra("type", 3);
				startActivity(intent);
			}
		});
		mBtnReceive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyOrdersActivity.class);
				intent.putExtra("type", 4);
				startActivity(intent);
			}
		});
		mAllorderRelativeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyOrdersActivity.class);
				
				startActivity(intent);
			}
		});
		mInquiryRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), InquireOrderActivity.class);
				startActivity(intent);
			}
		});
		mDemandRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), InquiryListActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * Paints cached state before any network answer arrives: header first, then the three
	 * counters, badges and unread marker. Each counter shows its cached text in red, or "0" in
	 * orange.
	 */
	final void initData() {
		initLoginData();
		String collect = PreferencesUtils.getCollect(mContext);
		// Since length() >= 0 holds for every string, only null and "0" reach the orange branch;
		// an empty cached string "" is set as blank text in red. The handler below uses > 0
		// instead.
		if (collect != null && collect.length() >= 0 && !"0".equals(collect)) {
			mCollectNum.setText(collect);
			mCollectNum.setTextColor(getResources().getColor(R.color.main_red));
		} else {
			mCollectNum.setText("0");
			mCollectNum.setTextColor(getResources().getColor(
					R.color.main_orange));
		}
		String reply = PreferencesUtils.getReply(mContext);
		if (reply != null && reply.length() >= 0 && !"0".equals(reply)) {
			mReplyNum.setText(reply);
			mReplyNum.setTextColor(getResources().getColor(R.color.main_red));
		} else {
			mReplyNum.setText("0");
			mReplyNum
					.setTextColor(getResources().getColor(R.color.main_orange));
		}
		String quote = PreferencesUtils.getQuote(mContext);
		if (quote != null && quote.length() >= 0 && !"0".equals(quote)) {
			mQuoteNum.setText(quote);
			mQuoteNum.setTextColor(getResources().getColor(R.color.main_red));
		} else {
			mQuoteNum.setText("0");
			mQuoteNum
					.setTextColor(getResources().getColor(R.color.main_orange));
		}
		// Badges start hidden here and only become visible when GETORDERNUM_EVENT reports a
		// positive count.
		mVerifyNum.setVisibility(View.GONE);
		mConfirmNum.setVisibility(View.GONE);
		mSendNum.setVisibility(View.GONE);
		mReceiveNum.setVisibility(View.GONE);
		
		boolean hasNoReadMessage = false;
		// With the login flag "1", the application must already hold a LordeRelUser, since its id
		// is read without a null check. When logged out, the unread check is asked with a null
		// user id.
		if ("1".equals(PreferencesUtils.getLogin(mContext))) {
			LordeRelUser mb = MbApplication.getInstance().getLordeRelUser();
			hasNoReadMessage = DbService.getInstance(mContext).hasNoReadMessage(mb.getUser_id());
		}else {
			hasNoReadMessage = DbService.getInstance(mContext).hasNoReadMessage(null);
		}
		
		if(hasNoReadMessage){
			msgTextView.setVisibility(View.VISIBLE);
		} else {
			msgTextView.setVisibility(View.GONE);
		}
	}
	/**
	 * Binds every view field; no other method touches them before this, and skipping it leaves the
	 * fields null for initClickListener, initData and mHandler.
	 */
	private void initLayout(View contentView) {
		mBtnRegister = (Button)contentView.findViewById(R.id.btn_register);
		mBtnLogin = (Button)contentView.findViewById(R.id.btn_login);
		mBtnSystemMsg = (Button)contentView.findViewById(R.id.btn_system_msg);
		mBtnSetting = (Button)contentView.findViewById(R.id.btn_setting);
		mBtnVerify = (Button)contentView.findViewById(R.id.btn_verify);
		mBtnConfirm = (Button)contentView.findViewById(R.id.btn_confirm);
		mBtnSend = (Button)contentView.findViewById(R.id.btn_send);
		mBtnReceive = (Button)contentView.findViewById(R.id.btn_receive);
		mBtnInfo = (Button)contentView.findViewById(R.id.btn_info);
		mCollectNum = (TextView)contentView.findViewById(R.id.tv_collect_num);
		mReplyNum = (TextView)contentView.findViewById(R.id.tv_reply_num);
		mQuoteNum = (TextView)contentView.findViewById(R.id.tv_quote_num);
		mUserNameTextView = (TextView)contentView.findViewById(R.id.tv_user_name);
		mPhoneTextView = (TextView)contentView.findViewById(R.id.tv_phone);
		mLoginLinearLayout = (LinearLayout)contentView.findViewById(R.id.ll_login);
		mNoLoginLinearLayout = (RelativeLayout)contentView.findViewById(R.id.nologinLayout);
		mCollectRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_collect);
		mReplyRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_reply);
		mQuoteRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_quote);
		mAllorderRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_all_order);
		mInquiryRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_inquiry);
		mDemandRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_mine_demand);
		mMsgRelativeLayout = (RelativeLayout)contentView.findViewById(R.id.rl_msg);
		
		mVerifyNum = (TextView)contentView.findViewById(R.id.tv_verify_num);
		mConfirmNum = (TextView)contentView.findViewById(R.id.tv_confirm_num);
		mSendNum = (TextView)contentView.findViewById(R.id.tv_send_num);
		mReceiveNum = (TextView)contentView.findViewById(R.id.tv_receive_num);
		msgTextView = (TextView)contentView.findViewById(R.id.tv_msgnewcount);
	}
	/**
	 * Switches between the logged-in and logged-out panels by the login flag; in the logged-in
	 * case the user name field shows the stored email and the phone field shows the stored phone.
	 */
	final void initLoginData() {
		if ("1".equals(PreferencesUtils.getLogin(mContext))) {
			mLoginLinearLayout.setVisibility(View.VISIBLE);
			mNoLoginLinearLayout.setVisibility(View.GONE);
			mUserNameTextView.setText((PreferencesUtils.getEmail(mContext)));
			mPhoneTextView.setText((PreferencesUtils.getPhone(mContext)));
		}else{
			mNoLoginLinearLayout.setVisibility(View.VISIBLE);
			mLoginLinearLayout.setVisibility(View.GONE);
		}
	}
	public MineFragment() {
	}
	/**
	 * Stores the string under "hello" in the arguments bundle; this class never reads that
	 * argument back.
	 */
	static MineFragment newInstance(String s) {
		MineFragment f = new MineFragment();
		Bundle args = new Bundle();
		args.putString("hello", s);
		f.setArguments(args);
		return f;
	}
	/**
	 * Sets isUpdateClick before showing; both buttons and cancel only dismiss and clear the flag,
	 * so the dialog triggers no further action.
	 */
	final void showDialog(){
		isUpdateClick = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.prompt);
		builder.setMessage(R.string.is_update);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isUpdateClick = false;
					}
				});
		builder.setNegativeButton(R.string.cancle,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isUpdateClick = false;
					}
				});
		builder.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				isUpdateClick = false;
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	@Override
	public void execute(String action) {
		System.out.println("action====" + action);
		if (action == null) {
			return;
		}
		if ("com.lorderel.mbapp.intent.action.MINE_BROADCAST".equals(action)) {
				initData();
				ProtocolUtils.getMsgCount(getActivity(), mHandler);
				ProtocolUtils.getOrderNum(getActivity(), mHandler);
				readMsg();
		} else if("com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST".equals(action)) {
			initLoginData();
		}else if("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST".equals(action)) {
			ProtocolUtils.getMsgCount(getActivity(), mHandler);
			ProtocolUtils.getOrderNum(getActivity(), mHandler);
		}else if("com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST".equals(action)) {
			readMsg();
		}
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("resultCode"+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onAttach(Activity activity) {
		// mContext is stored here because onCreateView later calls mContext.setCommandlistener and
		// mHandler reads resources through it.
		mContext = (MainActivity)activity;
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the fragment manager adds the returned view to the
		// container.
		View contentView = inflater.inflate(R.layout.mine_fragment_layout,
				container, false);
		pageViews = new ArrayList<View>();
		// Pages are inflated with a null parent so they have none until the adapter's
		// instantiateItem adds them to the pager.
		pageViews.add(inflater.inflate(R.layout.mine_guide_main1, null));
		pageViews.add(inflater.inflate(R.layout.mine_guide_main2, null));
		pageViews.add(inflater.inflate(R.layout.mine_guide_main3, null));
		imageViews = new ImageView[pageViews.size()];
		group = (ViewGroup) contentView.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) contentView.findViewById(R.id.mineGuider);
		
		// one indicator dot per guide page, the first one focused
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				16, 16);
		layoutParams.setMargins(6, 0, 6, 0);
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(getActivity());
			imageView.setLayoutParams(layoutParams);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.circle_point_focus);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.circle_point_unfocus);
			}
			group.addView(imageViews[i]);
		}
		// The adapter reuses the three prebuilt views. instantiateItem adds the page view and
		// returns it as the key, so isViewFromObject can compare by identity; destroyItem removes
		// the same view by position.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public void destroyItem(View arg0, int arg1, Object arg2) {
				((ViewPager) arg0).removeView(pageViews.get(arg1));
			}
			@Override
			public void finishUpdate(View arg0) {
			}
			@Override
			public int getCount() {
				return pageViews.size();
			}
			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
			@Override
			public Object instantiateItem(View arg0, int arg1) {
				((ViewPager) arg0).addView(pageViews.get(arg1));
				return pageViews.get(arg1);
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
			}
			// Returning null means the adapter keeps no state across a save and restore; the pages
			// are rebuilt in onCreateView anyway.
			@Override
			public Parcelable saveState() {
				return null;
			}
			@Override
			public void startUpdate(View arg0) {
			}
		});
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				// Each pass marks the selected dot as focused and unfocuses dot i if it differs;
				// for example, selecting page 2 leaves dots 0 and 1 unfocused and dot 2 focused.
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[arg0]
							.setBackgroundResource(R.drawable.circle_point_focus);
					if (arg0 != i) {
						imageViews[i]
								.setBackgroundResource(R.drawable.circle_point_unfocus);
					}
				}
			}
		});
		// Order matters: views are bound before listeners and cached data use them, and the count
		// requests come after so their results find bound views. Registration with the activity is
		// last.
		initLayout(contentView);
		initClickListener();
		initData();
		ProtocolUtils.getMsgCount(getActivity(), mHandler);
		ProtocolUtils.getOrderNum(getActivity(), mHandler);
		mContext.setCommandlistener(MineFragment.this);
		return contentView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the fragment; ProtocolUtils reports results to it by message code.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Counts arrive as strings. A value is shown in red only when it is non-null,
			// non-empty and not "0"; otherwise "0" in orange. All four values, including publish,
			// which is never displayed, are then written to preferences as received, even when
			// null, so the next initData reads the same state.
			case MbAppConfig.GETNUM_EVENT: // message counts
				Bundle b = msg.getData();
				String collect = b
						.getString("com.lorderel.mbapp.intent.extra.ITEM_COLLECT");
				String publish = b
						.getString("com.lorderel.mbapp.intent.extra.ITEM_PUBLISH");
				String reply = b.getString("com.lorderel.mbapp.intent.extra.ITEM_REPLY");
				String quote = b.getString("com.lorderel.mbapp.intent.extra.ITEM_QUOTE");
				if (collect != null && collect.length() > 0 && !"0".equals(collect)) {
					mCollectNum.setText(collect);
					mCollectNum.setTextColor(mContext.getResources().getColor(
							R.color.main_red));
				} else {
					mCollectNum.setText("0");
					mCollectNum.setTextColor(mContext.getResources().getColor(
							R.color.main_orange));
				}
				if (reply != null && reply.length() > 0
						&& !"0".equals(reply)) {
					mReplyNum.setText(reply);
					mReplyNum.setTextColor(mContext.getResources().getColor(
							R.color.main_red));
				} else {
					mReplyNum.setText("0");
					mReplyNum.setTextColor(mContext.getResources().getColor(
							R.color.main_orange));
				}
				if (quote != null && quote.length() > 0
						&& !"0".equals(quote)) {
					mQuoteNum.setText(quote);
					mQuoteNum.setTextColor(mContext.getResources().getColor(
							R.color.main_red));
				} else {
					mQuoteNum.setText("0");
					mQuoteNum.setTextColor(mContext.getResources().getColor(
							R.color.main_orange));
				}
				PreferencesUtils.setCollect(mContext, collect);
				PreferencesUtils.setPublish(mContext, publish);
				PreferencesUtils.setReply(mContext, reply);
				PreferencesUtils.setQuote(mContext, quote);
				break;
			// Redraws the header from the login flag in preferences.
			case MbAppConfig.LOGOUT_EVENT: // logout finished
				initLoginData();
				break;
			case MbAppConfig.GETORDERNUM_EVENT: // order counts
				Bundle b1 = msg.getData();
				// Missing keys default to 0. Each badge shows only when its count is above zero
				// and is capped at the tip_99 text above 99; for example 150 shows tip_99, 42
				// shows "42" and 0 hides the badge.
				int verify = b1.getInt("com.lorderel.mbapp.intent.extra.ITEM_VERIFY", 0);
				int paid = b1.getInt("com.lorderel.mbapp.intent.extra.ITEM_PAID", 0);
				int send = b1.getInt("com.lorderel.mbapp.intent.extra.ITEM_SHIPPED", 0);
				int received = b1.getInt("com.lorderel.mbapp.intent.extra.ITEM_RECEIVED", 0);
				if (verify > 0) {
					if(verify > 99) {
						mVerifyNum.setText(R.string.tip_99);
					} else {
						mVerifyNum.setText(verify+"");
					}
					mVerifyNum.setVisibility(View.VISIBLE);
				} else {
					mVerifyNum.setVisibility(View.GONE);
				}
				
				if (paid > 0) {
					if(paid > 99) {
						mConfirmNum.setText(R.string.tip_99);
					} else {
						mConfirmNum.setText(paid+"");
					}
					mConfirmNum.setVisibility(View.VISIBLE);
				} else {
					mConfirmNum.setVisibility(View.GONE);
				}
				
				if (send > 0) {
					if(send > 99) {
						mSendNum.setText(R.string.tip_99);
					} else {
						mSendNum.setText(send+"");
					}
					
					mSendNum.setVisibility(View.VISIBLE);
				} else {
					mSendNum.setVisibility(View.GONE);
				}
				
				if (received > 0) {
					if(received > 99) {
						mReceiveNum.setText(R.string.tip_99);
					} else {
						mReceiveNum.setText(received+"");
					}
					
					mReceiveNum.setVisibility(View.VISIBLE);
				} else {
					mReceiveNum.setVisibility(View.GONE);
				}
				
				// The order counts in preferences are reset to "0" after each update, whatever
				// values arrived, so these cached values never hold the last received counts.
				PreferencesUtils.setVerify(mContext, "0");
				PreferencesUtils.setPaid(mContext, "0");
				PreferencesUtils.setSend(mContext, "0");
				PreferencesUtils.setReceived(mContext, "0");
				break;
			case MbAppConfig.GETVERSION_EVENT: // app version received
				// A version result that arrives while the dialog is open is dropped without
				// parsing.
				if(isUpdateClick) {
					return;
				}
				
				Bundle b2 = msg.getData();
				String jsonString = b2.getString("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION");
				System.out.println(jsonString);
				try {
					// Parses the JSON with fastjson; a null model stops here. When compareVersions
					// of the installed version against the received version_num is negative, a
					// FOR_UPDATE broadcast carries the raw JSON onward; otherwise the dialog is
					// shown.
					VersionModel versionModel = JSON.parseObject(jsonString,VersionModel.class);
					if(versionModel == null) {
						return;
					}
					if(SettingsActivity.compareVersions(SystemUtils.getVersion(mContext), versionModel.getVersion_num()) < 0) {
						Intent intent2 = new Intent();
						intent2.setAction("com.lorderel.mbapp.intent.action.FOR_UPDATE");
						intent2.putExtra("com.lorderel.mbapp.intent.extra.ITEM_APPVERSION", jsonString);
						mContext.sendBroadcast(intent2);
					} else {
						showDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showDialog();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Repeats the unread check at the end of initData. With login flag "1", MbApplication must
	 * hold a LordeRelUser because its id is read without a null check; when logged out, DbService
	 * is asked with a null id.
	 */
	public void readMsg() {
		boolean hasNoReadMessage = false;
		if ("1".equals(PreferencesUtils.getLogin(mContext))) {
			LordeRelUser mb = MbApplication.getInstance().getLordeRelUser();
			hasNoReadMessage = DbService.getInstance(mContext).hasNoReadMessage(mb.getUser_id());
		}else {
			hasNoReadMessage = DbService.getInstance(mContext).hasNoReadMessage(null);
		}
		if(hasNoReadMessage){
			msgTextView.setVisibility(View.VISIBLE);
		} else {
			msgTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * A receiver that drives a held MineFragment. It reacts to MINE_BROADCAST with initData plus a
	 * message-count request, to ACTION_LOGOUT_BROADCAST with a logout request using the stored
	 * user id, and to ACTION_COUNT_BROADCAST with a message-count request. Results go to the
	 * fragment's mHandler. Its three if statements are independent checks on the same action.
	 */
	static class ReceiveBroadCast extends BroadcastReceiver {
		final MineFragment fragment;

		ReceiveBroadCast(MineFragment minefragment) {
			super();
			fragment = minefragment;
		}

		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// Logs the received action to standard output before dispatching.
			System.out.println((new StringBuilder("action====")).append(s).toString());
			if ("com.lorderel.mbapp.intent.action.MINE_BROADCAST".equals(s)) {
				fragment.initData();
				ProtocolUtils.getMsgCount(fragment.getActivity(), fragment.mHandler);
			}
			if ("com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST".equals(s))
				ProtocolUtils.logout(fragment.getActivity(), fragment.mHandler, PreferencesUtils.getUserId(fragment.mContext));
			if ("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST".equals(s))
				ProtocolUtils.getMsgCount(fragment.getActivity(), fragment.mHandler);
		}
	}
}
