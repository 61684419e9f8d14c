/*
 * Implements the personal module's account operations: login, registration, SMS verification code
 * requests and password reset. Each one checks its inputs locally, reports the first failed check
 * to the caller's listener, and otherwise posts a form to the server through OkHttpClientManager.
 * Every request shows a progress dialog in onBefore and closes it in both onError and onResponse,
 * and a response whose code is "20000" counts as success. A successful login or registration
 * writes the returned LoginInfo into preferences and the MbApplication singleton, resets push
 * settings, tags the push client and crash reporter with the user id, and posts refresh events.
 * Login then calls msgList, which saves the fetched system messages locally and passes their ids
 * to msgRead; both rely on the session token and user that login just stored.
 */
package com.lorderel.mbapp.module.personal.biz.impl;

import android.content.Context;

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
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgServerInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import cn.jpush.android.api.JPushInterface;

/**
 * Holds no session data of its own apart from the Context it is built with; everything it produces
 * goes into PreferencesUtils and the MbApplication singleton, so any instance reads the same
 * logged-in user.
 */
public class AccountBiz implements IAccountBiz {

    /**
     * Used for progress dialogs, error toasts and string lookups, and for the preference and
     * DbService calls in msgList; the anonymous callbacks read it when responses arrive, so it
     * stays referenced until each request finishes.
     */
    Context mContext;

    public AccountBiz(Context context) {
        this.mContext = context;
    }

