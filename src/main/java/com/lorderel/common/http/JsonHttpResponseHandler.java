/*
 * Reads the whole body as UTF-8 text and parses it on the worker thread, so the main-thread
 * Runnable only has to dispatch on the parsed type and the error. The JSONArray and String
 * onFailure overloads only log by default and can be overridden.
 */
package com.lorderel.common.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 把响应体解析成 JSON 的回调，全部在主线程调用：
 * 2xx 且是 JSON 对象 → onSuccess；2xx 但不是 JSON 对象 → onFailure(String, Throwable)；
 * 非 2xx 按响应体是对象、数组还是文本分别调用对应的 onFailure；
 * 没有响应（网络错误、超时）→ onFailure(Throwable, JSONObject)，errorResponse 为 null。
 */
public abstract class JsonHttpResponseHandler implements ResponseHandlerInterface {

	private static final String LOG_TAG = "JsonHttpResponseHandler";

	@Override
	public void onStart() {
	}

	public abstract void onSuccess(int statusCode, Header[] headers, JSONObject response);

	public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse);

	/**
	 * Called only for non-2xx responses whose body parses as a JSON array.
	 */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		Log.w(LOG_TAG, "request failed, status " + statusCode + ", JSON array response: " + errorResponse, throwable);
	}

	/**
	 * Receives the raw text, or null when there was no body. It is called for non-JSON error
	 * bodies and for 2xx bodies that are not a JSON object.
	 */
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.w(LOG_TAG, "request failed, status " + statusCode + ", response: " + responseString, throwable);
	}

	@Override
	public Runnable readResponse(final int statusCode, final Header[] headers, InputStream body, final Throwable error)
			throws IOException {
		// The whole body is buffered in memory before parsing.
		final String text = body == null ? null : readText(body);
		final Object json = parse(text);
		return new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					if (json instanceof JSONObject) {
						onSuccess(statusCode, headers, (JSONObject) json);
					} else {
						// A 2xx JSON array also lands here, as text, not in the JSONArray
						// overload.
						onFailure(statusCode, headers, text, new JSONException("Response is not a JSON object: " + text));
					}
				} else if (json instanceof JSONObject) {
					onFailure(statusCode, headers, error, (JSONObject) json);
				} else if (json instanceof JSONArray) {
					onFailure(statusCode, headers, error, (JSONArray) json);
				} else {
					onFailure(statusCode, headers, text, error);
				}
			}
		};
	}

	@Override
	public Runnable readFailure(final int statusCode, final Header[] headers, final Throwable error) {
		return new Runnable() {
			@Override
			public void run() {
				// The cast selects the abstract JSONObject overload, because a bare null would be
				// ambiguous between the JSONObject and JSONArray versions.
				onFailure(statusCode, headers, error, (JSONObject) null);
			}
		};
	}

	private static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toString("UTF-8");
	}

	/** JSONObject、JSONArray，不是 JSON 时返回 null */
	private static Object parse(String text) {
		if (text == null) {
			return null;
		}
		String trimmed = text.trim();
		// A leading U+FEFF byte-order mark survives trim(), so it is stripped before the first
		// character is checked.
		if (trimmed.startsWith("\uFEFF")) {
			trimmed = trimmed.substring(1).trim();
		}
		// Only text starting with '{' or '[' is parsed, so a bare number such as "42" yields null
		// rather than a Number.
		if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
			return null;
		}
		try {
			// nextValue reads only the first value, so any text after it is not checked.
			return new JSONTokener(trimmed).nextValue();
		} catch (JSONException e) {
			return null;
		}
	}
}
