/*
 * Lazily creates one shared AsyncHttpClient with a fixed User-Agent header; the method is
 * synchronized, and each call sets the timeout to 60000 ms.
 */
package com.lorderel.mbapp.protocol;

import com.lorderel.common.http.AsyncHttpClient;

//------------------------ 网络请求工具类-----------------------------------
public class AsyncHttpCilentUtil {
	private static AsyncHttpClient client = null;
	public static synchronized AsyncHttpClient getInstence(){
		if(client == null){
			client = new AsyncHttpClient();
			client.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WoW64; rv:9.0.1) Gecko/20100101 Firefox/9.0.1");
		}
		client.setTimeout(60 * 1000);
		return client;
	}
	
}
