package com.lorderel.mbapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.utils.PreferencesUtils;

/**
 * 弹框视图
 * 
 */
public class MorePopWindow extends PopupWindow {
	private View conentView;
	private TextView msgalert;

	@SuppressWarnings("deprecation")
	public MorePopWindow(final Activity activity) {

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.mb_main_popup, null);
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w * 2 / 5);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable plus outside-touchable lets a tap outside close the window. The background
		// drawable set below is what makes that dismissal work on older Android. The literal
		// 0000000000 is octal zero, which gives a fully transparent color.
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0000000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);

		LinearLayout message = (LinearLayout) conentView.findViewById(R.id.llyt_message);
		LinearLayout mLLayoutBackindex = (LinearLayout) conentView.findViewById(R.id.llyt_backindex);
		
		message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
				Intent intent = new Intent(activity, SystemMsgListActivity.class);
				activity.startActivity(intent);
			}
		});
		
		mLLayoutBackindex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
				Intent intentbro = new Intent();
				// The back-to-home broadcast is sent before MainActivity starts, and then the
				// calling activity is finished.
				intentbro.setAction("com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST");
				activity.sendBroadcast(intentbro);
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		});
		msgalert = (TextView) conentView.findViewById(R.id.msgalert);
		setMsgAlert(activity);
	}

	/**
	 * 设置系统消息提醒
	 * 
	 * @param context
	 */
	private void setMsgAlert(Context context) {
		boolean isMsgAlert = false;
		/**************************************** 用户信息 ***************************************************/
		String isLogin = PreferencesUtils.getLogin(context); // 是否登陆
		if ("1".equals(isLogin)) {
			LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
			// A logged-in user's unread messages are looked up by user id. Otherwise the lookup
			// uses a null id. The badge is set once, when the window is built.
			isMsgAlert = DbService.getInstance(context).hasNoReadMessage(lordeRelUser.getUser_id());
		} else {
			isMsgAlert = DbService.getInstance(context).hasNoReadMessage(null);
		}
		if (isMsgAlert) {
			msgalert.setVisibility(View.VISIBLE);
		} else {
			msgalert.setVisibility(View.GONE);
		}
	}

	public void showPopupWindow(View parent) {
		// Acts as a toggle: it shows the window below the anchor, or dismisses it if it is already
		// showing.
		if (!this.isShowing()) {
			showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

}
