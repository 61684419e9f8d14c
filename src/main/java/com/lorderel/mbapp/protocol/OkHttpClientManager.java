/*
 * Sends asynchronous POST requests with OkHttp and runs every callback on the main thread through
 * one Handler. Both postAsyn overloads build a request and hand it to deliver. deliver posts
 * onBefore, enqueues the call, and on a 2xx response parses the body with Gson into the callback's
 * mType. Network failures, non-2xx statuses and parse errors all end in onError. The client,
 * handler and Gson are static and shared by every request.
 */
package com.lorderel.mbapp.protocol;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * module 下各 biz 的 POST 请求：OkHttp 异步发送，回调在主线程。
 */
public class OkHttpClientManager {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * One client for every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * Bound to the main Looper, so every callback below runs on the UI thread whatever thread
     * called postAsyn.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Gson sGson = new Gson();

    /** 表单参数 */
    public static class Param {
        final String key;
        final String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** 以表单提交参数，value 为 null 的参数不发送 */
    public static <T> void postAsyn(String url, Param[] params, MBResultCallback<T> callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            // A Param with a null key or value is left out of the form instead of being sent as
            // empty.
            if (param.key != null && param.value != null) {
                builder.add(param.key, param.value);
            }
        }
        deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /** body 是已编码好的表单串（可以为空串），原样作为请求体发送 */
    public static <T> void postAsyn(String url, String body, MBResultCallback<T> callback) {
        // The string is sent as given with the form content type and is not encoded again.
        deliver(new Request.Builder().url(url).post(RequestBody.create(FORM, body)).build(), callback);
    }

    private static <T> void deliver(final Request request, final MBResultCallback<T> callback) {
        // Posted before enqueue on the same Handler, so onBefore always runs before the onResponse
        // or onError that is posted later.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status closes the body and throws, so the catch below reports it
                    // through onError like any other failure.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    // An empty body makes Gson return null, so onResponse can receive null;
                    // malformed JSON throws and ends in onError.
                    final T result = sGson.fromJson(response.body().string(), callback.mType);
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including a Gson parse error, is reported with the request
                    // taken from the response.
                    sendError(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Every error path goes through here, so onError always runs on the main thread.
     */
    private static void sendError(final Request request, final Exception e, final MBResultCallback<?> callback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
