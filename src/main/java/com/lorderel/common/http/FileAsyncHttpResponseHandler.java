/*
 * Streams a successful response body into a new file in the app cache directory on the worker
 * thread, then reports that file on the main thread. Errors and non-2xx responses report failure
 * with the same File object, which may not exist on disk.
 */
package com.lorderel.common.http;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;

/**
 * 把响应体写入 context.getCacheDir() 下的临时文件，在主线程回调 onSuccess / onFailure。
 * 非 2xx 时不写文件，直接回调 onFailure。
 */
public abstract class FileAsyncHttpResponseHandler implements ResponseHandlerInterface {

	private final File mFile;

	public FileAsyncHttpResponseHandler(Context context) {
		// The name is fixed once per handler instance from System.nanoTime, so using one handler
		// for several requests writes them all to the same file.
		mFile = new File(context.getCacheDir(), "download_" + System.nanoTime() + ".tmp");
	}

	public abstract void onSuccess(int statusCode, Header[] headers, File file);

	public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, File file);

	@Override
	public void onStart() {
	}

	@Override
	public Runnable readResponse(final int statusCode, final Header[] headers, InputStream body, Throwable error)
			throws IOException {
		if (error != null) {
			return readFailure(statusCode, headers, error);
		}
		// Opening the stream creates or truncates the file, so a null or empty body leaves an
		// empty file. An IOException here propagates to AsyncHttpClient, which turns it into
		// readFailure.
		OutputStream out = new FileOutputStream(mFile);
		try {
			if (body != null) {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = body.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			}
		} finally {
			out.close();
		}
		return new Runnable() {
			@Override
			public void run() {
				onSuccess(statusCode, headers, mFile);
			}
		};
	}

	@Override
	public Runnable readFailure(final int statusCode, final Header[] headers, final Throwable error) {
		return new Runnable() {
			@Override
			public void run() {
				onFailure(statusCode, headers, error, mFile);
			}
		};
	}
}
