/*
 * Sends HTTP requests off the main thread and delivers their results back on it. Each get or post
 * call copies the shared headers, timeout and cookie store under the instance lock. It then posts
 * onStart to the main looper and runs execute on a four-thread daemon pool. execute opens an
 * HttpURLConnection, attaches headers and cookies, writes any form body and saves Set-Cookie
 * values. It then asks the handler for a Runnable, which the worker posts to the main thread. The
 * handler therefore reads the body stream on the worker thread, while its user-facing callbacks
 * run on the main thread.
 */
package com.lorderel.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicHeader;

/**
 * 异步网络请求：在后台线程用 HttpURLConnection 发送，在主线程回调 handler。
 * GET 的参数放在查询串，POST 以 application/x-www-form-urlencoded 发送。
 * Context 参数只用来标明请求来自哪个界面，请求不会随界面取消。
 */
public class AsyncHttpClient {

	/**
	 * The pool is shared by every client instance, so at most four requests run at once and the
	 * rest wait in the queue. The threads are daemon threads, so they do not hold the JVM open at
	 * exit.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AsyncHttpClient");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	/**
	 * Bound to the main looper, so onStart and every result Runnable run on the UI thread.
	 */
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * Guarded by this instance's lock. Headers keep the order they were added in, and adding the
	 * same name again replaces its value.
	 */
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	/**
	 * Ten seconds, applied separately to the connect timeout and to the read timeout.
	 */
	private int mTimeout = 10 * 1000;
	private PersistentCookieStore mCookieStore;

	/** 每个请求都带上的请求头 */
	public synchronized void addHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	/** 连接和读取超时（毫秒） */
	public synchronized void setTimeout(int timeout) {
		mTimeout = timeout;
	}

	public synchronized void setCookieStore(PersistentCookieStore cookieStore) {
		mCookieStore = cookieStore;
	}

	public void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		send("GET", url, null, params, responseHandler);
	}

	/**
	 * The context is not used, so this call behaves exactly like the three-argument get.
	 */
	public void get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		send("GET", url, null, params, responseHandler);
	}

	public void get(Context context, String url, Header[] headers, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		send("GET", url, headers, params, responseHandler);
	}

	public void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		send("POST", url, null, params, responseHandler);
	}

	private void send(final String method, String url, final Header[] extraHeaders, RequestParams params,
			final ResponseHandlerInterface handler) {
		String encoded = params == null ? "" : params.toString();
		if ("GET".equals(method) && encoded.length() > 0) {
			url += (url.indexOf('?') >= 0 ? "&" : "?") + encoded;
		}
		final String requestUrl = url;
		final byte[] body = "POST".equals(method) ? encoded.getBytes(UTF_8) : null;
		final Map<String, String> headers;
		final int timeout;
		final PersistentCookieStore cookieStore;
		// The settings are copied under the lock so that a later addHeader or setTimeout does not
		// change a request that is already queued. The worker thread then never reads the instance
		// fields.
		synchronized (this) {
			headers = new LinkedHashMap<String, String>(mHeaders);
			timeout = mTimeout;
			cookieStore = mCookieStore;
		}
		// onStart is posted before the work is queued, and the result is posted to the same
		// main-thread queue only after the request ends. onStart therefore runs first.
		MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				handler.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// execute catches IOException and RuntimeException and turns them into
				// readFailure. An IOException the handler throws while reading the body therefore
				// also ends in its failure callback.
				MAIN_HANDLER.post(execute(method, requestUrl, headers, extraHeaders, body, timeout, cookieStore, handler));
			}
		});
	}

	/** 在后台线程执行请求，返回要在主线程执行的回调 */
	private static Runnable execute(String method, String url, Map<String, String> headers, Header[] extraHeaders,
			byte[] body, int timeout, PersistentCookieStore cookieStore, ResponseHandlerInterface handler) {
		HttpURLConnection conn = null;
		// Stays 0, and responseHeaders stays null, until a response code arrives. A failure before
		// that point reports 0 and null.
		int status = 0;
		Header[] responseHeaders = null;
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method);
			// Client-wide headers use setRequestProperty, which replaces any existing value. The
			// per-call headers below use addRequestProperty, which adds a value alongside an
			// existing one of the same name.
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			if (extraHeaders != null) {
				for (Header header : extraHeaders) {
					conn.addRequestProperty(header.getName(), header.getValue());
				}
			}
			// The Cookie header is looked up by the request host. A stored cookie header replaces
			// any Cookie header set above.
			if (cookieStore != null) {
				String cookie = cookieStore.cookieHeader(u.getHost());
				if (cookie != null) {
					conn.setRequestProperty("Cookie", cookie);
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length streaming sends Content-Length from the body size and writes the
				// body without buffering all of it in the connection.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			status = conn.getResponseCode();
			List<Header> list = new ArrayList<Header>();
			List<String> setCookies = new ArrayList<String>();
			for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
				if (field.getKey() == null) {
					continue; // 状态行
				}
				for (String value : field.getValue()) {
					list.add(new BasicHeader(field.getKey(), value));
					// Names are compared ignoring case because servers differ in header name case.
					if ("Set-Cookie".equalsIgnoreCase(field.getKey())) {
						setCookies.add(value);
					}
				}
			}
			responseHeaders = list.toArray(new Header[list.size()]);
			if (cookieStore != null && !setCookies.isEmpty()) {
				// Cookies are saved under the host of conn.getURL(). After a followed redirect
				// this is the final host, which may differ from the host the Cookie header was
				// chosen for.
				cookieStore.save(conn.getURL().getHost(), setCookies);
			}
			// Only 2xx counts as success. 1xx and 3xx responses still go to readResponse, but with
			// an HttpResponseException as the error.
			boolean ok = status >= 200 && status < 300;
			// Bodies for 4xx and 5xx come from getErrorStream, which can be null; getInputStream
			// throws for those codes.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			try {
				return handler.readResponse(status, responseHeaders, in,
						ok ? null : new HttpResponseException(status, conn.getResponseMessage()));
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (SocketTimeoutException e) {
			// A connect or read timeout reaches the handler as a ConnectTimeoutException with the
			// socket exception as its cause, so handlers can test one type for both.
			ConnectTimeoutException timeoutException = new ConnectTimeoutException(e.getMessage());
			timeoutException.initCause(e);
			return handler.readFailure(status, responseHeaders, timeoutException);
		} catch (IOException e) {
			return handler.readFailure(status, responseHeaders, e);
		} catch (RuntimeException e) {
			// RuntimeExceptions, including any thrown by the handler's readResponse, become
			// failure callbacks instead of ending the pool task.
			return handler.readFailure(status, responseHeaders, e);
		} finally {
			if (conn != null) {
				// Runs after the inner finally has closed the body stream.
				conn.disconnect();
			}
		}
	}
}
