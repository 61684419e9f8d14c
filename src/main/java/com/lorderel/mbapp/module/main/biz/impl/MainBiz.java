/*
 * Talks to the server for the main screen through form posts: each request is an MbArrayList of
 * key/value pairs sent with OkHttpClientManager.postAsyn. The MBResultCallback treats only a
 * response code of "20000" as success and parses the retval JSON with Gson. Results reach callers
 * through the listener passed to each query, or by writing to PreferencesUtils and posting
 * EventBus events that other screens subscribe to. The SN_API session token comes from preferences
 * or from the user cached in MbApplication, and several calls send nothing when it is missing. A
 * successful login check chains into msgList, which stores fetched messages through DbService and
 * then calls msgRead with their ids.
 */
package com.lorderel.mbapp.module.main.biz.impl;

import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.R;
import com.lorderel.mbapp.common.utils.JsonUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.CountInfo;
import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgServerInfo;
import com.lorderel.mbapp.entity.TimeInfo;
import com.lorderel.mbapp.entity.WikiIndexInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 主界面数据层的实现类
 */
public class MainBiz implements IMainBiz {
    /**
     * Context given at construction and reused for preferences, the message database, toasts, the
     * progress dialog and starting LoginActivity.
     */
    Context mContext;

    public MainBiz(Context context) {
        this.mContext = context;
    }

