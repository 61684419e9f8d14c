/*
 * Holds parameters in insertion order and encodes them on every toString call. AsyncHttpClient
 * uses the result as the query string or as the form body.
 */
package com.lorderel.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数，编码成 application/x-www-form-urlencoded 字符串（GET 放在查询串，POST 放在请求体）。
 * 列表按 key[]=v 重复发送，二维列表按 key[i][j]=v，Map 按 key[k]=v。值为 null 的参数不发送；
 * 同一个 key 再次 put 时覆盖原值。
 */
public class RequestParams {

	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		set(key, value);
	}

	public void put(String key, int value) {
		set(key, String.valueOf(value));
	}

	public void put(String key, List<?> values) {
		set(key, values);
	}

	public void put(String key, Map<String, String> values) {
		set(key, values);
	}

	/**
	 * A null value removes the key, and a null key is ignored.
	 */
	private void set(String key, Object value) {
		if (key != null && value != null) {
			params.put(key, value);
		} else if (key != null) {
			params.remove(key);
		}
	}

	/** 编码后的参数串，如 a=1&b%5B%5D=x&b%5B%5D=y */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof List) {
				List<?> list = (List<?>) value;
				for (int i = 0; i < list.size(); i++) {
					Object item = list.get(i);
					if (item instanceof List) {
						List<?> inner = (List<?>) item;
						for (int j = 0; j < inner.size(); j++) {
							// Nested lists encode both indexes. For example, key m with [[1,2]]
							// gives m[0][0]=1&m[0][1]=2 before URL encoding.
							append(sb, key + "[" + i + "][" + j + "]", inner.get(j));
						}
					} else {
						// Plain items at the outer level all share key[] and are told apart only
						// by their order.
						append(sb, key + "[]", item);
					}
				}
			} else if (value instanceof Map) {
				for (Map.Entry<?, ?> item : ((Map<?, ?>) value).entrySet()) {
					// Map keys go into the brackets as they are, and the whole key is then
					// URL-encoded.
					append(sb, key + "[" + item.getKey() + "]", item.getValue());
				}
			} else {
				append(sb, key, value);
			}
		}
		return sb.toString();
	}

	private static void append(StringBuilder sb, String key, Object value) {
		// Null items inside lists or maps are skipped here.
		if (value == null) {
			return;
		}
		if (sb.length() > 0) {
			sb.append('&');
		}
		// URLEncoder turns spaces into '+' and brackets into %5B and %5D.
		sb.append(encode(key)).append('=').append(encode(value.toString()));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this exception is not expected to occur.
			throw new IllegalStateException(e);
		}
	}
}
