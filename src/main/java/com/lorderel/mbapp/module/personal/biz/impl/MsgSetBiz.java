/*
 * Loads and saves the user's message notification settings on the server. getMsgSet posts user_id
 * and SN_API, parses the reply into MsgInfo, copies its six values into PreferencesUtils and into
 * a MsgSetInfo stored on MbApplication, and then calls onMsgSetLoaded. saveMsgSet sends the six
 * values of a MsgSetInfo. Only after the server answers "20000" does it store that object as the
 * application's settings and call onSuccess. Both methods use the same field mapping, so a value
 * that is saved comes back unchanged when it is loaded.
 */
package com.lorderel.mbapp.module.personal.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.module.personal.biz.IMsgSetBiz;
import com.lorderel.mbapp.module.personal.listener.OnSaveMsgSetFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 描述：消息通知Biz
 */
public class MsgSetBiz implements IMsgSetBiz {

	private Context mContext;

	public MsgSetBiz(Context context) {
		this.mContext = context;
	}

	/**
	 * Fetches notification settings and mirrors them into preferences and the application-wide
	 * MsgSetInfo, then tells the listener. Failures are only logged.
	 */
	@Override
	public void getMsgSet(final OnSaveMsgSetFinishedListener listener) {
		LoginInfo user = MbApplication.getInstance().getLordeRelUser();
		MbArrayList mbObj= new MbArrayList(new ArrayList());

		if(user!=null)
		{
			// user_id is sent only when a user is logged in; without one, the request carries only
			// an empty SN_API.
			mbObj.add("user_id", user.getUser_id()).add("SN_API", user.getSN_API());
		}
		else{
			mbObj.add("SN_API", "");
		}
		OkHttpClientManager.postAsyn(MbAppConfig.getURL_GETMSG(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
			@Override
			public void onError(Request request, Exception e) {
				// A transport failure is only logged: the listener is not called, and stored
				// preferences keep their earlier values.
				e.printStackTrace();
			}

			@Override
			public void onResponse(BaseEntity response) {
				if (response != null) {
					Gson gson = new Gson();
					String code = response.getCode();
					String msg = response.getMsg();
					String retval = response.getRetval(); //MsgInfo

					if ("20000".equals(code)) {//成功
						// Gson maps the retval JSON object onto MsgInfo by field name.
						MsgInfo msgInfo = gson.fromJson(retval, MsgInfo.class);

						// Writes each value through PreferencesUtils. The MsgSetInfo built below
						// holds the same six values, so both copies agree.
						PreferencesUtils.setMsgRecive(MbApplication.getInstance(), msgInfo.getIs_open());
						PreferencesUtils.setMsgInquire(MbApplication.getInstance(), msgInfo.getReceive_inquiry());
						PreferencesUtils.setMsgActivity(MbApplication.getInstance(), msgInfo.getReceive_active());
						PreferencesUtils.setMsgConsult(MbApplication.getInstance(), msgInfo.getReceive_news());
						PreferencesUtils.setMsgStart(MbApplication.getInstance(), msgInfo.getTime_begin());
						PreferencesUtils.setMsgEnd(MbApplication.getInstance(), msgInfo.getTime_end());

						// Mapping: is_open becomes msgrecive, receive_inquiry becomes msginquire,
						// receive_active becomes msgactivity, receive_news becomes msgconsult, and
						// time_begin and time_end become the start and end times.
						MsgSetInfo msgSet = new MsgSetInfo();
						msgSet.setMsgrecive(msgInfo.getIs_open());
						msgSet.setMsginquire(msgInfo.getReceive_inquiry());
						msgSet.setMsgactivity(msgInfo.getReceive_active());
						msgSet.setMsgconsult(msgInfo.getReceive_news());
						msgSet.setMsgrecive_start(msgInfo.getTime_begin());
						msgSet.setMsgrecive_end(msgInfo.getTime_end());

						MbApplication.getInstance().setMsgSetInfo(msgSet);
						listener.onMsgSetLoaded();
					}
				}
			}
		});
	}

	@Override
	public void saveMsgSet(final MsgSetInfo msgSet, final OnSaveMsgSetFinishedListener listener) {
		LoginInfo user = MbApplication.getInstance().getLordeRelUser();
		MbArrayList mbObj = new MbArrayList(new ArrayList());

		// These parameter names match the MsgInfo fields read in getMsgSet, so they reverse the
		// mapping used when loading.
		mbObj.add("is_open", msgSet.getMsgrecive()).add("receive_inquiry", msgSet.getMsginquire())
				.add("receive_active", msgSet.getMsgactivity()).add("receive_news", msgSet.getMsgconsult())
				.add("time_begin", msgSet.getMsgrecive_start()).add("time_end", msgSet.getMsgrecive_end());

		if(user!=null)
		{
			mbObj.add("SN_API", user.getSN_API());
		}
		else{
			mbObj.add("SN_API", "");
		}

		OkHttpClientManager.postAsyn(MbAppConfig.getURL_SETMSG(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				// A transport failure reaches the listener through the same onServerError callback
				// as a rejected server code, carrying the exception's message.
				listener.onServerError(e.getMessage());
			}

			@Override
			public void onResponse(BaseEntity response) {
				if (response != null) {
					String code = response.getCode();
					String msg = response.getMsg();
					if ("20000".equals(code)) {//成功
						// The application-wide settings change only after the server confirms; a
						// rejected save leaves them untouched.
						MbApplication.getInstance().setMsgSetInfo(msgSet);
						listener.onSuccess();

					} else {
						listener.onServerError(msg);//异常
					}
				}
			}
		});
	}

}
