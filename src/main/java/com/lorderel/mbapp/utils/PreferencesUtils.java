/*
 * Reads and writes app settings and session values in one private shared preferences file, with a
 * named getter and setter for each string key. Every named accessor goes through getValue or
 * setValue, so all those values are stored as strings. Int and boolean values use their own
 * generic methods with a key the caller supplies. Each write opens an editor, applies one change
 * and calls commit, and the returned success flag is ignored.
 */
package com.lorderel.mbapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
	/**
	 * Every method opens this same file name in private mode, so all keys share one namespace and
	 * clear wipes all of them.
	 */
	private static final String PREFERENCES_NAME = "lorderel_app";
	public static final String KEY_ADVERSION = "adversion";
	public static final String KEY_COLLECT = "collect";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_GUID = "_isguid";
	/**
	 * Read and written as a string through getLogin and setLogin, not through the boolean methods.
	 */
	public static final String KEY_LOGIN = "_islogin";
	public static final String KEY_LOGTIME = "login_time";
	public static final String KEY_PAID = "paid";
	public static final String KEY_PASSWARD = "password";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_PUBLISH = "publish";
	public static final String KEY_QUOTE = "quote";
	public static final String KEY_RECEIVED = "received";

	public static final String KEY_USERNAME = "user_name";

	public static final String KEY_SEND = "send";
	public static final String KEY_TODAY = "_istoday";
	public static final String KEY_USERID = "user_id";
	public static final String KEY_VERIFY = "verify";
	public static final String KEY_REPLY = "reply";
	/**
	 * Returned by the one-argument getIntValue when the key is absent, so a stored -1 can't be
	 * told apart from a missing key.
	 */
	private static final int DEFAULT_VALUE = -1;

	public static String getAdVersion(Context context) {
		return getValue(context, KEY_ADVERSION);
	}

	public static String getCollect(Context context) {
		return getValue(context, KEY_COLLECT);
	}

	public static String getEmail(Context context) {
		return getValue(context, KEY_EMAIL);
	}

	public static int getIntValue(Context context, String paramString) {
		return getIntValue(context, paramString, DEFAULT_VALUE);
	}

	public static int getIntValue(Context context, String paramString,
			int paramInt) {
		// If the key holds a string or boolean, SharedPreferences throws ClassCastException here
		// rather than returning the default.
		return context
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getInt(paramString, paramInt);
	}

	public static boolean getIsRecommend(Context context, String paramString) {
		// Returns false when the key was never set through setIsRecommend.
		return context
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getBoolean(paramString, false);
	}

	public static String getLogTime(Context context) {
		return getValue(context, KEY_LOGTIME);
	}

	public static String getLogin(Context context) {
		return getValue(context, KEY_LOGIN);
	}

	public static String getPaid(Context context) {
		return getValue(context, KEY_PAID);
	}

	public static String getPassword(Context context) {
		return getValue(context, KEY_PASSWARD);
	}

	public static String getPhone(Context context) {
		return getValue(context, KEY_PHONE);
	}

	public static String getPublish(Context context) {
		return getValue(context, KEY_PUBLISH);
	}

	public static String getQuote(Context context) {
		return getValue(context, KEY_QUOTE);
	}

	public static String getReceived(Context context) {
		return getValue(context, KEY_RECEIVED);
	}

	public static String getReply(Context context) {
		return getValue(context, KEY_REPLY);
	}

	public static String getSend(Context context) {
		return getValue(context, KEY_SEND);
	}

	public static String getToday(Context context) {
		return getValue(context, KEY_TODAY);
	}

	public static String getUserId(Context context) {
		return getValue(context, KEY_USERID);
	}

	public static String getUsername(Context context) {
		return getValue(context, KEY_USERNAME);
	}

	public static String getValue(Context context, String key) {
		// Returns null, not an empty string, when the key is absent, so every named string getter
		// can return null before its setter has run.
		return context
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	public static String getVerify(Context context) {
		return getValue(context, KEY_VERIFY);
	}

	public static void removeValue(Context context, String paramString) {
		// Deletes just this key whatever its stored type, so it works for int, boolean and string
		// entries alike.
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		localEditor.remove(paramString);
		localEditor.commit();
	}

	public static void setAdVersion(Context context, String paramString) {
		setValue(context, KEY_ADVERSION, paramString);
	}

	public static void setCollect(Context context, String paramString) {
		setValue(context, KEY_COLLECT, paramString);
	}

	public static void setEmail(Context context, String paramString) {
		setValue(context, KEY_EMAIL, paramString);
	}

	public static void setIsRecommend(Context context, String paramString,
			boolean paramBoolean) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		// Stored as a real boolean, so reading this key with getValue or getIntValue would throw
		// ClassCastException.
		localEditor.putBoolean(paramString, paramBoolean);
		localEditor.commit();
	}

	public static void setLogTime(Context context, String paramString) {
		setValue(context, KEY_LOGTIME, paramString);
	}

	public static void setLogin(Context context, String paramString) {
		setValue(context, KEY_LOGIN, paramString);
	}

	public static void setPaid(Context context, String paramString) {
		setValue(context, KEY_PAID, paramString);
	}

	public static void setPassword(Context context, String paramString) {
		setValue(context, KEY_PASSWARD, paramString);
	}

	public static void setPhone(Context context, String paramString) {
		setValue(context, KEY_PHONE, paramString);
	}

	public static void setPublish(Context context, String paramString) {
		setValue(context, KEY_PUBLISH, paramString);
	}

	public static void setQuote(Context context, String paramString) {
		setValue(context, KEY_QUOTE, paramString);
	}

	public static void setReceived(Context context, String paramString) {
		setValue(context, KEY_RECEIVED, paramString);
	}

	public static void setReply(Context context, String paramString) {
		setValue(context, KEY_REPLY, paramString);
	}

	public static void setSend(Context context, String paramString) {
		setValue(context, KEY_SEND, paramString);
	}

	public static void setToday(Context context, String paramString) {
		setValue(context, KEY_TODAY, paramString);
	}

	public static void setUserId(Context context, String paramString) {
		setValue(context, KEY_USERID, paramString);
	}

	public static void setUsername(Context context, String paramString) {
		setValue(context, KEY_USERNAME, paramString);
	}

	/**
	 * This overload is chosen by the int argument. Pair it with getIntValue, since getValue on
	 * this key would throw ClassCastException.
	 */
	public static void setValue(Context context, String key, int paramInt) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		localEditor.putInt(key, paramInt);
		localEditor.commit();
	}

	public static void setValue(Context context, String key, String value) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();

		// SharedPreferences treats a null value like remove, so setting null makes getValue return
		// null again.
		localEditor.putString(key, value);
		// commit writes synchronously, so calling these setters on the main thread blocks it until
		// the write finishes.
		localEditor.commit();
	}

	public static void setVerify(Context context, String paramString) {
		setValue(context, KEY_VERIFY, paramString);
	}

	public static void clear(Context context) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		// Removes every key in this file, including login, user and password entries as well as
		// int and boolean values.
		localEditor.clear();
		localEditor.commit();
	}

}
