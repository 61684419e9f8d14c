/*
 * Turns app actions into asynchronous HTTP calls. Each method builds a RequestParams, usually
 * starting with the id of the user held by MbApplication. It then often attaches MbApplication's
 * persistent cookie store to the client from AsyncHttpCilentUtil.getInstence() and sends a GET or
 * POST to a URL taken from MbAppConfig. Every method returns void, so results reach the app only
 * through the response handler it passes along, which may also be given a Handler, a row position
 * or a page number. Methods treat a missing user in one of three ways: they stop quietly, they
 * open LoginActivity, or they dereference null and let the exception surface. Login, logout,
 * register and verAccount empty the cookie store before sending.
 */
package com.lorderel.mbapp.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.lorderel.common.http.AsyncHttpClient;
import com.lorderel.common.http.PersistentCookieStore;
import com.lorderel.common.http.RequestParams;
import com.lorderel.common.http.ResponseHandlerInterface;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.activity.LoginActivity;
import com.lorderel.mbapp.bean.FeedBackModel;
import com.lorderel.mbapp.bean.GetByYourselfModel;
import com.lorderel.mbapp.bean.Inquire;
import com.lorderel.mbapp.bean.LordeRelUser;
import com.lorderel.mbapp.bean.OrderModel;
import com.lorderel.mbapp.bean.PostFilterSupplierModel;
import com.lorderel.mbapp.bean.PostInqireModel;
import com.lorderel.mbapp.bean.UserDetail;
import com.lorderel.mbapp.utils.MbAppConfig;
import com.lorderel.mbapp.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds no instance state, and every member is static. Callers never create it; the only
 * mutable state these methods touch is reached through MbApplication and AsyncHttpCilentUtil.
 */
public class ProtocolUtils {

    public static final String SHARE_USER = "userinfo";
    // 版本号
    public static final int    DATABASE_VERSION = 1;

