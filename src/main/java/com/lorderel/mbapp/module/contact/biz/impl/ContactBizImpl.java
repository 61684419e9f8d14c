/*
 * Turns each contact operation into an asynchronous POST through OkHttpClientManager and relays
 * the outcome to the caller's listener. Every request sends sn under SN_API, plus operation
 * fields, to a URL taken from MbAppConfig. All five methods map the MBResultCallback stages the
 * same way. onBefore signals start, and a transport failure reports the exception with a null
 * message. A parsed response reports success only when its code equals "20000"; otherwise it
 * reports an error with the server's msg and a null exception. Only the list call reads retval as
 * data, while the others just log it.
 */
package com.lorderel.mbapp.module.contact.biz.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.contact.biz.ContactBiz;
import com.lorderel.mbapp.module.contact.listener.AddContactListener;
import com.lorderel.mbapp.module.contact.listener.EditContactListener;
import com.lorderel.mbapp.module.contact.listener.OnDelteContactListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, and each call builds its own parameters and callback, so calls made while
 * another is in flight share no data.
 */
public class ContactBizImpl implements ContactBiz {
    @Override
    public void getContactList(final String sn, final OnGetDataListListener<List<ContactInfo>> listener) {
        // Builds a fresh parameter list for each call; add can be chained, so the fields are
        // appended in the order written.
        MbArrayList param = new MbArrayList(new ArrayList<>());
        param.add("SN_API", sn);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Contact_List(), param.toArray(),
                new MBResultCallback<BaseEntity>() {

                    @Override
                    public void onBefore(Request request) {
                        // Keeps the base class's onBefore behaviour before notifying the listener
                        // that the request has started.
                        super.onBefore(request);
                        listener.onStart(0);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A transport failure passes the exception with a null message; the
                        // presenters use a non-null exception to choose a generic error text.
                        listener.onError(0, e, null);
                    }


                    @Override
                    public void onResponse(BaseEntity info) {
                        if (info != null) {
                            Gson gson = new Gson();
                            String code = info.getCode();
                            String msg = info.getMsg();
                            String retval = info.getRetval();
                            Log.i("MbHttp", retval);
                            // Comparing from the literal means a null code falls into the error
                            // branch instead of throwing. For example, code "20000" parses retval
                            // and finishes, while any other code, such as "50000", reports msg.
                            if ("20000".equals(code)) {
                                // The anonymous TypeToken subclass keeps the List<ContactInfo>
                                // element type at runtime, which erasure would otherwise lose, so
                                // Gson builds ContactInfo objects rather than generic maps.
                                List<ContactInfo> list = gson.fromJson(retval, new TypeToken<List<ContactInfo>>() {
                                }.getType());
                                // Index 0 is passed on every indexed callback in this class; no
                                // other index is used.
                                listener.onFinish(0, list);
                            } else {
                                listener.onError(0, null, msg);
                            }
                        }
                    }
                });
    }


    @Override
    public void addContact(String sn, final String[] newContact, final AddContactListener listener) {
        MbArrayList param = new MbArrayList(new ArrayList<>());
        param.add("SN_API", sn)
                .add("name", newContact[0])
                .add("mobile", newContact[1])
                .add("email", newContact[2]);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Add_Contact(), param.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        listener.onStart();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        listener.onError(e, null);
                    }


                    @Override
                    public void onResponse(BaseEntity info) {
                        if (info != null) {
                            String code = info.getCode();
                            String msg = info.getMsg();
                            // retval is only logged here, because success depends on nothing in
                            // the body except the code.
                            Log.i("MbHttp", info.getRetval());
                            if ("20000".equals(code)) {
                                listener.onSuccess();
                            } else {
                                // A null exception tells the listener that the server answered
                                // with a non-success code and that msg carries its text.
                                listener.onError(null, msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void editContact(String sn, final String id, final String[] updateContact, final EditContactListener listener) {
        MbArrayList param = new MbArrayList(new ArrayList<>());
        param.add("SN_API", sn)
                .add("id", id)
                .add("name", updateContact[0])
                .add("mobile", updateContact[1])
                .add("email", updateContact[2]);

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_Edit_Contact(), param.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        listener.onStart();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        listener.onError(e, null);
                    }


                    @Override
                    public void onResponse(BaseEntity info) {
                        if (info != null) {
                            String code = info.getCode();
                            String msg = info.getMsg();
                            Log.i("MbHttp", info.getRetval());
                            if ("20000".equals(code)) {
                                listener.onSuccess();
                            } else {
                                listener.onError(null, msg);
                            }
                        }
                    }
                });
    }


    @Override
    public void setDefaltContact(String sn, final String id, final OnGetDataListListener<String> listener) {
        MbArrayList param = new MbArrayList(new ArrayList<>());
        param.add("SN_API", sn)
                .add("id", id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_SetDefault_Contact(), param.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        listener.onStart(0);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        listener.onError(0, e, null);
                    }


                    @Override
                    public void onResponse(BaseEntity info) {
                        if (info != null) {
                            String code = info.getCode();
                            String msg = info.getMsg();
                            Log.i("MbHttp", info.getRetval());
                            if ("20000".equals(code)) {
                                // Finishes with a fixed non-null value instead of the body.
                                // ContactListPresenterImpl acts on success only when the result is
                                // non-null, so passing null here would skip its update.
                                listener.onFinish(0, "");
                            } else {
                                listener.onError(0, null, msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteContact(String sn, final String id, final OnDelteContactListener listener) {
        MbArrayList param = new MbArrayList(new ArrayList<>());
        param.add("SN_API", sn)
                .add("id", id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_delete_Contact(), param.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        listener.onStart();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        listener.onError(e, null);
                    }


                    @Override
                    public void onResponse(BaseEntity info) {
                        if (info != null) {
                            String code = info.getCode();
                            String msg = info.getMsg();
                            Log.i("MbHttp", info.getRetval());
                            if ("20000".equals(code)) {
                                listener.onFinish();
                            } else {
                                listener.onError(null, msg);
                            }
                        }
                    }
                });
    }


}
