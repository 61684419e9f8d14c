/*
 * Sends the user's favourite ("collect") requests for an item identified by mol_id: add, cancel,
 * check, and a paged list of saved favourites. Each method builds form parameters in an
 * MbArrayList, always adding SN_API from the logged-in user or an empty string when nobody is
 * logged in, and posts them asynchronously through OkHttpClientManager. Replies come back through
 * an MBResultCallback. A response code of "20000" goes to the matching success method of
 * OnCollectFinishedListener, and any other code goes to onServerError with the server's message.
 * Add, cancel and list also dismiss the shared ProgressDialogUtils dialog in both outcomes.
 */
package com.lorderel.mbapp.module.personal.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.JsonUtil;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.personal.biz.ICollectBiz;
import com.lorderel.mbapp.module.personal.listener.OnCollectFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class CollectBiz implements ICollectBiz {
    /**
     * Used to show error toasts and, in collectList, to create the progress dialog.
     */
    Context mContext;

    public CollectBiz(Context context) {
        this.mContext = context;
    }

    @Override
    public void addCollect(String mol_id, final OnCollectFinishedListener listener) {
        // The user is null when nobody is logged in; SN_API is then sent as an empty string, so
        // the parameter is always present.
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbObj= new MbArrayList(new ArrayList());
        mbObj.add("mol_id", mol_id);

        if(user!=null)
        {
            mbObj.add("SN_API", user.getSN_API());
        }
        else{
            mbObj.add("SN_API", "");
        }

        // postAsyn returns at once; the outcome arrives later through one of the callback methods
        // below.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_ADDCOLLECT(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                // Dismisses the shared ProgressDialogUtils dialog even though this method never
                // creates one.
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                // A null response ends the request without calling the listener.
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // Only the exact string "20000" counts as success; any other code, including
                    // null, is reported through onServerError with the server's msg.
                    if ("20000".equals(code)) {  //成功
                        listener.onAddSuccess(msg);

                    } else {
                        listener.onServerError(msg);

                    }
                }
            }
        });
    }

    @Override
    public void cancelCollect(String mol_id, final OnCollectFinishedListener listener) {
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbObj= new MbArrayList(new ArrayList());
        mbObj.add("mol_id", mol_id);

        if(user!=null)
        {
            mbObj.add("SN_API", user.getSN_API());
        }
        else{
            mbObj.add("SN_API", "");
        }

        // Same parameters and reply handling as addCollect, but with the cancel URL, and success
        // is reported through onCancelSuccess.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CANCELCOLLECT(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    if ("20000".equals(code)) {  //成功
                        listener.onCancelSuccess(msg);

                    } else {
                        listener.onServerError(msg);

                    }
                }
            }
        });
    }

    @Override
    public void checkCollect(String mol_id, final OnCollectFinishedListener listener) {
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbObj= new MbArrayList(new ArrayList());
        mbObj.add("mol_id", mol_id);

        if(user!=null)
        {
            mbObj.add("SN_API", user.getSN_API());
        }
        else{
            mbObj.add("SN_API", "");
        }

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CHECKCOLLECT(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onError(Request request, Exception e) {

                // Unlike the other requests, a failure here only logs and toasts; it neither
                // dismisses the progress dialog nor calls the listener.
                e.printStackTrace();
                ToastUtils.handleError(mContext,e);

            }

            @Override
            public void onResponse(BaseEntity response) {
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    if ("20000".equals(code)) {  //成功

                    }
                }
            }
        });
    }

    /**
     * The page number is passed as a string; "1" is treated as the first page.
     */
    @Override
    public void collectList(final String page, final OnCollectFinishedListener listener) {
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbObj= new MbArrayList(new ArrayList());
        mbObj.add("page", page);

        if(user!=null)
        {
            mbObj.add("SN_API", user.getSN_API());
        }
        else{
            mbObj.add("SN_API", "");
        }

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_COLLECTLIST(), mbObj.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog is created only for page "1", so page "2" loads without one.
                // onError and onResponse dismiss it whatever the page.
                if ("1".equals(page)){
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                Gson gson = new Gson();
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    String retval = response.getRetval();
                    if ("".equals(retval)) {

                    }
                    if ("20000".equals(code)) {//成功
                        // retval holds a JSON array of CollectInfo. The anonymous TypeToken
                        // subclass keeps the generic type List<CollectInfo>, which type erasure
                        // would otherwise lose during parsing.
                        List<CollectInfo> collectInfos = JsonUtil.jsonToList(retval, new TypeToken<List<CollectInfo>>() {}.getType());
                        listener.onCollectList(collectInfos);

                    } else {//异常
                        // Any code other than "20000" skips parsing retval and passes the server's
                        // message on instead.
                        listener.onServerError(msg);

                    }
                }
            }
        });
    }
}