    /**
     * Removes several collected commodities in one POST by sending the whole checkList as the
     * productids parameter, together with the current user's id. With no logged-in user it returns
     * before touching the client, so nothing is sent and the handler never runs.
     */
    public static void DeleteCommodityCollection(final Context context, final Handler handler, List<String> checkList) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (null == lordeRelUser) {
                return;
            }
            // The store is attached before post is called because post is the call that starts the
            // request. A store set afterwards could not affect this request.
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            RequestParams params = new RequestParams();
            params.put("user_id", lordeRelUser.getUser_id());
            // The list is passed as one multi-value parameter. An empty list is not filtered out
            // here, so the request still goes out.
            params.put("productids", checkList);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_DELETE_COLLECTION_COMMODITY(),
                params, new DeleteCommodityCollectionResponseHandler(context, handler));
        }
        catch (Exception e) {
            // Any exception thrown while building or sending is printed and swallowed. Neither the
            // caller nor the Handler learns that the request was never made.
            e.printStackTrace();
        }
    }

    /**
     * Posts the order id and the password the user entered to the confirm-receipt URL. position is
     * not sent at all; it is only handed to the response handler along with the Handler.
     */
    public static void PostConfirmRecevicedCommodity(final Context context, String order_id, String pass, final Handler handler, final int position) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            // With no logged-in user the whole body is skipped with no feedback. Unlike
            // getCollectCommodity, this method does not open LoginActivity.
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("order_id", order_id);
                params.put("password", pass);
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_CONFIRM_RECEVICE_Commodities(),
                    params, new PostConfimReceviceCommodityResponseHandler(context, handler, position));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies six pickup fields from the model into the request, plus the current user's id. A null
     * model throws on the first getter, the catch prints it, and nothing is sent.
     */
    public static void PostGetByYourselfInfo(final Context context, GetByYourselfModel model, final Handler handler) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("order_id", model.getOrder_id());
                params.put("consigneer", model.getConsigneer());
                params.put("mobile", model.getMobile());
                params.put("car_number", model.getCar_number());
                params.put("consigneer_sn", model.getConsigneer_sn());
                params.put("shipping_name", model.getShipping_name());
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_GET_BY_YOURSELF_INFO_Commodities(),
                    params, new PostInputGetByYourselfResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加收藏
     */
    public static void addCollect(Activity context, final Handler handler, String unique) {
        // There is no login check here. If getLordeRelUser() returns null, the getUser_id() call
        // throws, the catch prints it, and no request is made. The unique argument is sent under
        // the key mol_id.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("mol_id", unique);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_ADDCOLLECT(), params,
                new AddCollectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     */
    public static void cancleCollect(Activity context, final Handler handler, String unique) {
        // Mirrors addCollect, with the same two keys, user_id and mol_id, posted to the cancel
        // URL. A null user ends in the catch in the same way.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("mol_id", unique);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_CANCLECOLLECT(), params,
                new CancleCollectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否收藏
     */
    public static void checkCollect(Activity context, final Handler handler, String unique) {
        // Uses GET and, unlike addCollect and cancleCollect, sets no cookie store. The request
        // therefore goes out with whatever store the client already holds.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("mol_id", unique);
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_CHECKCOLLECT(), params,
                new CheckCollectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除收藏
     */
    public static void deleteCollect(Activity context, final Handler handler, ArrayList<String> array) {
        // The array is sent as collect_ids, a different key from the mol_id that addCollect and
        // cancleCollect use. All the ids go in one POST.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("collect_ids", array);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_COLLECTDELETE(), params,
                new DeleteCollectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除客询单
     */
    public static void deleteGuestInquiry(Activity context, final Handler handler, String guest_inquiry_id) {
        // The guest inquiry id is sent under the key inquiry_id by GET, with no cookie store set.
        // It shares DeleteMyInquiryResponseHandler with deleteMyInquiry, and only the URL differs;
        // the id is also given to the handler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", guest_inquiry_id);
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_DELTE_OTHER_INQUIRY(), params,
                new DeleteMyInquiryResponseHandler(context, handler, guest_inquiry_id));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除求购单
     */
    public static void deleteInquiry(Activity context, final Handler handler, String inquiry_id) {
        // Unlike deleteMyInquiry and deleteGuestInquiry, this method uses POST, attaches the
        // cookie store and replies through DeleteInquiryResponseHandler. inquiry_id is both sent
        // and passed to the handler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_INQUIRYDELETE(), params,
                new DeleteInquiryResponseHandler(context, handler, inquiry_id));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除我的求购列表
     */
    public static void deleteMyInquiry(Activity context, final Handler handler, String inquiry_id) {
        // Same request shape as deleteGuestInquiry, sent to the URL from
        // getURL_DELTE_MY_INQUIRY().
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_DELTE_MY_INQUIRY(), params,
                new DeleteMyInquiryResponseHandler(context, handler, inquiry_id));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回密码-邮箱
     */
    public static void findPwdByEmail(Activity context, String username) {
        // No user is needed. The single argument, named username, is sent under the key email.
        // There is no Handler, so only FindPwdEmailResponseHandler sees the reply.
        try {
            RequestParams params = new RequestParams();
            params.put("email", username);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_FINDPWDEMAIL(), params,
                new FindPwdEmailResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回密码-手机
     */
    public static void findPwdByPhone(Activity context, String username, String vercode, String pass) {
        // username is sent as phone, with the verification code and the new password in the same
        // POST. No user is needed.
        try {
            RequestParams params = new RequestParams();
            params.put("phone", username);
            params.put("vercode", vercode);
            params.put("password", pass);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_FINDPWDPHONE(), params,
                new FindPwdPhoneResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apk版本数据接口
     */
    public static void getAppVersion(Activity context, final Handler handler, final int tag) {
        // The type parameter is always the literal android, and no user or cookie store is
        // involved. tag is not sent; it only reaches AppVersionResponseHandler.
        try {
            RequestParams params = new RequestParams();
            params.put("type", "android");
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_UPDATE(), params,
                new AppVersionResponseHandler(context, handler, tag));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a logged-in user it posts product_id to the cancel-collection URL. Without one it opens
     * LoginActivity instead of sending anything.
     */
    public static void getCancleCommodityCollected(Context context, final Handler handler, String proId) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("product_id", proId);
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURLCancle_COLLECTED_COMMODITY(),
                    params, new CancleCollectCommodityResponseHandler(context, handler));
            }
            else {
                // A fresh Intent with no extras, so LoginActivity is told nothing about which
                // action led there.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the order by GET with the user and order id, and does nothing when no user exists.
     * position stays on the client side and goes only to the handler.
     */
    public static void getCancleOrderCommodity(Context context, String order_id, final Handler handler, final int position) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("order_id", order_id);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_CANCLE_ORDER_Commodities(),
                    params, new getCancleOrderCommodityResponseHandler(context, handler, position));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only user_id by GET to the URL from getURL_CommoditiesList(). This is a separate
     * endpoint and handler from getCollectList.
     */
    public static void getCollectCommoditiesList(Activity context, final Handler handler) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_CommoditiesList(), params,
                    new GetCommoditiesListResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of getCancleCommodityCollected: same parameters and same LoginActivity fallback,
     * but posted to the collect URL with CollectCommodityResponseHandler.
     */
    public static void getCollectCommodity(Context context, final Handler handler, String proId) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("product_id", proId);
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_COLLECTED_COMMODITY(), params,
                    new CollectCommodityResponseHandler(context, handler));
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏列表接口
     */
    public static void getCollectList(Activity context, final Handler handler) {
        // Needs a logged-in user. A null user throws at getUser_id() before the cookie store is
        // touched, and the catch stops the request.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();

            params.put("user_id", myUser.getUser_id());

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_COLLECTLIST(), params,
                new GetCollectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品库的产品详情
     */
    public static void getComProductDetail(Activity context, final Handler handler, String productId) {
        // Works for guests. With no user it sends user_id as the string 0 instead of skipping the
        // request; for example, a signed-out view of product 42 sends user_id=0 and product_id=42.
        // No cookie store is set.
        try {
            RequestParams params = new RequestParams();
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            if (myUser != null) {
                params.put("user_id", myUser.getUser_id());
            }
            else {
                params.put("user_id", "0");
            }
            params.put("product_id", productId);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_COMPRODUCTDETAIL(), params,
                new GetComProductDetailsResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户资料，未登录则不进行请求
     */
    public static void getDetail(final Activity context, final Handler handler) {
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            if (myUser != null) {
                RequestParams params = new RequestParams();
                params.put("user_id", myUser.getUser_id());

                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_QUERYPROFILE(), params,
                    new GetProfileResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件下载
     */
    public static void getFile(Context context, String url, String file) {
        // Creates its own AsyncHttpClient instead of using the one from getInstence(), so no
        // cookie store is attached to the download. The url is used as given, with nothing from
        // MbAppConfig.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is 1000 * 30 = 30000 ms, that is, 30 seconds.
            client.setTimeout(1000 * 30);
            // Both arguments between the url and the handler are null. The file argument is never
            // sent and reaches only FileResponseHandler.
            client.get(context, url, null, null, new FileResponseHandler(context, file));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情
     */
    public static void getGoodsDetails(final Activity context, final Handler handler, String productDetailId,
                                       String unique) {
        // productDetailId is sent as goods_id and unique as mol_id. No user or cookie store is
        // involved.
        try {
            RequestParams params = new RequestParams();
            params.put("goods_id", productDetailId);
            params.put("mol_id", unique);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_GOODS_DETAILS(), params,
                new GoodsDetailsResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 热门搜索接口
     */
    public static void getHotSearchList(Activity context, final Handler handler) {
        // Passes null instead of a RequestParams, so the GET carries no query parameters and needs
        // no user.
        try {
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_HOTSEARCH(), null,
                new HotSearchResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of 20 sent inquiry orders, and the same page number goes to
     * GetInquiryOrderListResponseHandler. With no user it opens LoginActivity and sends nothing.
     */
    public static void getINQUIRY_ORDER_SENDLIST(Context context, final Handler handler, int page) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                // page is passed through as given, with no lower bound checked here, so the
                // callers decide where paging starts.
                params.put("page", page);
                params.put("pagelength", 20);
                params.put("KEY", "YOUR_API_KEY");
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRY_ORDER_SENDLIST(), params,
                    new GetInquiryOrderListResponseHandler(context, handler, page));
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to getINQUIRY_ORDER_SENDLIST except for the URL. Both share
     * GetInquiryOrderListResponseHandler and the page size of 20.
     */
    public static void getINQUIRY_ORDER_receivelist(Context context, final Handler handler, int page) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("page", page);
                params.put("pagelength", 20);
                params.put("KEY", "YOUR_API_KEY");
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRY_ORDER_RECLIST(), params,
                    new GetInquiryOrderListResponseHandler(context, handler, page));
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a product_id against the user's collection by POST. checkCollect, by contrast, uses
     * GET and the key mol_id.
     */
    public static void getISCommodityCollected(Context context, final Handler handler, String proId) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("product_id", proId);
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_IS_COLLECTED_COMMODITY(), params,
                    new getISCommodityCollectedResponseHandler(context, handler));
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页商品
     */
    public static void getIndexProductList(FragmentActivity context, final Handler handler) {
        // Needs no user and sends no parameters, yet it still attaches the cookie store, so any
        // cookies held there go with the request.
        try {
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INDEXPRODUCT(), null,
                new GetIndexProdectResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 求购单详情
     */
    public static void getInquiryDetail(Activity context, final Handler handler, String inquiry_id) {
        // No login check here. The null-user case throws at getUser_id() and ends in the catch.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRYDETAIL(), params,
                new GetInquiryDetailResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 求购单列表接口
     */
    public static void getInquiryList(Activity context, final Handler handler, final int page) {
        // Pages hold 10 entries here, against 20 in the order lists. page is also handed to
        // GetInquiryResponseHandler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("page", page);
            params.put("pagelength", 10);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRYLIST(), params,
                new GetInquiryResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a ResponseHandlerInterface built by the caller instead of a Handler, so the caller
     * decides how the reply is parsed. order_id is sent under the key inquiry_id, and is_supplier
     * under its own name.
     */
    public static void getInquiryOrderDetail(final int is_supplier, String order_id, Context context,
                                             ResponseHandlerInterface handle) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("inquiry_id", order_id);
                params.put("is_supplier", is_supplier);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRY_ORDER_DETAIL(), params,
                    handle);
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the is_supplier flag is sent under the key type, not is_supplier.
     * getOneInquiryOrderOfferList uses the same URL but adds the read and store_id keys.
     */
    public static void getInquiryOrderOfferList(final int is_supplier, String inquiry_id, Context context,
                                                ResponseHandlerInterface handle) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("inquiry_id", inquiry_id);
                params.put("type", is_supplier);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRY_ORDER_OFFER_LIST(), params,
                    handle);
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告页
     */
    public static void getLoginAd(Activity context, final Handler handler, String type) {
        // The type argument is not sent; the RequestParams stays empty. Neither a user nor the
        // cookie store is used.
        try {
            RequestParams params = new RequestParams();
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_ADVERT(), params,
                new LoginAdResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 物流信息
     */
    public static void getLogisticsInfo(Activity context, final Handler handler, String order_id) {
        // Sends nothing when no user exists; otherwise it makes a GET with user_id and order_id.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            if (myUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", myUser.getUser_id());
                params.put("order_id", order_id);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_LOGISTICSINFO(), params,
                    new GetLogisticsInfoResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 化学品数据详情
     */
    public static void getMolDataDetail(Activity context, final Handler handler, String unique, final String type,
                                        final int providerTag, int convertWidth,
                                        int convertHeight) {
        // providerTag is sent as page, and the two size arguments as width and height. type and
        // providerTag are also passed to the handler.
        try {
            RequestParams params = new RequestParams();
            params.put("mol_id", unique);
            params.put("type", type);
            params.put("page", providerTag);
            params.put("width", convertWidth);
            params.put("height", convertHeight);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_MOLDATADETAIL(), params,
                new GetMolDataDetailResponseHandler(context, handler, type, providerTag));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 化学品详情
     */
    public static void getMolDetail(Activity context, final Handler handler, String moleculesId) {
        // Sends only mol_id and works without a user or cookie store.
        try {
            RequestParams params = new RequestParams();
            params.put("mol_id", moleculesId);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_MOLDETAIL(), params,
                new GetMolDetailResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息数量
     */
    public static void getMsgCount(final FragmentActivity context, final Handler handler) {
        // With no user nothing is sent and GetMsgCountResponseHandler is never created.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            if (myUser != null) {
                RequestParams params = new RequestParams();
                params.put("user_id", myUser.getUser_id());

                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_MSGNUM(), params,
                    new GetMsgCountResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method has no try/catch and no login check. If getLordeRelUser() returns null, the
     * exception reaches the caller instead of being printed. pagelength is passed as the string
     * "20" here.
     */
    public static void getMyInquiresList(final Activity context, final Handler handler, int page) {
        RequestParams params = new RequestParams();
        params.put("user_id", MbApplication.getInstance().getLordeRelUser().getUser_id());
        params.put("page", page);
        params.put("pagelength", "20");
        // Uses the get overload that takes no Context and sets no cookie store.
        AsyncHttpCilentUtil.getInstence().get(MbAppConfig.getURL_MY_INQUIRE_LIST(), params,
            new GetMyInquiryOrderResponseHandler(context, handler, page));
    }

    /**
     * type is sent as its own key next to user_id and page, with a fixed pagelength of 20. The
     * handler receives page. Nothing happens without a user.
     */
    public static void getMyOrderList(final Context context, final Handler handler, int type, int page) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("type", type);
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("page", page);
                params.put("pagelength", 20);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_MYORDERS(), params,
                    new GetMyOrderListResponseHandler(context, handler, page));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报价详情
     */
    public static void getOfferDetailList(Activity context, final Handler handler, String quotation_id) {
        // quotation_id is sent under the key inquiry_id. There is no login check, so a null user
        // ends in the catch.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", quotation_id);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_OFFERDETAIL(), params,
                new GetOfferDetailResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报价单列表接口
     */
    public static void getOfferList(Activity context, final Handler handler, final int page) {
        // Page size is 10, and page is also given to GetOfferResponseHandler. A logged-in user is
        // required.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("page", page);
            params.put("pagelength", 10);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_OFFERLIST(), params,
                new GetOfferResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds read, taken from is_comefrom_offers, and store_id to the same offer-list query that
     * getInquiryOrderOfferList builds, with is_supplier sent as type.
     */
    public static void getOneInquiryOrderOfferList(int is_supplier, String inquiry_id, int is_comefrom_offers,
                                                   String store_id, Context context,
                                                   ResponseHandlerInterface handle) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("inquiry_id", inquiry_id);
                params.put("type", is_supplier);
                params.put("read", is_comefrom_offers);
                // A null, empty or all-blank store_id falls back to the user's own id. For
                // example, "  " trims to "" and the user id is sent, while "15" is sent as is. A
                // non-blank value is sent untrimmed, so " 15 " keeps its spaces.
                if (store_id != null && !store_id.trim().equals("")) {
                    params.put("store_id", store_id);
                }
                else {
                    params.put("store_id", lordeRelUser.getUser_id());
                }
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_INQUIRY_ORDER_OFFER_LIST(), params,
                    handle);
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the address list by POST with only user_id. Without a user nothing happens.
     */
    public static void getOrderAddressList(Context context, final Handler handler) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                MbApplication.getInstance();
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_ORDERADDRESS(), params,
                    new GetOrderAddressResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET with the user and order id. With no user it returns silently.
     */
    public static void getOrderDetailCommodityInfo(Context context, final Handler handler, String order_id) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("order_id", order_id);
                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_GET_ORDER_DETAIL_COMMODITY(),
                    params, new GetOrderDetailCommodityResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as getOrderAddressList, sent to the invoice URL with
     * GetOrderInvoiceResponseHandler.
     */
    public static void getOrderInvoiceList(Context context, final Handler handler) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                MbApplication.getInstance();
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_ORDERINVOIVE(), params,
                    new GetOrderInvoiceResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单数量
     */
    public static void getOrderNum(FragmentActivity context, final Handler handler) {
        // Sends only user_id by GET and skips silently when no user exists.
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());

                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

                AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_ORDERNUM(), params,
                    new GetOrderNumResponseHandler(context, handler));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside any try, so a null user throws straight to the caller. It uses the get overload
     * without a Context, sends pagelength as the string 20, and sets no cookie store, like
     * getMyInquiresList.
     */
    public static void getOtherInquiresList(final Activity context, final Handler handler, int page) {
        RequestParams params = new RequestParams();
        params.put("user_id", MbApplication.getInstance().getLordeRelUser().getUser_id());
        params.put("page", page);
        params.put("pagelength", "20");
        AsyncHttpCilentUtil.getInstence().get(MbAppConfig.getURL_OTHER_INQUIRE_LIST(), params,
            new GetOtherInquiryOrderResponseHandler(context, handler, page));
    }

    /**
     * 价格通知设置
     */
    public static void getPriceNoticeSet(Activity context, String productId, String notice_type,
                                         String notice_price) {
        // notice_type is sent as method and notice_price as expect_price. The mobile number comes
        // from the logged-in user, not from the caller. No cookie store is set and there is no
        // Handler.
        try {
            RequestParams params = new RequestParams();
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            params.put("user_id", myUser.getUser_id());
            params.put("product_id", productId);
            params.put("method", notice_type);
            params.put("expect_price", notice_price);
            params.put("mobile", myUser.getPhone());

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_PRICENOTICE(), params,
                new PriceNoticeResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品搜索接口
     */
    public static void getProductSearchList(Activity context, final Handler handler, String keyword,
                                            String classify_nav_id, final int page) {
        // classify_nav_id is sent as searchALL. The size key here is page_size with 20, not
        // pagelength. No user is involved.
        try {
            RequestParams params = new RequestParams();
            params.put("keyword", keyword);
            params.put("searchALL", classify_nav_id);
            params.put("page", page);
            params.put("page_size", 20);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_SEARCHPRODUCT(), params,
                new GetProductSearchResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 求购单回复详情
     */
    public static void getReplyDetailList(Activity context, final Handler handler, final int page, String inquiry_id,
                                          String supplier_id) {
        // supplier_id is sent as from_user, with pages of 10. page is also given to the handler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            params.put("from_user", supplier_id);
            params.put("page", page);
            params.put("pagelength", 10);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_REPLYDETAIL(), params,
                new GetReplyDetailResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 求购单回复列表
     */
    public static void getReplyList(Activity context, final Handler handler, final int page, String inquiry_id) {
        try {
            // Writes the inquiry id to standard output before the user is read.
            System.out.println("inquiryId-----" + inquiry_id);
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            params.put("page", page);
            params.put("pagelength", 10);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_REPLYLIST(), params,
                new GetReplyResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页搜索列表
     */
    public static void getSearchList(Activity context, final Handler handler, String keyword, final int page) {
        // Sends only search_keyword and page, with no page-size key. No user or cookie store is
        // used.
        try {
            RequestParams params = new RequestParams();
            params.put("search_keyword", keyword);
            params.put("page", page);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_SEARCH(), params,
                new GetSearchResponseHandler(context, handler, page));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供应商店铺介绍
     */
    public static void getStoreDesc(Activity context, final Handler handler, String store_id) {
        // Needs only store_id. No user or cookie store is involved.
        try {
            RequestParams params = new RequestParams();
            params.put("store_id", store_id);

            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_STORE_DESC_INQUIRY(), params,
                new GetStoreDescResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买建议接口
     */
    public static void getSuggestSupplies(Activity context, final Handler handler, String moleculesId, String cas_no,
                                          String product_name, String genre_id) {
        // There is no try/catch, so any exception reaches the caller. product_name is sent as type
        // and genre_id as goods_id. It uses the get overload without a Context.
        RequestParams params = new RequestParams();
        params.put("mol_id", moleculesId);
        params.put("cas_no", cas_no);
        params.put("type", product_name);
        params.put("goods_id", genre_id);

        AsyncHttpCilentUtil.getInstence().get(MbAppConfig.getURL_SUGGEST_SUPPLIES(), params,
            new GetSuggestSuppliesHandler(context, handler));
    }

    /**
     * 供应商列表
     */
    public static void getSupplierList(Activity context, final Handler handler, final int is_commerce, boolean isHotFigure,
                                       String moleculesId, String cas_no, int page,
                                       int sort_type, PostFilterSupplierModel model) {
        // is_commerce and isHotFigure are not sent; they only configure
        // GetSupplierListResponseHandler. sort_type is sent as order.
        try {
            RequestParams params = new RequestParams();

            params.put("mol_id", moleculesId);
            params.put("cas_no", cas_no);
            params.put("page", page);
            params.put("order", sort_type);
            // With a null model all four filter keys are left out of the request.
            if (model != null) {
                params.put("supply_type", model.getSupply_type());
                params.put("delivery_time", model.getDelivery_time());
                params.put("purity", model.getPurity());
                params.put("country", model.getCountry());
            }
            // Logs the built parameters at info level under the tag params.
            Log.i("params", params.toString());
            AsyncHttpCilentUtil.getInstence().get(context, MbAppConfig.getURL_SUPPLIERLIST(), params,
                new GetSupplierListResponseHandler(context, is_commerce, isHotFigure, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆接口
     */
    public static void login(Activity context, String username, String pass, String id, String code, String openid,
                             String unionid, double loginType) {
        // Only username, password and the fixed source value go to the server. id, code, openid,
        // unionid and loginType are passed to LoginResponseHandler alone.
        try {
            RequestParams params = new RequestParams();
            params.put("username", username);
            params.put("password", pass);
            params.put("source", "2");

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            // Clearing before the post drops cookies from any earlier session, so the login
            // request starts without them.
            myCookieStore.clear();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_LOGIN(), params,
                new LoginResponseHandler(context, id, code, openid, unionid, loginType));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logout接口
     */
    public static void logout(Activity context, final Handler handler, String userId) {
        // userId comes from the caller, not from MbApplication, so this works even after the app
        // has dropped its user object.
        try {
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("source", "2");
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            // The store is emptied before the logout post is sent, so that request carries no
            // earlier session cookies. The user is named only by the user_id parameter.
            myCookieStore.clear();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_UNLOGIN(), params,
                new LogoutResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reply_id is sent as offer_id. A null user ends in the catch.
     */
    public static void offerRead(Activity context, final Handler handler, String inquiryId, String reply_id) {
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiryId);
            params.put("offer_id", reply_id);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_OFFERREAD(), params,
                new OfferReadResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布询价单
     */
    public static void postInquire(Activity context, PostInqireModel model) {
        // Writes the current user's id into the caller's model and then reads it back, so the
        // model passed in is changed. A null user throws at getUser_id() before any parameter is
        // built.
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            model.setUser_id(lordeRelUser.getUser_id());
            RequestParams params = new RequestParams();
            params.put("user_id", model.getUser_id());
            params.put("link_man", model.getLink_man());
            params.put("link_tel", model.getLink_tel());
            params.put("order_quantity", model.getOrder_quantity());
            params.put("order_quantity_unit", model.getOrder_quantity_unit());
            params.put("order_purity", model.getOrder_purity());
            params.put("order_outers", model.getOrder_outers());
            params.put("order_valid_day", model.getOrder_valid_day());
            params.put("source", model.getSource());
            params.put("order_gids", model.getOrder_gids());
            params.put("type", model.getType());
            params.put("order_authorize", model.getOrder_authorize());

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_Post_Inquire_Order(), params,
                new PostInqireResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public static void register(Activity context, String username, String vercode, String email, String pass) {
        // username is sent as phone. source is the integer 2 here, while login and logout send the
        // string "2".
        try {
            RequestParams params = new RequestParams();
            params.put("phone", username);
            params.put("email", email);
            params.put("password", pass);
            params.put("vercode", vercode);
            params.put("source", 2);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            // Clears stored cookies first, as login does, so registration starts without an old
            // session.
            myCookieStore.clear();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_REGISTER(), params,
                new RegisterResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复设置为已读
     */
    public static void replyRead(Activity context, final Handler handler, String inquiry_id, String supplier_id) {
        // supplier_id is sent as from_user, the same key getReplyDetailList uses.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", inquiry_id);
            params.put("from_user", supplier_id);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_REPLYREAD(), params,
                new ReplyReadResponseHandler(context, handler));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 意见反馈
     */
    public static void sendFeedBack(Activity context, FeedBackModel model) {
        // Works signed out: user_id is simply left out when no user exists, while the other fields
        // always go. A null model throws and is caught.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            if (myUser != null) {
                params.put("user_id", myUser.getUser_id());
            }
            params.put("problem", model.getProblem());
            params.put("name", model.getName());
            params.put("phone", model.getPhone());
            params.put("email", model.getEmail());
            params.put("source", "android");
            params.put("add_time", model.getAdd_time());

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_FEEDBACK(), params,
                new SendFeedBackResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表求购单
     */
    public static void sendInquire(Activity context, Inquire inquire) {
        // Maps Inquire getters to keys with different names: getProduct to product_name, getCas to
        // cas_no, getNum to quantity, getSpec to purity and getCompany to store_name. source is
        // the integer 1.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("product_name", inquire.getProduct());
            params.put("cas_no", inquire.getCas());
            params.put("quantity", inquire.getNum());
            params.put("unit", inquire.getUnit());
            params.put("purity", inquire.getSpec());
            params.put("dateline", inquire.getDateline());
            params.put("store_name", inquire.getCompany());
            params.put("contact", inquire.getContact());
            params.put("sex", inquire.getSex());
            params.put("remark", inquire.getRemark());
            params.put("source", 1);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_PUBLISH(), params,
                new InquireResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value must hold at least six entries, in the order price, currency, quantity, unit, expDate,
     * remark. A shorter array throws at the first missing index, the catch prints it, and nothing
     * is posted; extra entries are ignored. The array is read only after the user check passes.
     */
    public static void sendInquiryOrder(String order_id, String[] value, Context context,
                                        ResponseHandlerInterface handle) {
        try {
            LordeRelUser lordeRelUser = MbApplication.getInstance().getLordeRelUser();
            if (lordeRelUser != null) {
                PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
                AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
                RequestParams params = new RequestParams();
                params.put("user_id", lordeRelUser.getUser_id());
                params.put("inquiry_id", order_id);
                params.put("price", value[0]);
                params.put("currency", value[1]);
                params.put("quantity", value[2]);
                params.put("unit", value[3]);
                params.put("expDate", value[4]);
                params.put("remark", value[5]);

                AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getPostInquiryOrder(), params, handle);
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客询单发送消息
     */
    public static void sendMessage(Activity context, final Handler handler, String content,
                                   String guest_inquiry_id, String titles, String contact) {
        // titles is sent as subject, content as message and contact as store_id, and platform is
        // the literal android. content is also passed to SendMsgResponseHandler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("inquiry_id", guest_inquiry_id);
            params.put("subject", titles);
            params.put("message", content);
            params.put("store_id", contact);
            params.put("platform", "android");

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_SENDMSG(), params,
                new SendMsgResponseHandler(context, handler, content));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表订单
     */
    public static void sendOrder(Activity context, OrderModel model) {
        // Sends thirteen fields. address and invoice come from getAddressValue and
        // getInvoiceValue. A null user or model throws and is caught.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("store_id", model.getStore_id());
            params.put("quantity", model.getQuantity());
            params.put("shipping_type", model.getShipping_type());
            params.put("pickup_info_id", model.getPickup_info_id());
            params.put("product_id", model.getProduct_id());
            params.put("price_id", model.getPrice_id());
            params.put("goods_price", model.getGoods_price());
            params.put("consignee_start", model.getConsignee_start());
            params.put("consignee_end", model.getConsignee_end());
            params.put("remark", model.getRemark());
            params.put("address", model.getAddressValue());
            params.put("invoice", model.getInvoiceValue());

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);

            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_ORDERDETAIL(), params,
                new OrderResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户资料
     */
    public static void updateDetail(final Activity context, UserDetail userDetail, String city_code) {
        // username is taken from the logged-in user, not from userDetail. city_code is not sent;
        // it only reaches UpdateDetailResponseHandler.
        try {
            LordeRelUser myUser = MbApplication.getInstance().getLordeRelUser();
            RequestParams params = new RequestParams();
            params.put("user_id", myUser.getUser_id());
            params.put("username", myUser.getUser_name());
            params.put("store_name", userDetail.getStore_name());
            params.put("tel", userDetail.getTel());
            params.put("owner_name", userDetail.getOwner_name());

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_UPDATEPROFILE(), params,
                new UpdateDetailResponseHandler(context, city_code));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证并激活账号接口
     */
    public static void verAccount(Activity context, String username, String vercode) {
        // Only phone and vercode come from the arguments. email and password are read from
        // PreferencesUtils, so they must have been saved before this call, or whatever those
        // getters return is sent.
        try {
            RequestParams params = new RequestParams();
            params.put("phone", username);
            params.put("email", PreferencesUtils.getUsername(context));
            params.put("password", PreferencesUtils.getPassword(context));
            params.put("vercode", vercode);
            params.put("source", 2);
            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            // Clears the store before posting, as login and register do.
            myCookieStore.clear();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_ACCOUNT(), params,
                new AccountResponseHandler(context));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证手机获取验证码
     */
    public static void verfiyPhone(Activity context, String phoneNum, String type) {
        // Posts phone and type. The final handler argument "0" is the only difference from
        // verfiyPhoneResend.
        try {
            RequestParams params = new RequestParams();
            params.put("phone", phoneNum);
            params.put("type", type);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_GETVERIFYCODE(), params,
                new VerfiyPhoneResponseHandler(context, type, phoneNum, "0"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as verfiyPhone. The only change is that the handler receives "1" in
     * place of "0".
     */
    public static void verfiyPhoneResend(Activity context, String phoneNum, String type) {
        try {
            RequestParams params = new RequestParams();
            params.put("phone", phoneNum);
            params.put("type", type);

            PersistentCookieStore myCookieStore = MbApplication.getPersistentCookieStore();
            AsyncHttpCilentUtil.getInstence().setCookieStore(myCookieStore);
            AsyncHttpCilentUtil.getInstence().post(context, MbAppConfig.getURL_GETVERIFYCODE(), params,
                new VerfiyPhoneResponseHandler(context, type, phoneNum, "1"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
