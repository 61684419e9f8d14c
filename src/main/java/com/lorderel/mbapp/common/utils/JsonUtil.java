package com.lorderel.mbapp.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 转换工具类
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	/**
	 * 把 JSON 数组解析为列表；type 为列表类型，如 new TypeToken&lt;List&lt;MsgServerInfo&gt;&gt;(){}.getType()。
	 * json 为空时返回 null
	 */
	public static <T> List<T> jsonToList(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