    /**
     * 检查登录是否过期
     */
    @Override
    public void check() {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // Without a stored SN_API there is no session to verify, so no request is sent and no
        // event is posted.
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            mbArrayList.add("SN_API", PreferencesUtils.getSNAPI(mContext));
        } else {
            return;
        }
        // A failed request or a null response leaves the stored login state unchanged; only a
        // parsed response changes it.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_LOGINCHECK(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            response.getDone();
                            String code = response.getCode();
                            response.getMsg();
                            String objects = response.getRetval();
                            // On success the returned LoginInfo refreshes every stored profile
                            // field and sets the login flag to "1", then push and crash reporting
                            // are registered with the user id; any other code is handled as an
                            // expired session.
                            if ("20000".equals(code)) {
                                LoginInfo loginInfo = gson.fromJson(objects, LoginInfo.class);
                                PreferencesUtils.setUserId(MbApplication.getInstance(), loginInfo.getUser_id());
                                PreferencesUtils.setPhone(MbApplication.getInstance(), loginInfo.getPhone());
                                PreferencesUtils.setEmail(MbApplication.getInstance(), loginInfo.getEmail());
                                PreferencesUtils.setStoreName(MbApplication.getInstance(), loginInfo.getStore_name());
                                PreferencesUtils.setEnStoreName(MbApplication.getInstance(), loginInfo.getEn_store_name());
                                PreferencesUtils.setMobileVer(MbApplication.getInstance(), loginInfo.getMobile_verify());
                                PreferencesUtils.setVipLevel(MbApplication.getInstance(), loginInfo.getVip_level());
                                PreferencesUtils.setUtype(MbApplication.getInstance(), loginInfo.getUtype());
                                PreferencesUtils.setMailVerify(MbApplication.getInstance(), loginInfo.getMail_verify());
                                PreferencesUtils.setOwnerName(MbApplication.getInstance(), loginInfo.getOwner_name());
                                PreferencesUtils.setLogin(MbApplication.getInstance(), "1");
                                // The cached user object is updated in place so code reading
                                // MbApplication sees the same values as preferences; user_id goes
                                // to preferences only and is not copied onto this object.
                                LoginInfo loginInfo1 = MbApplication.getInstance().getLordeRelUser();
                                if (loginInfo1 != null) {

                                    loginInfo1.setPhone(loginInfo.getPhone());
                                    loginInfo1.setEmail(loginInfo.getEmail());
                                    loginInfo1.setStore_name(loginInfo.getStore_name());
                                    loginInfo1.setEn_store_name(loginInfo.getEn_store_name());
                                    loginInfo1.setMobile_verify(loginInfo.getMobile_verify());
                                    loginInfo1.setVip_level(loginInfo.getVip_level());
                                    loginInfo1.setUtype(loginInfo.getUtype());
                                    loginInfo1.setMail_verify(loginInfo.getMail_verify());
                                    loginInfo1.setOwner_name(loginInfo.getOwner_name());
                                }
                                // The push tag set holds only the stored user id, and the alias
                                // argument is passed as null.
                                Set<String> taglist = new LinkedHashSet<>();
                                taglist.add(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                JPushInterface.setAliasAndTags(MbApplication.getInstance(), null, taglist);
                                // Bugly crash reports are tagged with the same user id that was
                                // just saved.
                                CrashReport.setUserId(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                // Both refresh events "1" and "2" are posted on success, whereas
                                // the failure branch posts only "1".
                                EventBus.getDefault().post(new MineReflashEvent("1"));
                                EventBus.getDefault().post(new MineReflashEvent("2"));
                                // Message sync runs only after a confirmed login, because msgList
                                // also needs a stored SN_API and a cached user.
                                msgList();
                            } else {
                                // Any non-success code clears the login flag to "0", notifies
                                // subscribers, then opens LoginActivity from the stored context.
                                PreferencesUtils.setLogin(MbApplication.getInstance(), "0");
                                EventBus.getDefault().post(new MineReflashEvent("1"));
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 获取主界面的数据
     *
     * @param listener 监听器
     */
    @Override
    public void findIndexItems(final OnIndexFinishedListener listener) {
        // Unlike getCountItems, a missing user does not stop this request: an empty SN_API is sent
        // and the index is still fetched.
        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        if (loginInfo != null) {
            mbArrayList.add("SN_API", loginInfo.getSN_API());
        } else {
            mbArrayList.add("SN_API", "");
        }
        // The listener is captured by the anonymous callback, so results arrive there and not as a
        // return value.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEX(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Network errors are only printed, so the listener receives neither
                        // callback in that case.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            String code = response.getCode();
                            String msg = response.getMsg();
                            String objects = response.getRetval();
                            // A success code delivers the parsed IndexInfo; any other code passes
                            // the server message to onServerError; a null response reaches
                            // neither.
                            if ("20000".equals(code)) {
                                IndexInfo indexInfo = gson.fromJson(objects, IndexInfo.class);
                                listener.onFinished(indexInfo);
                            } else {
                                listener.onServerError(msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void findWikiItems(final OnWikiFinishedListener listener) {

        // The wiki index takes no parameters, so an empty string is posted instead of an
        // MbArrayList.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEXWIKI(), ""
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Unlike the index request, a failed wiki request is shown to the user
                        // through ToastUtils.
                        ToastUtils.handleError(mContext, e);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {

                            String code = response.getCode();
                            String msg = response.getMsg();
                            String objects = response.getRetval();
                            if ("20000".equals(code)) {
                                WikiIndexInfo wikiIndexInfo = gson.fromJson(objects, WikiIndexInfo.class);
                                // The listener receives the two lists from WikiIndexInfo, hot
                                // chemicals first and hot searches second.
                                listener.onFinished(wikiIndexInfo.getHot_chemicals(),
                                        wikiIndexInfo.getHot_search());
                            } else {
                                listener.onServerError(msg);
                            }
                        }
                    }
                });
    }

    /**
     * 获取四个计数并保存
     *
     * @param listener 监听器
     */
    @Override
    public void getCountItems(final OnCountFinishedListener listener) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        // Counts belong to a user, so without a cached user the method returns and the listener is
        // never called.
        if (loginInfo != null) {
            mbArrayList.add("SN_API", loginInfo.getSN_API());
        } else {
            return;
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_MAIN(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            String code = response.getCode();
                            response.getMsg();
                            String objects = response.getRetval();
                            if ("20000".equals(code)) {
                                CountInfo countInfo = gson.fromJson(objects, CountInfo.class);
                                // The listener hears only about success with a non-null CountInfo;
                                // errors, null responses and other codes end silently.
                                if (countInfo != null) {
                                    // The four counts (sent, received, collected, messages) are
                                    // saved before event "3" is posted, so a subscriber reading
                                    // preferences on that event sees the new values.
                                    PreferencesUtils.setNumMine(MbApplication.getInstance(), countInfo.getSend_count());
                                    PreferencesUtils.setNumCustom(MbApplication.getInstance(), countInfo.getReceive_count());
                                    PreferencesUtils.setNumCollect(MbApplication.getInstance(), countInfo.getCollected_count());
                                    PreferencesUtils.setNumMsg(MbApplication.getInstance(), countInfo.getMessage_count());
                                    EventBus.getDefault().post(new MineReflashEvent("3"));
                                    listener.onFinished();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void getTime() {

        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // Sends the device clock in whole seconds: integer division drops the milliseconds, so
        // 5999 ms becomes 5. Concatenation with an empty string then turns it into the text "5".
        mbArrayList.add("time", System.currentTimeMillis() / 1000 + "");
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_TIME(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            response.getDone();
                            String code = response.getCode();
                            response.getMsg();
                            String objects = response.getRetval();
                            // Only the value from getTime_diff is stored, and TimeEvent is posted
                            // after saving so listeners read the new value.
                            if ("20000".equals(code)) {
                                TimeInfo timeInfo = gson.fromJson(objects, TimeInfo.class);
                                PreferencesUtils.setTime(MbApplication.getInstance(), timeInfo.getTime_diff());
                                EventBus.getDefault().post(new TimeEvent());
                            }
                        }
                    }
                });
    }

    @Override
    public void msgList() {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // Only the first page of type "11" messages is requested, and nothing is sent without a
        // stored SN_API.
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            mbArrayList.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            mbArrayList.add("type", "11");
            mbArrayList.add("page", "1");
        } else {
            return;
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGLIST(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            response.getDone();
                            String code = response.getCode();
                            response.getMsg();
                            String objects = response.getRetval();
                            if ("20000".equals(code)) {
                                Type listType = new TypeToken<List<MsgServerInfo>>() {
                                }.getType();
                                // JsonUtil.jsonToList builds the list from retval using the
                                // TypeToken type. A null or empty list skips storage and the read
                                // request, but NewMsgEvent is still posted below.
                                List<MsgServerInfo> msgList = JsonUtil.jsonToList(objects, listType);
                                LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
                                // Messages are stored per user id, so without a cached user
                                // nothing is saved and no event is posted.
                                if (loginInfo != null) {
                                    String tempMsgIds = "";
                                    if (msgList != null && msgList.size() > 0) {
                                        for (int i = 0; i < msgList.size(); i++) {
                                            MsgServerInfo msgServerInfo = msgList.get(i);
                                            // The local row is looked up by jumpto plus user id. A
                                            // found row has its fields overwritten before saving;
                                            // otherwise a new SysMessage is filled and saved.
                                            SysMessage sysMessage = DbService.getInstance(mContext).loadSysMessageById(msgServerInfo.getJumpto(), loginInfo.getUser_id());
                                            if (sysMessage == null) {
                                                sysMessage = new SysMessage();
                                            }
                                            sysMessage.setMsgId(msgServerInfo.getJumpto());
                                            sysMessage.setCate_name(msgServerInfo.getSub_type());
                                            sysMessage.setType("1");
                                            sysMessage.setTime(msgServerInfo.getCreatetime());
                                            // Every fetched message is saved as unread with type
                                            // "1", even when a stored copy existed.
                                            sysMessage.setIsread(false);
                                            sysMessage.setTitle(msgServerInfo.getTitle());
                                            sysMessage.setContent(msgServerInfo.getInfo());
                                            sysMessage.setUserId(loginInfo.getUser_id());
                                            DbService.getInstance(mContext).saveSysMessage(sysMessage);
                                            // Builds a comma-separated list of server ids, not
                                            // jumpto values: ids "4", "8", "15" give "4,8,15" with
                                            // no trailing comma.
                                            if (i == 0) {
                                                tempMsgIds = msgServerInfo.getId();
                                            } else {
                                                tempMsgIds += "," + msgServerInfo.getId();
                                            }
                                        }
                                        // All ids are reported in a single msgRead call after
                                        // every row has been saved.
                                        msgRead(tempMsgIds);
                                    }
                                    // NewMsgEvent is posted after the rows are saved and msgRead
                                    // is called, so subscribers reading DbService find the stored
                                    // messages.
                                    EventBus.getDefault().post(new NewMsgEvent());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Sends the comma-separated ids as "mid" and returns without a request when no user is cached;
     * no outcome of this call changes local data.
     */
    @Override
    public void msgRead(String msgIds) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        if (loginInfo != null) {
            mbArrayList.add("SN_API", loginInfo.getSN_API());
            mbArrayList.add("mid", msgIds);
        } else {
            return;
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGREAD(), mbArrayList.toArray()
                , new MBResultCallback<BaseEntity>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        Gson gson = new Gson();
                        if (response != null) {
                            String code = response.getCode();
                            response.getMsg();
                            response.getRetval();
                            if ("20000".equals(code)) {

                            }
                        }
                    }
                });
    }

    /**
     * 发布需求详情的数据
     */
    @Override
    public void postDemand(DemandInfo demandInfo, final OnDemandFinishedListener listener) {
        String name = demandInfo.getName();
        String quantity = demandInfo.getQuantity();
        String purity = demandInfo.getPurity();
        String contact = demandInfo.getContact();
        String telephone = demandInfo.getTelephone();
        String email = demandInfo.getEmail();
        String remark = demandInfo.getRemark();

        // Checks run in a fixed order: the first failure reports one localized message through
        // onClientError and returns, and no request is sent until every check passes.
        if (name == null || name.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_product));
            return;
        }
        // Product names must have 1 to 40 characters.
        if (name != null && name.length() > 40) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_product_name_error));
            return;
        }

        if (quantity == null || quantity.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_amount));
            return;
        }
        // Quantity must parse to a value from 0.01 to 99999.99. For example, "0.5" passes,
        // "100000" fails, and non-numeric text such as "abc" becomes -1 and fails too.
        if (parseDecimal(quantity) < 0.01 || parseDecimal(quantity) > 99999.99) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_product_amount_error));
            return;
        }

        // Purity is optional, but when given it must lie from 0.01 to 100, so "100" passes and
        // "100.5" fails.
        if (purity != null && purity.length() > 0 && (parseDecimal(purity) < 0.01 || parseDecimal(purity) > 100)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_product_purity_error));
            return;
        }
        if (contact == null || contact.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_contact));
            return;
        }
        // Contact names are limited to 20 characters, and the telephone that follows must be
        // present and pass StringUtils.isCellphone.
        if (contact != null && contact.length() > 20) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_contact_error));
            return;
        }
        if (telephone == null || telephone.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_phone));
            return;
        }
        if (!StringUtils.isCellphone(telephone)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_phone_wrong));
            return;
        }

        // Email is optional but must pass StringUtils.isEmail when present, and remarks are
        // limited to 200 characters.
        if (email != null && email.length() > 0 && !StringUtils.isEmail(email)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_email_error));
            return;
        }
        if (remark != null && remark.length() > 200) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.demand_about_error));
            return;
        }


        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        // The form is built from the getters again, and unit, which no check above covers, is sent
        // as given.
        mbArrayList.add("name", demandInfo.getName())
                .add("quantity", demandInfo.getQuantity())
                .add("unit", demandInfo.getUnit())
                .add("purity", demandInfo.getPurity())
                .add("contact", demandInfo.getContact())
                .add("telephone", demandInfo.getTelephone())
                .add("email", demandInfo.getEmail())
                .add("remark", demandInfo.getRemark());
        // A missing user sends an empty SN_API instead of blocking the post.
        if (loginInfo != null) {
            mbArrayList.add("SN_API", loginInfo.getSN_API());
        } else {
            mbArrayList.add("SN_API", "");
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_POSTDEMAND(), mbArrayList.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog opened here is dismissed in both onError and
                        // onResponse, so every finished request closes it.
                        ProgressDialogUtils.create(mContext, mContext.getString(R.string.demand_netting));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);

                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        // Dismissing first means the dialog closes even when the response is null
                        // and no listener method runs.
                        ProgressDialogUtils.dismiss();
                        Gson gson = new Gson();
                        if (response != null) {
                            response.getDone();
                            String code = response.getCode();
                            String msg = response.getMsg();

                            // Success passes the server message to onSuccess and other codes pass
                            // it to onServerError.
                            if ("20000".equals(code)) {
                                listener.onSuccess(msg);
                            } else {
                                listener.onServerError(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Parses a decimal value; text that is not a number gives -1, which fails every range check.
     */
    private static double parseDecimal(String value) {
        try {
            // Callers pass only non-null text, because null would raise NullPointerException,
            // which this catch does not cover. Double.parseDouble also accepts forms such as "1e3"
            // and surrounding whitespace, and these then go through the range checks as ordinary
            // numbers.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
