package com.lorderel.common.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

/**
 * 请求结果的接收者。AsyncHttpClient 在主线程调用 onStart，在后台线程调用 readResponse / readFailure，
 * 并把它们返回的 Runnable 放到主线程执行。
 */
public interface ResponseHandlerInterface {

	/** 请求发出前在主线程调用 */
	void onStart();

	/**
	 * 收到响应后在后台线程调用。error 为空表示 2xx，否则是状态码对应的 HttpResponseException；
	 * body 可能为空。返回在主线程执行的回调。
	 */
	Runnable readResponse(int statusCode, Header[] headers, InputStream body, Throwable error) throws IOException;

	/** 连接或读取失败（没有完整的响应）时在后台线程调用，statusCode 未知时为 0 */
	Runnable readFailure(int statusCode, Header[] headers, Throwable error);
}
