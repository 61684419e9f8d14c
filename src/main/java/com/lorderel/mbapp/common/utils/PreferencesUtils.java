/*
 * Keeps app settings and the signed-in user's profile in one private SharedPreferences file. Every
 * named getter and setter delegates to the generic string, int or boolean methods, which open that
 * file on each call and write with commit, so a value is on disk before the setter returns. A key
 * must be read with the same type it was written with: KEY_TIME is written as an int, and the
 * other keys with named accessors are written as strings. Missing values read as null for strings,
 * -1 or a caller default for ints, and false for booleans.
 */
package com.lorderel.mbapp.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

	/**
	 * Name of the one preferences file every method shares; changing it hides all values saved
	 * before.
	 */
	private static final String PREFERENCES_NAME = "lorderel_app";

	/**
	 * These strings are the key names stored on disk; renaming one makes values saved under the
	 * old name unreachable.
	 */
	public static final String KEY_USERID= "user_id";

	public static final String KEY_LOGINNAME= "login_name";
	public static final String KEY_USERNAME= "user_name";
	public static final String KEY_OWNER_NAME= "owner_name";
	public static final String KEY_PASSWARD= "password";
	public static final String KEY_EMAIL= "email";
	public static final String KEY_PHONE= "phone";
	public static final String KEY_STORE_NAME= "store_name";
	public static final String KEY_EN_STORE_NAME= "en_store_name";
	public static final String KEY_MAIL_VERIFY= "mail_verify";
	public static final String KEY_LOGIN= "_islogin";
	public static final String KEY_SN_API= "sn_api";
	/**
	 * Holds the offset in seconds that MD5Util.md5 adds to the device clock; unlike the other keys
	 * with named accessors, it is written as an int.
	 */
	public static final String KEY_TIME= "_time";
	public static final String KEY_TODAY= "_istoday";
	public static final String KEY_GUID= "_isguid";
	public static final String KEY_ADVERSION= "adversion";
	public static final String KEY_LOGTIME= "login_time"; //用户上次登录的时间

	/**
	 * These counts are stored and returned as strings by their accessors, so callers must parse
	 * them before doing arithmetic.
	 */
	public static final String KEY_NUM_CUSTOM= "receive_count"; //客户个数
	public static final String KEY_NUM_COLLECT= "collected_count"; //收藏个数
	public static final String KEY_NUM_MINE= "send_count"; //我的发布个数
	public static final String KEY_NUM_MSG= "message_count"; //未读信息个数
	public static final String KEY_ACT_UTYPE = "utype";
	public static final String KEY_ACT_MOBILE_VER= "mobile_verify"; //是否已经手机认证
	public static final String KEY_ACT_VIP_LEVEL= "vip_level"; //用户等级

	public static final String KEY_MSG_CONSULT= "msgconsult";
	public static final String KEY_MSG_INQUIRE= "msginquire";
	public static final String KEY_MSG_RECIVE= "msgrecive";
	public static final String KEY_MSG_ACTIVITY= "msgactivity";
	public static final String KEY_MSG_RECIVE_START= "msgrecive_start";
	public static final String KEY_MSG_RECIVE_END = "msgrecive_end";
	/**
	 * Returned by the two-argument getIntValue when the key is absent.
	 */
	private static final int DEFAULT_VALUE = -1;

	/**
	 * Defaults to 0 rather than DEFAULT_VALUE, so md5 uses the unadjusted clock until setTime has
	 * run.
	 */
	public static int getTime(Context cxt) {
		return getIntValue(cxt, KEY_TIME, 0);
	}

	public static void setTime(Context cxt, long value) {
		// The cast keeps only the low 32 bits of the long, so offsets beyond plus or minus
		// 2147483647 seconds do not survive.
		setValue(cxt, KEY_TIME, (int) value);
	}

	public static String getVipLevel(Context cxt) {
		return getValue(cxt, KEY_ACT_VIP_LEVEL);
	}

	public static void setVipLevel(Context cxt, String value) {
		setValue(cxt, KEY_ACT_VIP_LEVEL, value);
	}

	public static String getUsername(Context cxt) {
		return getValue(cxt, KEY_USERNAME);
	}

	public static void setUsername(Context cxt, String value) {
		setValue(cxt, KEY_USERNAME, value);
	}

	public static String getLogin(Context cxt) {
		return getValue(cxt, KEY_LOGIN);
	}

	public static void setLogin(Context cxt, String value) {
		setValue(cxt, KEY_LOGIN, value);
	}

	public static void setToday(Context cxt, String value) {
		setValue(cxt, KEY_TODAY, value);
	}

	public static String getToday(Context cxt) {
		return getValue(cxt, KEY_TODAY);
	}

	/**
	 * commit blocks the calling thread until the write finishes, so each call is its own disk
	 * write; passing a null value removes the key.
	 */
	public static void setValue(Context cxt, String key, String value) {
		SharedPreferences settings = cxt
				.getSharedPreferences(PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = settings.edit();
		localEditor.putString(key, value);
		localEditor.commit();
	}

	/**
	 * Returns null when the key is absent, and throws ClassCastException if the key holds a
	 * non-string, such as KEY_TIME.
	 */
	public static String getValue(Context cxt, String key) {
		SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return settings.getString(key, null);
	}

	/**
	 * Stores a boolean under any caller-chosen key; reading that key back with getValue or
	 * getIntValue would throw ClassCastException.
	 */
	public static void setIsRecommend(Context cxt, String key, boolean value) {
		SharedPreferences settings = cxt
				.getSharedPreferences(PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = settings.edit();
		localEditor.putBoolean(key, value);
		localEditor.commit();
	}

	public static boolean getIsRecommend(Context cxt, String key){
		SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// An unset flag and one explicitly set to false both read as false.
		return settings.getBoolean(key, false);
	}

	public static int getIntValue(Context cxt, String key) {
		// An unset key reads as -1, so a stored -1 cannot be told apart from absence.
		return getIntValue(cxt, key, DEFAULT_VALUE);
	}

	/**
	 * Int overload, used by setTime for KEY_TIME.
	 */
	public static void setValue(Context cxt, String key, int value) {
		SharedPreferences settings = cxt
				.getSharedPreferences(PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = settings.edit();
		localEditor.putInt(key, value);
		localEditor.commit();
	}

	public static int getIntValue(Context cxt, String key, int defValue) {
		SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return settings.getInt(key, defValue);
	}

	/** 通过key来移除字段的值 */
	public static void removeValue(Context cxt, String key) {
		SharedPreferences settings = cxt
				.getSharedPreferences(PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * 移除全部数据
	 */
	public static void clear(Context cxt) {
		SharedPreferences.Editor editor = cxt.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		// Wipes login state, profile fields and the time offset at once, so md5 falls back to the
		// raw clock afterwards.
		editor.clear();
		editor.commit();
	}

	/**
	 * From here on each pair maps one key constant to getValue or setValue, so an unset field
	 * reads as null and setting null clears it.
	 */
	public static String getSNAPI(Context cxt) {
		return getValue( cxt, KEY_SN_API);
	}
	public static String getLogTime(Context cxt) {
		return getValue( cxt, KEY_LOGTIME);
	}
	public static void setLogTime(Context cxt, String value) {
		setValue(cxt, KEY_LOGTIME, value);
	}
	public static String getAdVersion(Context cxt) {
		return getValue( cxt, KEY_ADVERSION);
	}
	public static void setAdVersion(Context cxt, String value) {
		setValue(cxt, KEY_ADVERSION, value);
	}
	public static String getLoginname(Context cxt) {
		return getValue( cxt, KEY_LOGINNAME);
	}
	public static String getOwnerName (Context cxt) {
		return getValue( cxt, KEY_OWNER_NAME);
	}
	public static void setLoginname(Context cxt, String value) {
		setValue(cxt, KEY_LOGINNAME, value);
	}
	public static void setOwnerName(Context cxt, String value) {
		setValue(cxt, KEY_OWNER_NAME, value);
	}
	public static String getPassword(Context cxt) {
		return getValue( cxt, KEY_PASSWARD);
	}
	public static void setPassword(Context cxt, String value) {
		setValue(cxt, KEY_PASSWARD, value);
	}
	public static String getEmail(Context cxt) {
		return getValue( cxt, KEY_EMAIL);
	}
	public static void setEmail(Context cxt, String value) {
		setValue(cxt, KEY_EMAIL, value);
	}
	public static String getPhone(Context cxt) {
		return getValue( cxt, KEY_PHONE);
	}
	public static void setPhone(Context cxt, String value) {
		setValue(cxt, KEY_PHONE, value);
	}
	public static String getMobileVer(Context cxt) {
		return getValue( cxt, KEY_ACT_MOBILE_VER);
	}
	public static void setMobileVer(Context cxt, String value) {
		setValue(cxt, KEY_ACT_MOBILE_VER, value);
	}
	public static String getStoreName(Context cxt) {
		return getValue( cxt, KEY_STORE_NAME);
	}
	public static void setStoreName(Context cxt, String value) {
		setValue(cxt, KEY_STORE_NAME, value);
	}
	public static String getEnStoreName(Context cxt) {
		return getValue( cxt, KEY_EN_STORE_NAME);
	}
	public static void setEnStoreName(Context cxt, String value) {
		setValue(cxt, KEY_EN_STORE_NAME, value);
	}
	public static String getMailVerify(Context cxt) {
		return getValue( cxt, KEY_MAIL_VERIFY);
	}
	public static void setMailVerify(Context cxt, String value) {
		setValue(cxt, KEY_MAIL_VERIFY, value);
	}
	public static String getUserId(Context cxt) {
		return getValue( cxt, KEY_USERID);
	}
	public static void setUserId(Context cxt, String value) {
		setValue(cxt, KEY_USERID, value);
	}
	public static void setSNAPI(Context cxt, String value){
		setValue( cxt, KEY_SN_API, value);
	}
	public static String getNumCustom(Context cxt) {
		return getValue( cxt, KEY_NUM_CUSTOM);
	}
	public static void setNumCustom(Context cxt, String value) {
		setValue(cxt, KEY_NUM_CUSTOM, value);
	}
	public static String getNumCollect(Context cxt) {
		return getValue( cxt, KEY_NUM_COLLECT);
	}
	public static void setNumCollect(Context cxt, String value) {
		setValue(cxt, KEY_NUM_COLLECT, value);
	}
	public static String getNumMine(Context cxt) {
		return getValue( cxt, KEY_NUM_MINE);
	}
	public static void setNumMine(Context cxt, String value) {
		setValue(cxt, KEY_NUM_MINE, value);
	}
	public static String getNumMsg(Context cxt) {
		return getValue( cxt, KEY_NUM_MSG);
	}
	public static void setNumMsg(Context cxt, String value) {
		setValue(cxt, KEY_NUM_MSG, value);
	}

	public static String getUtype(Context cxt) {
		return getValue( cxt, KEY_ACT_UTYPE);
	}
	public static void setUtype(Context cxt, String value) {
		setValue(cxt, KEY_ACT_UTYPE, value);
	}
	
	/**
	 * Each message key holds its own string setting, read back exactly as it was stored.
	 */
	public static String getMsgConsult(Context cxt) {
		return getValue( cxt, KEY_MSG_CONSULT);
	}
	public static void setMsgConsult(Context cxt, String value) {
		setValue(cxt, KEY_MSG_CONSULT, value);
	}

	public static String getMsgInquire(Context cxt) {
		return getValue( cxt, KEY_MSG_INQUIRE);
	}
	public static void setMsgInquire(Context cxt, String value) {
		setValue(cxt, KEY_MSG_INQUIRE, value);
	}

	public static String getMsgRecive(Context cxt) {
		return getValue( cxt, KEY_MSG_RECIVE);
	}
	public static void setMsgRecive(Context cxt, String value) {
		setValue(cxt, KEY_MSG_RECIVE, value);
	}
	
	public static String getMsgActivity(Context cxt) {
		return getValue( cxt, KEY_MSG_ACTIVITY);
	}
	public static void setMsgActivity (Context cxt, String value) {
		setValue(cxt, KEY_MSG_ACTIVITY, value);
	}
	
	public static String getMsgStart(Context cxt) {
		return getValue( cxt, KEY_MSG_RECIVE_START);
	}
	public static void setMsgStart (Context cxt, String value) {
		setValue(cxt, KEY_MSG_RECIVE_START, value);
	}

	/**
	 * Returns null until setMsgEnd has run, or after clear or removeValue has dropped the key.
	 */
	public static String getMsgEnd(Context cxt) {
		return getValue( cxt, KEY_MSG_RECIVE_END);
	}
	public static void setMsgEnd (Context cxt, String value) {
		setValue(cxt, KEY_MSG_RECIVE_END, value);
	}
}
