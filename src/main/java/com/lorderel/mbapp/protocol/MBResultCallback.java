package com.lorderel.mbapp.protocol;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkHttpClientManager 的回调，全部在主线程调用。响应体按子类声明的类型参数 T 用 Gson 解析，
 * 例如 new MBResultCallback&lt;BaseEntity&gt;() {...}。
 */
public abstract class MBResultCallback<T> {

    /** 子类声明的 T，用于 Gson 解析 */
    final Type mType;

    public MBResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("MBResultCallback needs a type parameter");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /** 请求发出前调用 */
    public void onBefore(Request request) {
    }

    /** 网络错误、非 2xx 状态或响应无法解析 */
    public abstract void onError(Request request, Exception e);

    /** 解析后的响应，响应体为空时为 null */
    public abstract void onResponse(T response);
}
