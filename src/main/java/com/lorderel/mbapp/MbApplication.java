/*
 * Holds process-wide state: the application instance and a persistent cookie store, both set in
 * onCreate, plus the logged-in user and message settings, which live only in memory. On start it
 * initialises the image loader with its default configuration and, when the stored login flag is
 * "1", rebuilds the user from preferences; otherwise the user stays null until a setter is called.
 */
package com.lorderel.mbapp;

import android.app.Application;

import com.google.gson.Gson;
import com.lorderel.common.http.PersistentCookieStore;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存当前登录用户、消息设置和请求共用的Cookie
 */
public class MbApplication extends Application {
	private static MbApplication instance;
	private static PersistentCookieStore persistentCookieStore;
	private LordeRelUser lordeRelUser;
	private MsgSetInfo msgSetInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		// The static getters read these fields, so they return null until the platform has called
		// onCreate.
		instance = this;
		persistentCookieStore = new PersistentCookieStore(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 登录信息同时保存在配置文件中，重新启动时从配置文件恢复
		if ("1".equals(PreferencesUtils.getLogin(this))) {
			// Only id, name, email and phone are restored; the user's other fields keep their
			// defaults.
			LordeRelUser user = new LordeRelUser();
			user.setUser_id(PreferencesUtils.getUserId(this));
			user.setUser_name(PreferencesUtils.getUsername(this));
			user.setEmail(PreferencesUtils.getEmail(this));
			user.setPhone(PreferencesUtils.getPhone(this));
			lordeRelUser = user;
		}
	}

	public static MbApplication getInstance() {
		return instance;
	}

	public static PersistentCookieStore getPersistentCookieStore() {
		return persistentCookieStore;
	}

	public LordeRelUser getLordeRelUser() {
		return lordeRelUser;
	}

	public void setLordeRelUser(LordeRelUser lordeRelUser) {
		this.lordeRelUser = lordeRelUser;
	}

	/** 新版登录、注册得到的 LoginInfo：字段相同，按 LordeRelUser 保存 */
	public void setLordeRelUser(LoginInfo info) {
		// Serialises the LoginInfo to JSON and parses it back as a LordeRelUser, so fields with
		// matching JSON names are copied across; a null info clears the user.
		setLordeRelUser(info == null ? null : new Gson().fromJson(new Gson().toJson(info), LordeRelUser.class));
	}

	public MsgSetInfo getMsgSetInfo() {
		return msgSetInfo;
	}

	public void setMsgSetInfo(MsgSetInfo msgSetInfo) {
		this.msgSetInfo = msgSetInfo;
	}
}
