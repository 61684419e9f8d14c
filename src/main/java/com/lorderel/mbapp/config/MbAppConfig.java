/*
 * Holds the app's constants and a string builder for each backend endpoint it calls. Each builder
 * joins a base host with a path, a controller and an action, then adds the shared lang,
 * clientType, v and TOKEN query parameters. TOKEN is passed through MD5Util.md5 afresh on every
 * call. The base is the mutable static URL, except for the mall product list, which uses URL_MALL.
 * URL is read when a builder runs, not when the class loads, so assigning it before building
 * requests switches every later URL. Nothing is cached or URL-encoded, and each call returns a new
 * String.
 */
package com.lorderel.mbapp.config;

import com.lorderel.mbapp.common.utils.MD5Util;

/**
 * 参数配置文件
 *
 */
public class MbAppConfig {
    // 数据库名
    public static final String DB_NAME = "mbapp.db";
    // database version
    public static final int DATABASE_VERSION = 1;

    /**
     * The four host values are non-final statics ending in a slash. Every builder appends its path
     * directly after the host, so a replacement value must keep the trailing slash. Without it,
     * "index.php" would run straight into the host name.
     */
    public static String URL_DEVELOPER = "https://api.developer.example/";
    public static String URL_BETA = "https://app.api.beta.example/";
    public static String URL_RELEASE = "https://zh.release.example/";
    /**
     * Only getURL_INDEXPRODUCT reads URL_MALL, so reassigning URL never changes the product list
     * address.
     */
    public static String URL_MALL = "https://mall.dev.example/";
    /**
     * Copies the URL_RELEASE reference once, during class initialisation. A later assignment to
     * URL_RELEASE leaves URL unchanged. To switch environments, assign URL itself, for example URL
     * = URL_BETA, before building any endpoint.
     */
    public static String URL = URL_RELEASE;

    /**
     * No builder sends this value as is. Each one sends MD5Util.md5(TOKEN), recomputed on every
     * call because the digest is not stored anywhere.
     */
    public static final String TOKEN = "YOUR_API_TOKEN";

    /**
     * Emitted as lang= in every URL, so changing it changes the language of all requests at once.
     */
    public static final String PROTOCOL_LANGUE = "zh";
    /**
     * Sent as app= only by the index.php builders. The share, appadmin and mall product URLs do
     * not include it.
     */
    public static final String PROTOCOL_APP = "api";

    /**
     * Sent as clientType= in every URL except the mall product list.
     */
    public static final String CLIENT_TYPE = "1";

    /**
     * Sent as v= in every URL, including the mall product list.
     */
    public static final String PROTOCOL_V_20 = "2.0";

    public static final String SHARE_USER = "userinfo";

