/*
 * Fluent builder for form parameters that writes alternating keys and values straight into the
 * list it is given, then pairs them into OkHttpClientManager.Param objects. Entries are read back
 * in pairs by index, so any other code that adds to the list must keep the key, value order.
 */
package com.lorderel.mbapp.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼装 postAsyn 的表单参数：new MbArrayList(new ArrayList&lt;&gt;()).add("k", "v").add(...).toArray()。
 * 传入的列表按 key、value 交替保存参数。
 */
public class MbArrayList {

    private final List<Object> mList;

    @SuppressWarnings("unchecked")
    public MbArrayList(ArrayList<?> list) {
        // The caller's list is wrapped, not copied, so entries added to it elsewhere also end up
        // in toArray.
        mList = (List<Object>) list;
    }

    public MbArrayList add(String key, String value) {
        mList.add(key);
        mList.add(value);
        return this;
    }

    public OkHttpClientManager.Param[] toArray() {
        // Integer division drops a trailing unpaired entry; for example, 5 entries make 2 params
        // and the fifth is ignored.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[mList.size() / 2];
        for (int i = 0; i < params.length; i++) {
            // Entry 2i is the key and 2i+1 the value; any entry that is not a String, or null,
            // fails or is sent as null here.
            params[i] = new OkHttpClientManager.Param((String) mList.get(2 * i), (String) mList.get(2 * i + 1));
        }
        return params;
    }
}