    /**
     * Rejects a null or empty username, then a null or empty password, each through its own
     * listener method, before any network work. The listener hears onSuccess or onServerError only
     * for a non-null response; a null response just closes the dialog, and transport failures go
     * to a toast instead of the listener.
     */
    @Override
    public void login(String username, String pwd, final OnLoginFinishedListener Listener) {
        if (username == null || username.length() < 1) {
            Listener.onUsernameError(MbApplication.getInstance().getString(R.string.login_input_error));
            return;
        }
        if (pwd == null || pwd.length() < 1) {
            Listener.onPasswordError(MbApplication.getInstance().getString(R.string.password_input_error));
            return;
        }
        // add returns the wrapper, which allows chained key/value pairs; toArray turns them into
        // the parameter form that postAsyn takes.
        MbArrayList params = new MbArrayList(new ArrayList<>());
        params.add("username", username).add("password", pwd);
        System.out.println(MbAppConfig.getURL_LOGIN());
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_LOGIN(), params.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The dialog opened here is closed in onError and in onResponse, so
                        // whichever callback runs leaves no dialog on screen.
                        ProgressDialogUtils.create(mContext, mContext.getString(R.string.login_text));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ProgressDialogUtils.dismiss();
                        // Failures are shown by ToastUtils and are not passed to the listener, so
                        // the caller gets no callback on this path.
                        ToastUtils.handleError(mContext, e);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        ProgressDialogUtils.dismiss();
                        Gson gson = new Gson();
                        // A null response ends here with no listener call.
                        if (response != null) {
                            String done = response.getDone();
                            String code = response.getCode();
                            String message = response.getMsg();

                            String mRetval = response.getRetval();
                            // Only code "20000" counts as success; any other code forwards the
                            // server's message to onServerError unchanged.
                            if ("20000".equals(code)) {
                                // retval carries the user record as its own JSON string, so it is
                                // parsed separately from the outer response.
                                LoginInfo info = gson.fromJson(mRetval, LoginInfo.class);
                                // msgList reads this SN_API back from preferences at the end of
                                // this block and sends no request when it is null.
                                PreferencesUtils.setSNAPI(MbApplication.getInstance(), info.getSN_API());
                                PreferencesUtils.setUserId(MbApplication.getInstance(), info.getUser_id());
                                // The login name saved here is the text the user typed, while the
                                // server's user_name goes to setUsername on the next line;
                                // register stores user_name for both.
                                PreferencesUtils.setLoginname(MbApplication.getInstance(), username);
                                PreferencesUtils.setUsername(MbApplication.getInstance(), info.getUser_name());
                                PreferencesUtils.setPhone(MbApplication.getInstance(), info.getPhone());
                                PreferencesUtils.setEmail(MbApplication.getInstance(), info.getEmail());
                                PreferencesUtils.setStoreName(MbApplication.getInstance(), info.getStore_name());
                                PreferencesUtils.setEnStoreName(MbApplication.getInstance(), info.getEn_store_name());
                                PreferencesUtils.setMobileVer(MbApplication.getInstance(), info.getMobile_verify());
                                PreferencesUtils.setVipLevel(MbApplication.getInstance(), info.getVip_level());
                                PreferencesUtils.setUtype(MbApplication.getInstance(), info.getUtype());
                                PreferencesUtils.setMailVerify(MbApplication.getInstance(), info.getMail_verify());
                                PreferencesUtils.setOwnerName(MbApplication.getInstance(), info.getOwner_name());
                                PreferencesUtils.setLogin(MbApplication.getInstance(), "1");
                                // msgList's response handler and msgRead both read this in-memory
                                // user and do nothing when it is null, so it has to be set before
                                // msgList runs below.
                                MbApplication.getInstance().setLordeRelUser(info);
                                //初始化消息推送设置
                                PreferencesUtils.setMsgRecive(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgInquire(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgActivity(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgConsult(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgStart(MbApplication.getInstance(), "07");
                                PreferencesUtils.setMsgEnd(MbApplication.getInstance(), "21");
                                // Built from the same six values just written to preferences, so
                                // the in-memory settings and the stored ones start out equal after
                                // each login.
                                MsgSetInfo msgSetInfo = new MsgSetInfo("1", "1", "1", "1", "07", "21");
                                MbApplication.getInstance().setMsgSetInfo(msgSetInfo);
                                // The tag set holds one entry, the user id read back from
                                // preferences, so setUserId above must run before this read.
                                Set<String> set = new LinkedHashSet<String>();
                                set.add(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                // Only the tag set is supplied; the alias argument is null.
                                JPushInterface.setAliasAndTags(MbApplication.getInstance(), null, set);
                                // Crash reports get the same user id that the push tag uses.
                                CrashReport.setUserId(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                // Both events are posted only after all session data above is
                                // stored, so subscribers that read preferences or the singleton
                                // already see the new user.
                                EventBus.getDefault().post(new MineReflashEvent("1"));
                                EventBus.getDefault().post(new MineReflashEvent("2"));
                                // onSuccess fires before the message list is fetched; msgList runs
                                // its own request and reports nothing to this listener.
                                Listener.onSuccess();
                                msgList();
                            } else {
                                Listener.onServerError(message);
                            }
                        }
                    }
                });
    }

    /**
     * 获取系统消息列表
     */
    public void msgList() {
        // Sends nothing when no SN_API is stored; otherwise asks for the first page of type "11"
        // messages with the stored token. Errors are ignored, and a null or non-"20000" response
        // changes nothing.
        MbArrayList params = new MbArrayList(new ArrayList<>());
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            params.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            params.add("type", "11");
            params.add("page", "1");
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGLIST(), params.toArray(),
                    new MBResultCallback<BaseEntity>() {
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
                                String mDone = response.getDone();
                                String mCode = response.getCode();
                                String mMessage = response.getMsg();
                                String mRetval = response.getRetval();
                                if ("20000".equals(mCode)) {
                                    MsgServerInfo msi = null;
                                    // retval is a JSON array here; the anonymous TypeToken
                                    // subclass keeps the generic element type, which a plain class
                                    // literal would lose, so Gson builds MsgServerInfo items.
                                    List<MsgServerInfo> list = JsonUtil.jsonToList(mRetval, new TypeToken<List<MsgServerInfo>>() {
                                    }.getType());
                                    LoginInfo user = MbApplication.getInstance().getLordeRelUser();
                                    // Without an in-memory user nothing is saved and no
                                    // NewMsgEvent is posted, because every stored row is keyed by
                                    // the user id.
                                    if (user != null) {
                                        if (list != null && list.size() > 0) {
                                            String readMsgId = "";
                                            for (int i = 0; i < list.size(); i++) {
                                                msi = list.get(i);
                                                // The message's jumpto value serves as the local
                                                // message id; an existing row for this id and user
                                                // is loaded and overwritten field by field, and a
                                                // new SysMessage is built only when none is found.
                                                SysMessage sysMsg = DbService.getInstance(mContext).loadSysMessageById(msi.getJumpto(), user.getUser_id());
                                                if (sysMsg == null) {
                                                    sysMsg = new SysMessage();
                                                }
                                                sysMsg.setMsgId(msi.getJumpto());
                                                sysMsg.setCate_name(msi.getSub_type());
                                                sysMsg.setType("1");
                                                // Every saved message is set to unread, including
                                                // one already marked read in the database.
                                                sysMsg.setIsread(false);
                                                sysMsg.setTime(msi.getCreatetime());
                                                sysMsg.setTitle(msi.getTitle());
                                                sysMsg.setContent(msi.getInfo());
                                                sysMsg.setUserId(user.getUser_id());
                                                DbService.getInstance(mContext).saveSysMessage(sysMsg);
                                                // Builds a comma-separated list of the server ids,
                                                // which are separate from the jumpto values used as
                                                // local keys: ids 5, 8 and 9 give "5,8,9", with no
                                                // leading or trailing comma.
                                                if (i == 0) {
                                                    readMsgId = msi.getId();
                                                } else {
                                                    readMsgId = readMsgId + "," + msi.getId();
                                                }
                                            }
                                            // msgRead is called only when at least one message
                                            // arrived, so it never receives an empty id string
                                            // from here.
                                            msgRead(readMsgId);
                                        }
                                        // Posted whenever the user is present, after all rows are
                                        // saved, even when the list is null or empty, so
                                        // subscribers can refresh from the database.
                                        EventBus.getDefault().post(new NewMsgEvent());

                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 消息已阅请求
     */
    public void msgRead(String mid) {
        // Sends the SN_API held in the in-memory user, not the preference copy that msgList used;
        // with no user nothing is sent. mid is the comma-joined id string built by msgList.
        // Failures are only printed, and the result is not reported to any caller.
        MbArrayList params = new MbArrayList(new ArrayList<>());
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        if (user != null) {
            params.add("SN_API", user.getSN_API());
            params.add("mid", mid);
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGREAD(), params.toArray(),
                    new MBResultCallback<BaseEntity>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(BaseEntity response) {
                            Gson gson = new Gson();
                            if (response != null) {
                                String mCode = response.getCode();
                                String mMessage = response.getMsg();
                                String mRetval = response.getRetval();
                                if ("20000".equals(mCode)) {
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Checks in order: a non-empty phone, StringUtils.isCellphone, then a prefix rule; each
     * failure goes to onClientError with its own message. The type string is sent as given. On
     * code "20000" onStartTime is called; other codes go to onServerError.
     */
    @Override
    public void getVerifyCode(String phone, String type, final OnVerifyCodeFinishedListener Listener) {
        if (phone == null || phone.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error));
            return;
        }
        if (!StringUtils.isCellphone(phone)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error2));
            return;
        }
        // A number beginning with 17 or 14 stops here even when isCellphone accepted it, while one
        // beginning with 13 goes on to the request.
        if (phone.startsWith("17") || phone.startsWith("14")) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error3));
            return;
        }
        MbArrayList params = new MbArrayList(new ArrayList<>());
        params.add("mobile", phone).add("type", type);

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_GETCODE(), params.toArray(),
                new MBResultCallback<BaseEntity>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // This dialog is created without a message string, unlike the login and
                        // register dialogs.
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        ProgressDialogUtils.dismiss();
                        Gson gson = new Gson();
                        if (response != null) {
                            String code = response.getCode();
                            String message = response.getMsg();
                            if ("20000".equals(code)) {
                                Listener.onStartTime();
                            } else {
                                Listener.onServerError(message);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the RegisterInfo fields once and reports only the first failure through onClientError.
     * The order is: phone present, phone format, code present, password present, password length,
     * confirmation present, passwords match, email present, email format, company name present,
     * name length, name format. None of the checks trims its input.
     */
    @Override
    public void register(RegisterInfo registerInfo, final OnRegisterFinishedListener Listener) {
        String phone = registerInfo.getMobile();
        String code = registerInfo.getCode();
        String pwd = registerInfo.getPassword();
        String pwd2 = registerInfo.getCheckpwd();
        String email = registerInfo.getEmail();
        String companyName = registerInfo.getStore_name();
        //判断是否填写手机号
        if (phone == null || phone.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error));
            return;
        }

        // 判断手机号码合法性
        if (!StringUtils.isCellphone(phone)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error2));
            return;
        }
        //判断是否填写手机验证码
        if (code == null || code.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_code_null));
            return;
        }
        //判断是否填写密码
        if (pwd == null || pwd.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error));
            return;
        }
        // Together with the next check this keeps the password between 6 and 12 characters
        // inclusive: 5 characters fails here, 6 through 12 pass, and 13 fails below.
        if (pwd != null && pwd.length() < 6) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error4));
            return;
        }
        if (pwd != null && pwd.length() > 12) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error5));
            return;
        }
        //判断是否填写确认密码
        if (pwd2 == null || pwd2.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error3));
            return;
        }
        //判断两次密码是否一致
        if (!pwd.equals(pwd2)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error2));
            return;
        }
        //判断是否填写邮箱
        if (email == null || email.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.et_add_arrival_notice_email_is_not_null));
            return;
        }
        //判断邮箱合法性
        if (!StringUtils.isEmail(email)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.register_input_error4));
            return;
        }
        //判断是否填写公司名
        if (companyName == null || companyName.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.register_input_error5));
            return;
        }
        // A company name of 1 to 50 characters passes the length checks; 51 characters fails here,
        // before isCompanyName is consulted.
        if (companyName != null && companyName.length() > 50) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.register_input_error6));
            return;
        }
        // 判断公司名合法性
        if (!StringUtils.isCompanyName(companyName)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.register_input_error2));
            return;
        }
        MbArrayList params = new MbArrayList(new ArrayList<>());
        // The confirmation password is checked only locally and is not sent.
        params.add("mobile", registerInfo.getMobile()).add("password", registerInfo.getPassword()).add("email", registerInfo.getEmail())
                .add("code", registerInfo.getCode()).add("store_name", registerInfo.getStore_name());

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_REGISTER(), params.toArray(),
                new MBResultCallback<BaseEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        ProgressDialogUtils.create(mContext, mContext.getString(R.string.register_text));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        ProgressDialogUtils.dismiss();
                        Gson gson = new Gson();
                        if (response != null) {
                            String code = response.getCode();
                            String message = response.getMsg();
                            String mRetval = response.getRetval();
                            if ("20000".equals(code)) {
                                // On success the new account is signed in the same way as in
                                // login, with two differences: the stored login name is the
                                // server's user_name, and NewMsgEvent is posted directly instead
                                // of running msgList.
                                LoginInfo info = gson.fromJson(mRetval, LoginInfo.class);
                                PreferencesUtils.setSNAPI(MbApplication.getInstance(), info.getSN_API());
                                PreferencesUtils.setUserId(MbApplication.getInstance(), info.getUser_id());
                                PreferencesUtils.setLoginname(MbApplication.getInstance(), info.getUser_name());
                                PreferencesUtils.setUsername(MbApplication.getInstance(), info.getUser_name());
                                PreferencesUtils.setPhone(MbApplication.getInstance(), info.getPhone());
                                PreferencesUtils.setEmail(MbApplication.getInstance(), info.getEmail());
                                PreferencesUtils.setStoreName(MbApplication.getInstance(), info.getStore_name());
                                PreferencesUtils.setEnStoreName(MbApplication.getInstance(), info.getEn_store_name());
                                PreferencesUtils.setMobileVer(MbApplication.getInstance(), info.getMobile_verify());
                                PreferencesUtils.setVipLevel(MbApplication.getInstance(), info.getVip_level());
                                PreferencesUtils.setUtype(MbApplication.getInstance(), info.getUtype());
                                PreferencesUtils.setMailVerify(MbApplication.getInstance(), info.getMail_verify());
                                PreferencesUtils.setOwnerName(MbApplication.getInstance(), info.getOwner_name());
                                PreferencesUtils.setLogin(MbApplication.getInstance(), "1");
                                MbApplication.getInstance().setLordeRelUser(info);
                                //初始化消息推送设置
                                PreferencesUtils.setMsgRecive(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgInquire(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgActivity(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgConsult(MbApplication.getInstance(), "1");
                                PreferencesUtils.setMsgStart(MbApplication.getInstance(), "07");
                                PreferencesUtils.setMsgEnd(MbApplication.getInstance(), "21");
                                MsgSetInfo msgSetInfo = new MsgSetInfo("1", "1", "1", "1", "07", "21");
                                MbApplication.getInstance().setMsgSetInfo(msgSetInfo);
                                Set<String> set = new LinkedHashSet<String>();
                                set.add(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                JPushInterface.setAliasAndTags(MbApplication.getInstance(), null, set);
                                CrashReport.setUserId(PreferencesUtils.getUserId(MbApplication.getInstance()));
                                EventBus.getDefault().post(new MineReflashEvent("1"));
                                EventBus.getDefault().post(new MineReflashEvent("2"));
                                EventBus.getDefault().post(new NewMsgEvent());
                                // onSuccess receives the server message here, while login's
                                // onSuccess takes no argument.
                                Listener.onSuccess(message);
                            } else {
                                Listener.onServerError(message);
                            }
                        }
                    }
                });
    }

    /**
     * Applies the same phone, code and password checks as register, in the same order, but without
     * email or company name, then posts the phone, code and new password. On success the listener
     * gets the server message; no preference or session state is written.
     */
    @Override
    public void findpwd(String phone, String code, String pwd, String pwd2, final OnAccountSetFinishedListener Listener) {
        if (phone == null || phone.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error));
            return;
        }
        if (!StringUtils.isCellphone(phone)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_input_error2));
            return;
        }
        if (code == null || code.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.phone_code_null));
            return;
        }
        if (pwd == null || pwd.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error));
            return;
        }
        if (pwd != null && pwd.length() < 6) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error4));
            return;
        }
        if (pwd != null && pwd.length() > 12) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error5));
            return;
        }
        if (pwd2 == null || pwd2.length() < 1) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error3));
            return;
        }
        if (!pwd.equals(pwd2)) {
            Listener.onClientError(MbApplication.getInstance().getString(R.string.password_input_error2));
            return;
        }
        MbArrayList params = new MbArrayList(new ArrayList<>());
        params.add("mobile", phone).add("code", code).add("password", pwd);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_FINDPWD(), params.toArray(),
                new MBResultCallback<BaseEntity>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        ProgressDialogUtils.create(mContext, mContext.getString(R.string.register_text));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }

                    @Override
                    public void onResponse(BaseEntity response) {
                        ProgressDialogUtils.dismiss();
                        // As in the other requests, a null response closes the dialog but leaves
                        // the listener without any callback.
                        if (response != null) {
                            String code = response.getCode();
                            String message = response.getMsg();
                            if ("20000".equals(code)) {
                                Listener.onSuccess(message);
                            } else {
                                Listener.onServerError(message);
                            }
                        }
                    }
                });
    }


}