    /**
     * molId is concatenated without encoding, so it must already be safe inside a query string. A
     * null molId becomes the text "null" through string concatenation. For example, molId 42
     * yields URL + "share/?molId=42&lang=zh&clientType=1&v=2.0&TOKEN=" followed by the digest.
     */
    public static String get_URL_SHARE(String molId) {
        return URL + "share/?molId=" + molId
                + "&lang=" + PROTOCOL_LANGUE
                + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20
                + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * The about, privacy and service pages share the appadmin/? path with c=message and differ
     * only in their a= value. None of them carries an app= parameter.
     */
    public static String get_URL_ABOUT() {
        return URL + "appadmin/?"
                + "c=message&a=about"
                + "&lang=" + PROTOCOL_LANGUE
                + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20
                + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Same appadmin layout as the about page, with the action set to privacy.
     */
    public static String get_URL_PRIVATE() {
        return URL + "appadmin/?"
                + "c=message&a=privacy"
                + "&lang=" + PROTOCOL_LANGUE
                + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20
                + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Same appadmin layout as the about page, with the action set to service.
     */
    public static String get_URL_SERVICE() {
        return URL + "appadmin/?"
                + "c=message&a=service"
                + "&lang=" + PROTOCOL_LANGUE
                + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20
                + "&TOKEN=" + MD5Util.md5(TOKEN);
    }


    /**
     * Pattern for every index.php builder below: URL +
     * "index.php?app=api&c=<controller>&a=<action>&lang=zh&clientType=1&v=2.0&TOKEN=<digest>".
     * Here the controller is ucenter and the action is index. getURL_COUNT returns exactly the
     * same string.
     */
    public static String getURL_MAIN() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=ucenter&a=index&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Uses controller search with action cas. getURL_INDEXWIKI is the reverse, with controller cas
     * and action index.
     */
    public static String getURL_MOLDATA() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=search&a=cas&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * With the default constants, this yields URL +
     * "index.php?app=api&c=login&a=login&lang=zh&clientType=1&v=2.0&TOKEN=" + MD5Util.md5(TOKEN).
     */
    public static String getURL_LOGIN() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=login&a=login&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_INDEX() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=index&a=index&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Built on URL_MALL with the app?c=...&a=... form instead of index.php?app=..., and without
     * clientType. It yields URL_MALL + "app?c=product&a=index_product_list&lang=zh&v=2.0&TOKEN=" +
     * digest.
     */
    public static String getURL_INDEXPRODUCT() {
        return URL_MALL + "app?c=product&a=index_product_list&lang=" + PROTOCOL_LANGUE + "&v=" +
                PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Registration, password recovery and code requests all use the login controller. The password
     * change in getURL_MODIFY_PASSWORD uses controller set instead.
     */
    public static String getURL_REGISTER() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=login&a=register&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_FINDPWD() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=login&a=password&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_MODIFY_PASSWORD() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=set&a=password&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_GETCODE() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=login&a=getcode&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * The autologin action belongs to the ucenter controller, not to login.
     */
    public static String getURL_LOGINCHECK() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=ucenter&a=autologin&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_SEARCHINDEX() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=search&a=index&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Uses action result_21, which is distinct from the result action that getURL_SEARCH uses.
     */
    public static String getURL_SEARCH2() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=search&a=result_21&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_SEARCH() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=search&a=result&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * The collect controller serves this list action plus add, check and cancel. Each of those
     * three actions is built by two separate methods.
     */
    public static String getURL_COLLECTLIST() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=my&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Returns the same string as getURL_CHECKCOLLECT. The two are independent methods, so editing
     * one leaves the other unchanged.
     */
    public static String getURL_ISCOLLECTED() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=check&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Returns the same a=add string as getURL_ADDCOLLECT.
     */
    public static String getURL_COLLECT() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=add&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_ADDCOLLECT() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=add&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_CHECKCOLLECT() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=check&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Returns the same a=cancel string as getURL_CANCLE_COLLECT. Changing the action here does not
     * affect that method.
     */
    public static String getURL_CANCELCOLLECT() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=cancel&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_CANCLE_COLLECT() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=collect&a=cancel&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Feedback belongs to the other controller, like the message list, message read, card and
     * begin actions.
     */
    public static String getURL_FEED_BACK() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=other&a=feedback&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * getMessage and setMessage are actions of controller set, whereas the message list and read
     * actions belong to controller other.
     */
    public static String getURL_GETMSG() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=set&a=getMessage&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_SETMSG() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=set&a=setMessage&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_MSGLIST() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=other&a=message&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_MSGREAD() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=other&a=messageRead&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * Phone and email binding are both set-controller actions, bindmobile and bindemail.
     */
    public static String getURL_BIND_PHONE() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=set&a=bindmobile&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_BIND_EMAIL() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=set&a=bindemail&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * The wiki builders use controller cas for the index and the moldata entry. Each remaining
     * section then uses controller moldata with its own action: basic, physical, msds, customs,
     * stream, synthetic, toxic, map or secure.
     */
    public static String getURL_INDEXWIKI() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=cas&a=index&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * The controller is cas and the action is moldata, unlike the section builders below, whose
     * controller is moldata.
     */
    public static String getURL_WIKIBASE() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=cas&a=moldata&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKIBASIC() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=basic&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKIPHY() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=physical&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKIMSDS() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=msds&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKICUSTOMS() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=customs&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKISTREAM() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=stream&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKISYNTHETIC() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=synthetic&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKITOXIC() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=toxic&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKIMAP() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=map&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    public static String getURL_WIKISECURE() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=moldata&a=secure&lang=" + PROTOCOL_LANGUE + "&clientType=" +
                CLIENT_TYPE + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }


    /**
     * 获取有效的供应商列表
     */
    public static String getURL_SupplierList() {
        // Supplier lookup is an action of the search controller, not of a supplier controller.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=search&a=getSuppliers&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 提交新的询价
     */

    public static String getURL_Post_Inquiry() {
        // The sender's side of inquiries uses controller inquiry, with actions inquiry, sendlist,
        // cancel, getLastinquiry, detail, intention, offerDetail and platform. The receiver's side
        // uses supplier_inquiry.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=inquiry&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 询价列表（发送者）
     */

    public static String getURL_My_Inquiry_List() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=sendlist&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 询价列表（接收者）
     */

    public static String getURL_Cus_Inquiry_List() {
        // Received inquiries use controller supplier_inquiry, which also carries the complain,
        // detail and nogoods actions.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=supplier_inquiry&a=receivelist&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 个人中心统计
     */
    public static String getURL_COUNT() {
        // Produces exactly the same URL as getURL_MAIN, because both use ucenter and index.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=ucenter&a=index&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 联系人地址列表
     */
    public static String getURL_Contact_List() {
        // The contact controller covers list, add, edit, delete and setDefault, and each builder
        // differs only in its a= value.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=contact&a=list&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 添加联系人
     */
    public static String getURL_Add_Contact() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=contact&a=add&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 编辑联系人
     */
    public static String getURL_Edit_Contact() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=contact&a=edit&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 删除联系人
     */
    public static String getURL_delete_Contact() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=contact&a=delete&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 设置默认联系人
     */
    public static String getURL_SetDefault_Contact() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=contact&a=setDefault&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 取消询价
     */
    public static String getURL_Cancle_MyInquiry() {
        // Cancelling goes to inquiry&a=cancel. Despite the identical action name, this is not the
        // collect controller's cancel.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=cancel&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 最近一次的询价
     */
    public static String getURL_Last_Inquiry() {
        // The action name getLastinquiry is sent exactly as written, including its mixed case.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=getLastinquiry&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 询价详情
     */
    public static String getURL_My_Inquiry_Detail() {
        // Sender-side detail under controller inquiry. getURL_Cus_Inquiry_Detail uses the same
        // action name under supplier_inquiry.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=detail&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 询价意向
     */
    public static String getURL_Accept_Offer() {
        // The intention action belongs to controller inquiry, although the method name refers to
        // an offer.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=intention&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 投诉
     */
    public static String getURL_Complain() {
        // Complaints go to supplier_inquiry, not to the inquiry controller used by the other
        // sender-side builders.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=supplier_inquiry&a=complain&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 报价详情
     */

    public static String getURL_Offer_Detail() {
        // The offer detail is read through controller inquiry, while creating an offer and reading
        // buyer information use controller offer.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=offerDetail&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 报价的买家信息
     */
    public static String getURL_Get_Offer_BuyerInfo() {
        // Controller offer serves two actions in this class: getBuyInfo here and add in
        // getURL_Post_Offer_Inquiry.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=offer&a=getBuyInfo&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 提供报价
     */
    public static String getURL_Post_Offer_Inquiry() {
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=offer&a=add&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 收到的询价详情
     */
    public static String getURL_Cus_Inquiry_Detail() {
        // Receiver-side detail under supplier_inquiry. It shares only the action name detail with
        // getURL_My_Inquiry_Detail.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=supplier_inquiry&a=detail&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 无法供货
     */
    public static String getURL_CanNotSupply() {
        // The nogoods action is the supplier_inquiry endpoint for declining to supply.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=supplier_inquiry&a=nogoods&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 获取供应商信息名片
     */
    public static String getURL_Supplier_card() {
        // The card action belongs to controller other.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=other&a=card&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 获取当前时间
     */
    public static String getURL_TIME() {
        // Uses action begin under controller other, while the method name refers to time.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=other&a=begin&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }

    /**
     * 更改发布询价的平台
     */
    public static String getURL_POSTDEMAND() {
        // The platform action belongs to controller inquiry and is the last builder that uses the
        // shared URL base.
        return URL + "index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=platform&lang="
                + PROTOCOL_LANGUE + "&clientType=" + CLIENT_TYPE
                + "&v=" + PROTOCOL_V_20 + "&TOKEN=" + MD5Util.md5(TOKEN);
    }
}
