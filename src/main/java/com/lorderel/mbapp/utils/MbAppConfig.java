/*
 * Central holder of static configuration: getter methods assemble server request URLs at call time
 * from switchable base addresses, and constant groups name broadcast actions, database settings,
 * integer event codes, intent-extra keys and dialog ids. There are two URL families. The first
 * joins the mutable URL, the language segment and an index.php query carrying the app, c, a and v
 * parameters. The second appends an 'app?c=...&a=...&v=...' query to URL_MALL. Every getter reads
 * the static fields when it is called and never caches a result, so reassigning URL or URL_MALL at
 * runtime changes every later URL of that family. No other state is kept, and no call order is
 * required.
 */
package com.lorderel.mbapp.utils;

/**
 * Has only static members, so callers never need an instance.
 */
public class MbAppConfig //全局参数配置
{
    // URL使用说明：URL + 协议语言 + 协议文件 + 协议数据
    //--------------------------------------------------------版本---------------------------------------------------------------
    public  static String URL_DEVELOPER="http://dev.shop-api.example/";
    public  static String URL_BETA="http://beta.shop-api.example/";
    public  static String URL_RELEASE="http://zh.shop-api.example/";
    /**
     * Selected base for the index.php family, set once at class load to the release address.
     * Because it copies the reference, reassigning URL_RELEASE afterwards leaves URL unchanged;
     * switch environments by assigning URL itself, for example URL = URL_BETA, before building
     * requests. Each base ends in a slash, which the getters rely on to separate host from path.
     */
    public  static String URL=URL_RELEASE;
    /**
     * Base for the mall family. It is independent of URL, so switching URL to the beta or
     * developer base does not redirect any mall getter.
     */
    public  static String URL_MALL="http://mall.shop-api.example/";
    /**
     * Inserted straight after the base as a path segment, so the index.php family yields base +
     * 'zh/index.php?...'.
     */
    public static final String PROTOCOL_LANGUE = "zh";
    public static final String PROTOCOL_APP = "apps";
    /**
     * Default value of the v parameter. Getters built with PROTOCOL_V1_3 instead ask the server
     * for the 1.3 protocol of an action, and changing PROTOCOL_V does not touch them.
     */
    public static final String PROTOCOL_V = "1.2";
    public static final String PROTOCOL_V1_3 = "1.3";
    /**
     * Worked trace with the defaults: URL + 'zh' + '/index.php?app=' + 'apps' +
     * '&c=member&a=login&v=' + '1.2' gives the release base followed by
     * 'zh/index.php?app=apps&c=member&a=login&v=1.2'. The other index.php getters differ only in
     * c, a and v.
     */
    public static String getURL_LOGIN() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=login&v=" + PROTOCOL_V;
    }
    public static String getURL_REGISTER() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=register&v=" + PROTOCOL_V;
    }
    /**
     * Mall getters skip both the language segment and index.php: URL_MALL +
     * 'app?c=member&a=get_order_list&v=1.2'.
     */
    public static String getURL_MYORDERS() {
        return URL_MALL + "app?c=member&a=get_order_list&v=" + PROTOCOL_V;
    }
    public static String getURL_ORDERDETAIL() {
        // Builds the create_order action of the order controller, so as written this returns the
        // order-creation endpoint.
        return URL_MALL + "app?c=order&a=create_order&v=" + PROTOCOL_V;
    }
    /**
     * Uses get_member_order on the member controller of the mall base.
     */
    public static String getURL_ORDERNUM() {
        return URL_MALL + "app?c=member&a=get_member_order&v=" + PROTOCOL_V;
    }
    /**
     * Message count comes from the index.php family, not the mall base, so it follows whatever URL
     * currently holds.
     */
    public static String getURL_MSGNUM() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=get_msg_count&v=" + PROTOCOL_V;
    }
    public static String getURL_ORDERADDRESS() {
        return URL_MALL + "app?c=member&a=get_user_address&v=" + PROTOCOL_V;
    }
    public static String getURL_ORDERINVOIVE() {
        return URL_MALL + "app?c=invoice&a=get_invoice_info&v=" + PROTOCOL_V;
    }
    /**
     * This is the getter that requests get_order_info for a single order.
     */
    public static String getURL_GET_ORDER_DETAIL_COMMODITY() {
        return URL_MALL + "app?c=order&a=get_order_info&v=" + PROTOCOL_V;
    }
    /**
     * Cancels an order through the order controller on the mall base.
     */
    public static String getURL_CANCLE_ORDER_Commodities() {
        return URL_MALL + "app?c=order&a=cancel_order&v=" + PROTOCOL_V;
    }
    public static String getURL_CONFIRM_RECEVICE_Commodities() {
        return URL_MALL + "app?c=order&a=confirm_receive&v=" + PROTOCOL_V;
    }
    public static String getURL_LOGISTICSINFO() {
        return URL_MALL + "app?c=order&a=get_shipping_info&v=" + PROTOCOL_V;
    }
    /**
     * Builds the member logout action.
     */
    public static String getURL_UNLOGIN() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=logout&v=" + PROTOCOL_V;
    }

    /**
     * Builds get_storeinfo on the member controller, so the profile read here is the store
     * information the server returns.
     */
    public static String getURL_QUERYPROFILE() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=get_storeinfo&v=" + PROTOCOL_V;
    }
    /**
     * Targets update_profile at v=1.2 on the current URL.
     */
    public static String getURL_UPDATEPROFILE() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=update_profile&v=" + PROTOCOL_V;
    }
    /**
     * The supplier list is served by the search controller's store_list action, not by the member
     * controller.
     */
    public static String getURL_SUPPLIERLIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=search&a=store_list&v=" + PROTOCOL_V;
    }
    /**
     * Builds quick_inquiry on the inquiry controller.
     */
    public static String getURL_PUBLISH() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=quick_inquiry&v=" + PROTOCOL_V;
    }
    public static String getURL_INQUIRYLIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=inquiry_list&v=" + PROTOCOL_V;
    }
    public static String getURL_INQUIRYDELETE() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=del_inquiry&v=" + PROTOCOL_V;
    }
    /**
     * Uses get_owner_propose. Its counterpart getURL_OTHER_INQUIRE_LIST uses get_user_propose, and
     * the two delete getters use the matching cancel_owner_propose and cancel_user_propose
     * actions.
     */
    public static String getURL_MY_INQUIRE_LIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=get_owner_propose&v=" + PROTOCOL_V;
    }

    /**
     * This is the mall-side product collection. The index.php-side collect_list, add_collect,
     * check_collect, del_collect and cancel_collect getters further down address the other base,
     * so choose the family that matches where the item lives.
     */
    public static String getURL_COLLECTED_COMMODITY() {
        return URL_MALL + "app?c=member&a=add_collect_product&v=" + PROTOCOL_V;
    }

    /**
     * Asks the mall base, via is_collect, whether a product is already collected.
     */
    public static String getURL_IS_COLLECTED_COMMODITY() {
        return URL_MALL + "app?c=member&a=is_collect&v=" + PROTOCOL_V;
    }

    public static String getURL_CommoditiesList() {
        return URL_MALL + "app?c=member&a=get_collect_list&v=" + PROTOCOL_V;
    }

    public static String getURL_INDEXPRODUCT() {
        return URL_MALL + "app?c=product&a=index_product_list&v=" + PROTOCOL_V;
    }

    /**
     * Builds price_notice on the product controller of the mall base.
     */
    public static String getURL_PRICENOTICE() {
        return URL_MALL + "app?c=product&a=price_notice&v=" + PROTOCOL_V;
    }

    public static String getURL_COMPRODUCTDETAIL() {
        return URL_MALL + "app?c=product&a=get_product_detail&v=" + PROTOCOL_V;
    }

    /**
     * Uses the same a=cancel_collect as getURL_CANCLECOLLECT, but against URL_MALL with the 'app?'
     * query, so the two reach different servers.
     */
    public static String getURLCancle_COLLECTED_COMMODITY() {
        return URL_MALL + "app?c=member&a=cancel_collect&v=" + PROTOCOL_V;
    }

    public static String getURL_SEARCHPRODUCT() {
        return URL_MALL + "app?c=search&a=search&v=" + PROTOCOL_V;
    }

    /**
     * Uses batch_cancel_collect, the multi-item form of the mall cancel action above.
     */
    public static String getURL_DELETE_COLLECTION_COMMODITY() {
        return URL_MALL + "app?c=member&a=batch_cancel_collect&v=" + PROTOCOL_V;
    }

    /**
     * Requests inquiry_info at v=1.2. getURL_INQUIRY_ORDER_DETAIL requests the same action at
     * v=1.3.
     */
    public static String getURL_INQUIRYDETAIL() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=inquiry_info&v=" + PROTOCOL_V;
    }
    /**
     * Feedback is sent through the member controller's problem action.
     */
    public static String getURL_FEEDBACK() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=problem&v=" + PROTOCOL_V;
    }
    public static String getURL_OTHER_INQUIRE_LIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=get_user_propose&v=" + PROTOCOL_V;
    }

    public static String getURL_DELTE_MY_INQUIRY() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=cancel_owner_propose&v=" + PROTOCOL_V;
    }

    public static String getURL_DELTE_OTHER_INQUIRY() {
        // Pinned to PROTOCOL_V1_3, while its owner-side twin getURL_DELTE_MY_INQUIRY stays on 1.2.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=cancel_user_propose&v=" + PROTOCOL_V1_3;
    }
    /**
     * message_list returns the reply list. getURL_REPLYDETAIL uses message_info_list for a single
     * thread.
     */
    public static String getURL_REPLYLIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=message_list&v=" + PROTOCOL_V;
    }
    public static String getURL_GET_BY_YOURSELF_INFO_Commodities() {
        // Builds add_self_pickup on the mall order controller.
        return URL_MALL + "app?c=order&a=add_self_pickup&v=" + PROTOCOL_V;
    }
    public static String getURL_REPLYDETAIL() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=message_info_list&v=" + PROTOCOL_V;
    }
    public static String getURL_SENDMSG() {
        // Sending a message uses protocol 1.3.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=send_message&v=" + PROTOCOL_V1_3;

    }
    /**
     * Requests offer_info_list at 1.2. getURL_INQUIRY_ORDER_OFFER_LIST asks for the same action at
     * 1.3.
     */
    public static String getURL_OFFERDETAIL() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=offer_info_list&v=" + PROTOCOL_V;

    }

    public static String getURL_INQUIRY_ORDER_OFFER_LIST() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=offer_info_list&v=" + PROTOCOL_V1_3;

    }

    public static String getURL_INQUIRY_ORDER_RECLIST() {
        // Adds '&_new=1' after the version, so the query ends in 'v=1.3&_new=1'. The flag is part
        // of the string and is sent whenever this URL is used.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=receivelist&v=" + PROTOCOL_V1_3 + "&_new=1";

    }

    public static String getURL_INQUIRY_ORDER_SENDLIST() {
        // sendlist carries the same 1.3 version and '&_new=1' flag as receivelist above.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=sendlist&v=" + PROTOCOL_V1_3 + "&_new=1";

    }

    public static String getPostInquiryOrder() {
        // Builds send_offer at 1.3.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=send_offer&v=" + PROTOCOL_V1_3;

    }
    public static String getURL_OFFERLIST() {
        // inquiry_offer_list at 1.2 lists the offers made on an inquiry.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=inquiry_offer_list&v=" + PROTOCOL_V;

    }
    public static String getURL_MOLDETAIL() {
        // Builds the moldata controller's index action at v=1.2.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=moldata&a=index&v=" + PROTOCOL_V;

    }
    public static String getURL_VERIFYPHONE() {
        // verify_phone_num and the next getter's verify_phone are separate actions on the default
        // controller.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=default&a=verify_phone_num&v=" + PROTOCOL_V;

    }
    public static String getURL_GETVERIFYCODE() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=default&a=verify_phone&v=" + PROTOCOL_V;
    }
    public static String getURL_FINDPWDPHONE() {
        // Password recovery has two actions: password_recover here for phone, and
        // email_password_recover next.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=password_recover&v=" + PROTOCOL_V;
    }
    public static String getURL_FINDPWDEMAIL() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=email_password_recover&v=" + PROTOCOL_V;
    }
    public static String getURL_OFFERREAD() {
        // Marks an offer as read at 1.2, while getURL_REPLYREAD below marks replies read at 1.3.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=offer_read&v=" + PROTOCOL_V;

    }
    public static String getURL_UPDATE() {
        // The version check goes to phone_version on the default controller of the current URL.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=default&a=phone_version&v=" + PROTOCOL_V;

    }
    public static String getURL_REPLYREAD() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=mess_read&v=" + PROTOCOL_V1_3;
    }
    public static String getURL_COLLECTLIST() {
        // From here to getURL_CANCLECOLLECT is the index.php-side collection family, all on member
        // actions at v=1.2.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=collect_list&v=" + PROTOCOL_V;
    }
    public static String getURL_COLLECTDELETE() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=del_collect&v=" + PROTOCOL_V;
    }
    public static String getURL_INQUIRY_ORDER_DETAIL() {
        // This is the 1.3 form of inquiry_info used for inquiry orders.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=inquiry_info&v=" + PROTOCOL_V1_3;

    }
    public static String getURL_ADDCOLLECT() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=add_collect&v=" + PROTOCOL_V;
    }

    public static String getURL_Post_Inquire_Order() {
        // Despite the post-style name, this builds the proposelist action at 1.3.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=proposelist&v=" + PROTOCOL_V1_3;
    }

    public static String getURL_SUGGEST_SUPPLIES() {
        // Suggested suppliers come from the inquiry controller's get_store_data at 1.3.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=inquiry&a=get_store_data&v=" + PROTOCOL_V1_3;
    }

    public static String getURL_CHECKCOLLECT() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=check_collect&v=" + PROTOCOL_V;
    }
    public static String getURL_CANCLECOLLECT() {
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=cancel_collect&v=" + PROTOCOL_V;

    }
    public static String getURL_ACCOUNT() {
        // Builds attest_phone on the member controller.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=attest_phone&v=" + PROTOCOL_V;

    }
    public static String getURL_HOTSEARCH() {
        // Hot searches come from hot_search_phone on the default controller.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=default&a=hot_search_phone&v=" + PROTOCOL_V;

    }

    public static String getURL_SEARCH() {
        // Plain search uses the search controller's index action, while product search uses the
        // mall base's search action.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=search&a=index&v=" + PROTOCOL_V;
    }


    public static String getURL_ADVERT() {
        // Builds the ad action on the default controller.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=default&a=ad&v=" + PROTOCOL_V;
    }
    public static String getURL_GOODS_DETAILS() {
        // goods_details is served by the search controller.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=search&a=goods_details&v=" + PROTOCOL_V;
    }
    public static String getURL_STORE_DESC_INQUIRY(){
        // The action name storeDesc is camel case, unlike the others, and is sent exactly as
        // written.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=member&a=storeDesc&v=" + PROTOCOL_V;
    }
    public static String getURL_MOLDATADETAIL() {
        // Produces exactly the same string as getURL_MOLDETAIL: c=moldata, a=index, v=1.2.
        return URL + PROTOCOL_LANGUE + "/index.php?app=" + PROTOCOL_APP + "&c=moldata&a=index&v=" + PROTOCOL_V;
    }


    //------------------------------------------------------广播-----------------------------------------------------------------

    public static final String ACTION_CHAT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_CHAT_BROADCAST";	//询盘聊天的广播ACTION
    /**
     * Action strings must match exactly between sender and receiver. All of these share the
     * com.lorderel.mbapp.intent.action prefix except REFRESH_RECEIVER_ACTION.
     */
    public static final String ACTION_LOGOUT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST";		// 广播 登出
    public static final String ACTION_LOGOUTOK_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_LOGOUTOK_BROADCAST";		// 广播 已登出
    public static final String ACTION_NEWORREADMSG_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_NEWORREADMSG_BROADCAST";		// 广播 消息已读与新消息
    public static final String ACTION_COLLECT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_COLLECT_BROADCAST";
    public static final String ACTION_CHECK_UPDATE = "com.lorderel.mbapp.intent.action.CHECK_UPDATE";
    public static final String ACTION_MINE_BROADCAST = "com.lorderel.mbapp.intent.action.MINE_BROADCAST";
    /**
     * The only action here outside the app's own prefix. It lives in the android.intent.action
     * namespace, and its value has to change together with every place that listens for it.
     */
    public static final String REFRESH_RECEIVER_ACTION = "android.intent.action.mbrefresh";
    public static final String ACTION_COUNT_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST";
    public static final String ACTION_REPLY_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_REPLY_BROADCAST";
    public static final String ACTION_HISSEARCH_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_HISSEARCH_BROADCAST";
    public static final String ACTION_FOR_UPDATE = "com.lorderel.mbapp.intent.action.FOR_UPDATE";
    public static final String ACTION_BACKINDEX_BROADCAST = "com.lorderel.mbapp.intent.action.ACTION_BACKINDEX_BROADCAST";
    //----------------------------------------------------------数据库--------------------------------------------------------
    public static final String DB_NAME = "mbapp.db";    // 数据库名
    /**
     * Schema version for the local database named by DB_NAME.
     */
    public static final int DATABASE_VERSION = 1;    //数据库版本
    /**
     * Integer event codes begin here. Every value in the group is distinct, but they are neither
     * contiguous nor in numeric order (577 precedes 576, 613 precedes 612), so a new code must be
     * checked against the whole group rather than taken as the last value plus one.
     */
    public static final int GETNUM_EVENT = 512;
    public static final int GETCOLLECT_EVENT = 513;
    public static final int DELETE_COLLECT_EVENT = 514;
    public static final int SELECT_COLLECT_EVENT = 515;
    public static final int GETINQUIRY_EVENT = 516;
    public static final int GETINQUIRYMORE_EVENT = 517;
    public static final int DELETE_INQUIRY_EVENT = 518;
    public static final int GETREPLY_EVENT = 519;
    public static final int GETREPLYMORE_EVENT = 520;
    public static final int GETREPLYDETAIL_EVENT = 521;
    /**
     * Jumps from 521 to 528, leaving 522 to 527 unused. The other gaps are 538 to 543, 554 to 559,
     * 570 to 575, 586 to 591 and 602 to 607.
     */
    public static final int GETREPLYDETAILMORE_EVENT = 528;
    public static final int SENDMSG_EVENT = 529;
    public static final int GETOFFER_EVENT = 530;
    public static final int GETOFFERMORE_EVENT = 531;
    public static final int GETOFFERDETAIL_EVENT = 532;
    public static final int LOGOUT_EVENT = 533;
    public static final int HOTSEARCH_EVENT = 534;
    public static final int GETSEARCH_EVENT = 535;
    public static final int GETSEARCHMORE_EVENT = 536;
    public static final int GETMOLDETAIL_EVENT = 537;
    public static final int GETINQUIRYDETAIL_EVENT = 544;
    public static final int MOLDATA_PC_EVENT = 545;
    public static final int MOLDATA_ROUTE_EVENT = 546;
    public static final int MOLDATA_ROUTEMORE_EVENT = 547;
    public static final int MOLDATA_UPDOWN_EVENT = 548;
    public static final int MOLDATA_SECURITY_EVENT = 549;
    public static final int MOLDATA_MSDS_EVENT = 550;
    public static final int MOLDATA_NMR_EVENT = 551;
    public static final int COLLECT_CHECK_EVENT = 552;
    public static final int COLLECT_ADD_EVENT = 553;
    public static final int COLLECT_CANCLE_EVENT = 560;
    public static final int GETVERSION_EVENT = 561;
    public static final int GETAD_EVENT = 562;
    public static final int GETPROFILE_EVENT = 563;
    public static final int GETLISTSUGGESTSUPPLIERS_EVENT = 564;
    /**
     * This and GETDATA_ERROREVENT are the two codes whose names mark them as error events.
     */
    public static final int GETLISTSUPPLIERSCOUNTRIES_ERROREVENT = 565;
    public static final int GETDATA_ERROREVENT = 566;
    public static final int DELETE_MY_INQUIRY_EVENT = 567;
    public static final int GET_INQUIRY_ORDER_LIST_EVENT = 568;
    public static final int GETLISTSUPPLIERS_EVENT = 569;
    public static final int GET_OTHER_INQUIRY_EVENT = 577;
    /**
     * Declared after 577 though numerically lower, which shows the list is not sorted.
     */
    public static final int DELETE_OTHER_INQUIRY_EVENT = 576;
    public static final int GET_INQUIRY_ORDER_LIST_MORE_EVENT = 578;
    public static final int GET_OTHER_MORE_INQUIRY_EVENT = 579;

    public static final int GET_STORE_DESC_EVENT = 580;

    //产品详情界面的数据
    public static final int GET_GOODS_DETAILS_EVENT = 581;
    public static final int GETORDERNUM_EVENT = 582;
    public static final int GETINDEXPRODUCT_EVENT = 583;
    public static final int GETPRODUCTSEARCH_EVENT = 584;
    public static final int GETPRODUCTSEARCHMORE_EVENT = 585;

    public static final int GET_COMMODITIES_LIST_EVENT = 596;
    /**
     * 596 to 601 are spread across this block out of order. For example, 599 is declared several
     * lines after 600.
     */
    public static final int POST_CONFIRM_RECEVICED = 597;
    public static final int GET_CANCLE_ORDER_MOMMODITY = 598;
    public static final int GET_ORDER_DETAIL_COMMODITY_EVENT = 600;
    public static final int GET_BACK_EVENT = 613;
    public static final int GET_ORDER_DETAIL_NODATA_COMMODITY_EVENT = 612;
    public static final int POST_GET_BY_YOURSELF_EVENT = 599;
    public static final int GET_COMPRODUCT_DETAILS_EVENT = 592;
    public static final int GET_PRICENOTICE_EVENT = 593;
    public static final int GET_CANCLE_COLLECT_COMMODITY__EVENT = 611;
    public static final int GET_COLLECT_COMMODITY__EVENT = 610;

    /**
     * 获取用户收获地址的事件
     */
    public static final int GET_ADDRESS_EVENT = 601;

    /**
     * 608 and 609 follow the unused 602 to 607 range, and 610 to 613 are declared above.
     */
    public static final int GET_INVOICE_EVENT = 608;
    public static final int GET_IS_COMMODITY_COLLECTED_EVENT = 609;

    public static final int GET_LOGISTICS_INFO_EVENT = 595;
    public static final int GET_MYORDER_LIST_EVENT = 594;

    /**
     * 获取二级域名对应商铺的详情及商品的描述
     */
    public static final String STORE_DESC = "com.lorderel.mbapp.intent.extra.STORE_DESC";
    public static final String ITEM_PUBLISH = "com.lorderel.mbapp.intent.extra.ITEM_PUBLISH";
    public static final String EXTRA_UPDATE = "com.lorderel.mbapp.intent.extra.UPDATE";
    /**
     * Distinct from EXTRA_UPDATE, so the two flags are stored under separate keys.
     */
    public static final String EXTRA_FORCE_UPDATE = "com.lorderel.mbapp.intent.extra.FORCE_UPDATE";
    public static final String EXTRA_UPDATE_URL = "com.lorderel.mbapp.intent.extra.UPDATE_URL";
    public static final String SEND_REPLYMSG = "com.lorderel.mbapp.intent.extra.SEND_REPLYMSG";
    public static final String ITEM_GOODS_DETAILS = "com.lorderel.mbapp.intent.extra.ITEM_GOODS_DETAILS";
    public static final String ITEM_COMPRODUCT_DETAILS = "com.lorderel.mbapp.intent.extra.ITEM_COMPRODUCT_DETAILS";
    public static final String ITEM_PRICENOTICE = "com.lorderel.mbapp.intent.extra.ITEM_PRICENOTICE";

    public static final String ITEM_APPVERSION = "com.lorderel.mbapp.intent.extra.ITEM_APPVERSION";
    public static final String LIST_REPLY = "com.lorderel.mbapp.intent.extra.LIST_REPLY";
    public static final String LIST_REPLYDETAIL = "com.lorderel.mbapp.intent.extra.LIST_REPLYDETAIL";
    public static final String LIST_SUPPLIERS = "com.lorderel.mbapp.intent.extra.LIST_SUPPLIERS";
    /**
     * LIST_SUGGEST_SUPPLIES and LIST_SUPPLIES_COUNTRIES pair with the suggested-supplier and
     * supplier-country event codes by name.
     */
    public static final String LIST_SUGGEST_SUPPLIES = "com.lorderel.mbapp.intent.extra.LIST_SUGGEST_SUPPLIES";
    public static final String LIST_SUPPLIES_COUNTRIES = "com.lorderel.mbapp.intent.extra.LIST_SUPPLIES_COUNTRIES";
    public static final String LIST_COLLECT = "com.lorderel.mbapp.intent.extra.LIST_COLLECT";
    public static final String ITEM_COLLECT = "com.lorderel.mbapp.intent.extra.ITEM_COLLECT";
    public static final String DELETE_COLLECT = "com.lorderel.mbapp.intent.extra.DELETE_COLLECT";
    public static final String LIST_MYORDERS = "com.lorderel.mbapp.intent.extra.LIST_MYORDERS";

    public static final String LIST_HOTSEARCH = "com.lorderel.mbapp.intent.extra.LIST_HOTSEARCH";
    public static final String ITEM_PROFILE = "com.lorderel.mbapp.intent.extra.ITEM_PROFILE";
    public static final String DELETE_INQUIRY = "com.lorderel.mbapp.intent.extra.DELETE_INQUIRY";
    /**
     * LIST_INQUIRY_ORDER on the next line holds this same string, so the two fields address one
     * extra key.
     */
    public static final String LIST_INQUIRY = "com.lorderel.mbapp.intent.extra.LIST_INQUIRY";
    public static final String LIST_INQUIRY_ORDER = "com.lorderel.mbapp.intent.extra.LIST_INQUIRY";
    public static final String ITEM_INQUIRYDETAIL = "com.lorderel.mbapp.intent.extra.ITEM_INQUIRYDETAIL";

    public static final String ITEM_REPLY = "com.lorderel.mbapp.intent.extra.ITEM_REPLY";
    public static final String DELETEID_INQUIRY = "com.lorderel.mbapp.intent.extra.DELETEID_INQUIRY";
    public static final String DELETEID_MY_INQUIRY = "com.lorderel.mbapp.intent.extra.DELETEID_MY_INQUIRY";
    public static final String DELETEID_OTHER_INQUIRY = "com.lorderel.mbapp.intent.extra.DELETEID_OTHER_INQUIRY";
    public static final String LIST_OFFER = "com.lorderel.mbapp.intent.extra.LIST_OFFER";
    public static final String LIST_OFFERDETAIL = "com.lorderel.mbapp.intent.extra.LIST_OFFERDETAIL";
    public static final String LIST_SEARCH = "com.lorderel.mbapp.intent.extra.LIST_SEARCH";

    public static final String LIST_PRODUCTSEARCH = "com.lorderel.mbapp.intent.extra.LIST_PRODUCTSEARCH";
    public static final String ITEM_MOLDETAIL = "com.lorderel.mbapp.intent.extra.ITEM_MOLDETAIL";
    public static final String ITEM_MOLDATADETAIL = "com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL";
    /**
     * Holds the same string as ITEM_MOLDATADETAIL, so both constants read and write one key.
     */
    public static final String ITEM_MOLDATACOLLECT = "com.lorderel.mbapp.intent.extra.ITEM_MOLDATADETAIL";

    /**
     * Received, shipped and paid keys are separate values, so each order state is stored under its
     * own key.
     */
    public static final String ITEM_RECEIVED = "com.lorderel.mbapp.intent.extra.ITEM_RECEIVED";
    public static final String ITEM_SHIPPED = "com.lorderel.mbapp.intent.extra.ITEM_SHIPPED";
    public static final String ITEM_PAID = "com.lorderel.mbapp.intent.extra.ITEM_PAID";
    public static final String ORDER_DETAIL_COMMODITY = "com.lorderel.mbapp.intent.extra.ORDER_DETAIL_COMMODITY";
    public static final String COMMODITIES_LIST = "com.lorderel.mbapp.intent.extra.MOMMODITIES_LIST";
    public static final String LIST_ADDRESS = "com.lorderel.mbapp.intent.extra.LIST_ADDRESS";
    public static final String LIST_INVOICE = "com.lorderel.mbapp.intent.extra.LIST_INVOICE";
    public static final String LOGISTICS_INFO = "com.lorderel.mbapp.intent.extra.LOGISTICS_INFO";
    public static final String LIST_INDEXPRODUCT = "com.lorderel.mbapp.intent.extra.INDEXPRODUCT";
    public static final String ITEM_USERAD = "com.lorderel.mbapp.intent.extra.ITEM_USERAD";
    //------------------------------------------------------------------------------------------------------------------
    public static final int DIALOG_CHECK_UPDATE = 2010;
    public static final int DIALOG_CHECK_UPDATE_FORCED = 2011;
    public static final int DIALOG_EXIT = 3003;
    public static final int DIALOG_EXTI_APP = 2012;
    public static final int DIALOG_SDKARD_EORROR = 2013;
    public static final String ITEM_QUOTE = "com.lorderel.mbapp.intent.extra.ITEM_QUOTE";
    public final static String ITEM_VERIFY = "com.lorderel.mbapp.intent.extra.ITEM_VERIFY";
    /**
     * A bare name with no package prefix, unlike the extra keys above.
     */
    public static final String SHARE_USER = "userinfo";
}
