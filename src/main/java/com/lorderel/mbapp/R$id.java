/*
 * Holds a flat table of named int constants in one final class, with no methods, no instance state
 * and no logic: each identifier is a public static final field set from an int literal. Code that
 * needs an identifier reads the field by name, as R$id.btn_send, and passes or compares the int it
 * gets. Since every initializer is a literal, each field is a compile-time constant that Java
 * copies into any class reading it, so changing a value here reaches that class only when it is
 * recompiled. Related names often sit on neighbouring values, yet several groups are out of name
 * order, so reach each constant by its name and never by adding an offset to another.
 */
package com.lorderel.mbapp;

/**
 * Marked final so it cannot be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, but an instance would hold nothing, because every member is static. Because the
 * fields are static final primitives with literal initializers, they can serve as case labels in a
 * switch; two fields with the same value used in one switch would fail to compile as duplicate
 * labels.
 */
public final class R$id {
  /**
   * Upper-case names are distinct from their lower-case twins, since Java identifiers are
   * case-sensitive: BOTTOM is 2131623947 while bottom is 2131623969, and TOP is 2131623948 while
   * top is 2131623978. Picking the wrong case compiles without error and yields a different
   * number, so copy the exact spelling.
   */
  public static final int BLOCK = 2131623949;
  public static final int BOTTOM = 2131623947;
  /**
   * The browse entries each take four consecutive values in the order rl_, tv_, tv_..._cas_, IV_:
   * rl_browse_1 is 2131624409, tv_browse_1 2131624410, tv_browse_cas_1 2131624411 and IV_browse_1
   * 2131624412, after which rl_browse_2 starts at 2131624413. That is why IV_browse_1, IV_browse_2
   * and IV_browse_3 step by 4, but the step is only a property of these literals, not a rule code
   * may rely on.
   */
  public static final int IV_browse_1 = 2131624412;
  public static final int IV_browse_2 = 2131624416;
  public static final int IV_browse_3 = 2131624420;
  /**
   * The product entries use the same four-value blocks, but blocks 3 and 4 are swapped in value:
   * IV_product_2 is 2131624429, and adding 4 gives 2131624433, which is IV_product_4, not
   * IV_product_3 at 2131624437. The same swap shows in rl_product_3 and rl_product_4 (2131624434
   * and 2131624430) and in the tv_product fields, so any loop over these ids must list them by
   * name in the wanted order.
   */
  public static final int IV_product_1 = 2131624425;
  public static final int IV_product_2 = 2131624429;
  public static final int IV_product_3 = 2131624437;
  public static final int IV_product_4 = 2131624433;
  public static final int IV_product_5 = 2131624441;
  /**
   * The six recom entries fill one unbroken run from rl_recom_1 at 2131624443 to IV_recom_6 at
   * 2131624466, which is 24 values, four per entry, with the IV_ field always last in its block;
   * unlike the product entries, name order and value order agree here.
   */
  public static final int IV_recom_1 = 2131624446;
  public static final int IV_recom_2 = 2131624450;
  public static final int IV_recom_3 = 2131624454;
  public static final int IV_recom_4 = 2131624458;
  public static final int IV_recom_5 = 2131624462;
  public static final int IV_recom_6 = 2131624466;
  /**
   * LEFT (2131623979) and RIGHT (2131623980) sit next to each other, apart from the lower-case
   * left (2131623975) and right (2131623976); each pair is adjacent within itself, but the two
   * pairs hold different values and are not interchangeable.
   */
  public static final int LEFT = 2131623979;
  /**
   * NORMAL is 2131623950 and normal is 2131623953, so the two differ only in case and by three in
   * value; between them lie TRIANGLE at 2131623951 and listMode at 2131623952, with tabMode
   * following at 2131623954.
   */
  public static final int NORMAL = 2131623950;
  public static final int RIGHT = 2131623980;
  /**
   * Three fields share this spelling up to case or suffix: ScrollView at 2131624147, ScrollView0
   * at 2131624226 and scrollView at 2131624019. All three are separate constants with separate
   * values, so a rename or search on one must be case-exact to avoid touching another.
   */
  public static final int ScrollView = 2131624147;
  public static final int ScrollView0 = 2131624226;
  public static final int TOP = 2131623948;
  public static final int TRIANGLE = 2131623951;
  /**
   * action0 opens a consecutive run that ends at end_padder (2131624628) and includes
   * cancel_action, status_bar_latest_event_content, media_actions, action_divider, line1, time,
   * chronometer, text2, line3 and info, twelve values in all; these names are grouped by value
   * even though by name they are scattered through the class.
   */
  public static final int action0 = 2131624617;
  public static final int action_bar = 2131624033;
  public static final int action_bar_activity_content = 2131623936;
  public static final int action_bar_container = 2131624032;
  public static final int action_bar_root = 2131624028;
  public static final int action_bar_spinner = 2131623937;
  public static final int action_bar_subtitle = 2131624002;
  public static final int action_bar_title = 2131624001;
  public static final int action_context_bar = 2131624034;
  /**
   * action_detail holds 2131624738, the largest value in the class; action_settings, action_msgset
   * and action_new take the three values below it, 2131624735 to 2131624737, so these four form
   * their own block apart from the other action_ fields.
   */
  public static final int action_detail = 2131624738;
  public static final int action_divider = 2131624621;
  public static final int action_menu_divider = 2131623938;
  public static final int action_menu_presenter = 2131623939;
  public static final int action_mode_bar = 2131624030;
  public static final int action_mode_bar_stub = 2131624029;
  public static final int action_mode_close_button = 2131624003;
  public static final int action_msgset = 2131624736;
  public static final int action_new = 2131624737;
  public static final int action_settings = 2131624735;
  public static final int actionbarLayoutId = 2131624528;
  public static final int activityTV = 2131624139;
  public static final int activity_chooser_view_content = 2131624004;
  public static final int ad_image = 2131624651;
  public static final int alertTitle = 2131624016;
  /**
   * always, collapseActionView, ifRoom, never and withText take the consecutive values 2131623993
   * to 2131623997, in name order; fixed, scrollable and wrap_content continue the run at
   * 2131623998, 2131623999 and 2131624000.
   */
  public static final int always = 2131623993;
  public static final int backBtn = 2131624110;
  public static final int bannerIV = 2131624524;
  public static final int basicDetailList = 2131624253;
  public static final int beginning = 2131623991;
  /**
   * bottom (2131623969) opens a ten-value run through top (2131623978) that covers, in name order,
   * center, center_horizontal, center_vertical, end, fill_vertical, left, right and start;
   * fill_vertical belongs to this run while fill and fill_horizontal sit apart at 2131623988 and
   * 2131623989.
   */
  public static final int bottom = 2131623969;
  public static final int bottom_divider = 2131624358;
  public static final int btn = 2131624360;
  public static final int btn2 = 2131624361;
  /**
   * btn_0 through btn_3 are 2131624085 to 2131624088 with no gaps, and there is no btn_4: the next
   * value, 2131624089, is rl_top0. A loop computing btn_0 + i would be bounded to i from 0 to 3 by
   * these literals alone; listing the fields by name keeps it correct if a value moves.
   */
  public static final int btn_0 = 2131624085;
  public static final int btn_1 = 2131624086;
  public static final int btn_2 = 2131624087;
  public static final int btn_3 = 2131624088;
  public static final int btn_add_contact = 2131624062;
  public static final int btn_alert = 2131624339;
  public static final int btn_back = 2131624215;
  public static final int btn_bind = 2131624299;
  public static final int btn_clear = 2131624505;
  public static final int btn_confirm = 2131624337;
  public static final int btn_editok = 2131624057;
  public static final int btn_enter = 2131624314;
  public static final int btn_getCode = 2131624296;
  public static final int btn_inquiry = 2131624134;
  public static final int btn_logout = 2131624295;
  public static final int btn_lorderel = 2131624133;
  public static final int btn_next = 2131624517;
  public static final int btn_offer = 2131624374;
  public static final int btn_post = 2131624108;
  public static final int btn_post_inquiry = 2131624573;
  public static final int btn_register = 2131624267;
  public static final int btn_send = 2131624207;
  public static final int btn_share = 2131624217;
  public static final int btn_top = 2131624259;
  public static final int buttonPanel = 2131624011;
  public static final int cancel_action = 2131624618;
  public static final int cancleBtn = 2131624112;
  public static final int cancleIView = 2131624272;
  public static final int canclePIView = 2131624127;
  public static final int cancleUIView = 2131624125;
  public static final int casItem = 2131624634;
  public static final int cb_regprotocol = 2131624265;
  public static final int cb_select = 2131624648;
  public static final int center = 2131623970;
  public static final int center_horizontal = 2131623971;
  public static final int center_vertical = 2131623972;
  public static final int changeBtn = 2131624274;
  public static final int checkbox = 2131624025;
  /**
   * The chemical, phy, security, virulence, customs, route, msds and stream groups each take three
   * consecutive values in the order *_layout, tv_*, iv_*, from chemical_layout at 2131624589 to
   * iv_stream at 2131624612: eight groups, 24 values. The nmr group is not part of this run;
   * nmr_layout is 2131624732, far above it.
   */
  public static final int chemical_layout = 2131624589;
  public static final int chronometer = 2131624624;
  public static final int clip_horizontal = 2131623986;
  public static final int clip_vertical = 2131623987;
  public static final int collapseActionView = 2131623994;
  public static final int collectBtn = 2131624211;
  public static final int collectIV = 2131624210;
  public static final int collectList = 2131624114;
  public static final int collectTView = 2131624485;
  public static final int companyname = 2131624264;
  public static final int consultTV = 2131624142;
  public static final int content = 2131624287;
  public static final int contentPanel = 2131624017;
  public static final int custom = 2131624023;
  public static final int customBtn = 2131624395;
  public static final int customPanel = 2131624022;
  public static final int customTView = 2131624476;
  public static final int custom_text = 2131624375;
  /**
   * The *DetailList fields from basicDetailList (2131624253) to securityDetailList (2131624260)
   * are interleaved with tv_msds_value at 2131624255, btn_top at 2131624259 and tv_toxic_value at
   * 2131624261, so they do not form a list-only range; upList follows at 2131624262.
   */
  public static final int customsDetailList = 2131624254;
  public static final int customs_layout = 2131624601;
  public static final int decor_content_parent = 2131624031;
  public static final int default_activity_button = 2131624007;
  public static final int deleteBtn = 2131624639;
  public static final int deleteCollect = 2131624119;
  public static final int deleteNumTView = 2131624118;
  public static final int deliveryPlace = 2131624550;
  public static final int demandBtn = 2131624405;
  public static final int demand_image = 2131624347;
  public static final int demand_layout = 2131624346;
  public static final int demand_text = 2131624348;
  public static final int design_menu_item_action_area = 2131624383;
  public static final int design_menu_item_action_area_stub = 2131624382;
  public static final int design_menu_item_text = 2131624381;
  public static final int design_navigation_view = 2131624380;
  public static final int detailBtn = 2131624539;
  /**
   * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo hold the consecutive
   * values 2131623955 to 2131623961 in name order; enterAlways, enterAlwaysCollapsed,
   * exitUntilCollapsed, scroll, snap, parallax and pin carry on from 2131623962 to 2131623968, but
   * that second set is not in name order.
   */
  public static final int disableHome = 2131623955;
  public static final int drawer_layout = 2131624332;
  public static final int editBtn = 2131624111;
  public static final int edit_query = 2131624035;
  public static final int email = 2131624263;
  public static final int end = 2131623973;
  public static final int end_padder = 2131624628;
  public static final int enterAlways = 2131623962;
  public static final int enterAlwaysCollapsed = 2131623963;
  public static final int et_code = 2131624298;
  public static final int et_contact = 2131624179;
  public static final int et_email = 2131624107;
  public static final int et_feedBack = 2131624300;
  public static final int et_name = 2131624105;
  public static final int et_note = 2131624180;
  public static final int et_phone = 2131624106;
  public static final int et_price = 2131624201;
  public static final int et_price_title = 2131624200;
  public static final int et_price_unit = 2131624202;
  public static final int et_purity = 2131624178;
  /**
   * et_pwd0, et_pwd1 and et_pwd2 are the consecutive values 2131624301 to 2131624303; the value
   * after et_pwd2 belongs to tv_personal_data (2131624304), so there is no fourth field in this
   * series.
   */
  public static final int et_pwd0 = 2131624301;
  public static final int et_pwd1 = 2131624302;
  public static final int et_pwd2 = 2131624303;
  public static final int et_quality = 2131624176;
  public static final int et_reason = 2131624185;
  public static final int et_remark = 2131624206;
  /**
   * Most ev_*_value fields sit one above a matching tv_post*_title field: tv_postcas_title is
   * 2131624150 and ev_cas_value 2131624151, and the same holds for product, spec, contact, phone,
   * email and remark. The num pair breaks the pattern: tv_postnum_title is 2131624152 but
   * ev_num_value is 2131624155, because spinner_productunit (2131624153) and num_line (2131624154)
   * lie between them, so adding one to a title field fails for num.
   */
  public static final int ev_cas_value = 2131624151;
  public static final int ev_contact_value = 2131624159;
  public static final int ev_email_value = 2131624163;
  public static final int ev_num_value = 2131624155;
  public static final int ev_phone_value = 2131624161;
  public static final int ev_product_value = 2131624149;
  public static final int ev_remark_value = 2131624165;
  public static final int ev_spec_value = 2131624157;
  public static final int exitUntilCollapsed = 2131623964;
  public static final int expand_activities_button = 2131624005;
  public static final int expanded_menu = 2131624024;
  public static final int fill = 2131623988;
  public static final int fill_horizontal = 2131623989;
  public static final int fill_vertical = 2131623974;
  public static final int fixed = 2131623998;
  public static final int fl_contact = 2131624355;
  public static final int frag_index_ptr_frame = 2131624388;
  public static final int frag_wiki_ptr_frame = 2131624518;
  public static final int fragment_content = 2131624646;
  public static final int fullWebView = 2131624532;
  public static final int headIcon = 2131624468;
  public static final int home = 2131623940;
  public static final int homeAsUp = 2131623956;
  public static final int hotPages = 2131624390;
  public static final int hotsearchgroup = 2131624275;
  public static final int icon = 2131624009;
  public static final int iconBtn = 2131624271;
  public static final int id_hour_end = 2131624336;
  public static final int id_hour_start = 2131624335;
  public static final int id_tv_loadingmsg = 2131624353;
  public static final int ifRoom = 2131623995;
  public static final int image = 2131624006;
  public static final int imageviewAdd = 2131624635;
  public static final int imageviewItem = 2131624633;
  public static final int imageviewYield = 2131624637;
  public static final int imgRichpushBtnBack = 2131624529;
  public static final int imgView = 2131624530;
  /**
   * index, wiki and demand each take three consecutive values in the order *_layout, *_image,
   * *_text, from index_layout at 2131624340 to demand_text at 2131624348. The mine group that
   * follows has four: mine_layout 2131624349, mine_image 2131624350, msgalert 2131624351 and
   * mine_text 2131624352, so mine_text is not mine_layout + 2.
   */
  public static final int index_image = 2131624341;
  public static final int index_layout = 2131624340;
  public static final int index_text = 2131624342;
  public static final int info = 2131624627;
  public static final int inquireBtn = 2131624212;
  public static final int inquireTV = 2131624136;
  public static final int itemBtn = 2131624521;
  public static final int item_cb = 2131624537;
  public static final int item_touch_helper_previous_elevation = 2131623941;
  public static final int iv_arrow = 2131624205;
  public static final int iv_chemical = 2131624591;
  public static final int iv_choice = 2131624643;
  public static final int iv_customs = 2131624603;
  public static final int iv_icon = 2131624187;
  /**
   * iv_icon_0 to iv_icon_5 are six consecutive values, 2131624170 to 2131624175. The single-letter
   * iv_icon_ fields live in a separate run, 2131624567 to 2131624572, where value order is l, p,
   * g, d, s, m rather than alphabetical, so none of them can be reached by offset from another.
   */
  public static final int iv_icon_0 = 2131624170;
  public static final int iv_icon_1 = 2131624171;
  public static final int iv_icon_2 = 2131624172;
  public static final int iv_icon_3 = 2131624173;
  public static final int iv_icon_4 = 2131624174;
  public static final int iv_icon_5 = 2131624175;
  public static final int iv_icon_d = 2131624570;
  public static final int iv_icon_g = 2131624569;
  public static final int iv_icon_l = 2131624567;
  public static final int iv_icon_m = 2131624572;
  public static final int iv_icon_p = 2131624568;
  public static final int iv_icon_s = 2131624571;
  public static final int iv_location_arror = 2131624502;
  public static final int iv_msds = 2131624609;
  public static final int iv_nmr = 2131624734;
  public static final int iv_nodata = 2131624061;
  public static final int iv_password = 2131624126;
  public static final int iv_phy = 2131624594;
  public static final int iv_point = 2131624368;
  /**
   * From index 1 upward each rl_topN, tv_N, iv_pointN triple is consecutive: rl_top1 2131624091,
   * tv_1 2131624092, iv_point1 2131624093, then rl_top2 at 2131624094. Index 0 has only two
   * fields, rl_top0 at 2131624089 and tv_0 at 2131624090, with no iv_point0, so rl_top0 + 3 is
   * 2131624092, which is tv_1, not rl_top1.
   */
  public static final int iv_point1 = 2131624093;
  public static final int iv_point2 = 2131624096;
  public static final int iv_point3 = 2131624099;
  public static final int iv_point4 = 2131624102;
  public static final int iv_product = 2131624629;
  public static final int iv_route = 2131624606;
  public static final int iv_security = 2131624597;
  public static final int iv_standard_arror = 2131624500;
  public static final int iv_stream = 2131624612;
  public static final int iv_supplier_arror = 2131624497;
  public static final int iv_suppliermore = 2131624229;
  public static final int iv_tab_icon = 2131624536;
  public static final int iv_time_img = 2131624614;
  public static final int iv_username = 2131624123;
  public static final int iv_virulence = 2131624600;
  public static final int ivmsgalert = 2131624560;
  public static final int ivmsgdetail = 2131624563;
  public static final int left = 2131623975;
  public static final int line = 2131624641;
  public static final int line1 = 2131624622;
  public static final int line3 = 2131624626;
  public static final int linebottom = 2131624280;
  public static final int linetop = 2131624278;
  public static final int listMode = 2131623952;
  public static final int list_item = 2131624008;
  public static final int listview = 2131624059;
  public static final int llContent = 2131624545;
  public static final int llContentBottom = 2131624548;
  public static final int llContentCenter = 2131624470;
  public static final int llContentTop = 2131624469;
  public static final int llDetail = 2131624252;
  public static final int llInquiryItem = 2131624367;
  public static final int llPhone = 2131624471;
  public static final int llReference = 2131624577;
  public static final int ll_browsemanage = 2131624407;
  public static final int ll_center = 2131624115;
  public static final int ll_collect = 2131624209;
  public static final int ll_company_info = 2131624317;
  public static final int ll_complain = 2131624063;
  public static final int ll_contact_info = 2131624071;
  public static final int ll_content = 2131624644;
  public static final int ll_custom = 2131624393;
  public static final int ll_delete = 2131624113;
  public static final int ll_delete_num = 2131624117;
  public static final int ll_detail = 2131624541;
  public static final int ll_hotchemical = 2131624519;
  public static final int ll_hotsearch = 2131624520;
  public static final int ll_normal = 2131624551;
  public static final int ll_offer = 2131624079;
  public static final int ll_offer_info = 2131624326;
  public static final int ll_productmanage = 2131624421;
  public static final int ll_recomanage = 2131624442;
  public static final int ll_share = 2131624239;
  public static final int ll_shortmanage = 2131624392;
  public static final int ll_tap = 2131624535;
  public static final int ll_wiki = 2131624227;
  public static final int llsearch = 2131624273;
  public static final int llsearchResultNull = 2131624283;
  public static final int llupdown = 2131624585;
  public static final int load_more_pb = 2131624586;
  public static final int load_more_tv = 2131624587;
  public static final int login = 2131624128;
  public static final int loginLL = 2131624467;
  public static final int mbBtn = 2131624385;
  public static final int media_actions = 2131624620;
  public static final int middle = 2131623992;
  public static final int mineBtn = 2131624399;
  public static final int mineTView = 2131624479;
  public static final int mine_image = 2131624350;
  public static final int mine_layout = 2131624349;
  public static final int mine_text = 2131624352;
  public static final int mini = 2131623990;
  public static final int msds_layout = 2131624607;
  /**
   * msgAlert (2131624387) and msgalert (2131624351) differ only in case and are unrelated in
   * value; the other msgAlert-prefixed fields are spread out too, from msgAlertCustom at
   * 2131624397 to msgAlertMineMsg at 2131624488, and ivmsgalert sits at 2131624560.
   */
  public static final int msgAlert = 2131624387;
  public static final int msgAlertCustom = 2131624397;
  public static final int msgAlertMine = 2131624401;
  public static final int msgAlertMineCollect = 2131624484;
  public static final int msgAlertMineMsg = 2131624488;
  public static final int msgIV = 2131624386;
  public static final int msgIcon = 2131624220;
  public static final int msgTView = 2131624489;
  public static final int msgalert = 2131624351;
  /**
   * multiply, screen, src_atop, src_in and src_over take 2131623981 to 2131623985 in name order,
   * directly after RIGHT at 2131623980; clip_horizontal and clip_vertical continue at 2131623986
   * and 2131623987.
   */
  public static final int multiply = 2131623981;
  public static final int name = 2131624169;
  public static final int navigation_header_container = 2131624379;
  public static final int never = 2131623996;
  public static final int nmrDetailList = 2131624256;
  /**
   * nmrText is 2131624564 and nmrtext is 2131624616: same letters, different case, different
   * value. nmrtext sits right after nmrline at 2131624615, while nmrText sits right before
   * nmrimage at 2131624565.
   */
  public static final int nmrText = 2131624564;
  public static final int nmr_layout = 2131624732;
  public static final int nmrimage = 2131624565;
  public static final int nmrline = 2131624615;
  public static final int nmrtext = 2131624616;
  public static final int none = 2131623957;
  public static final int normal = 2131623953;
  public static final int num_line = 2131624154;
  public static final int ordermsgList = 2131624120;
  public static final int pager = 2131624131;
  public static final int parallax = 2131623967;
  public static final int parent = 2131624566;
  public static final int parentPanel = 2131624013;
  public static final int password = 2131624054;
  public static final int pb_refresh = 2131624631;
  public static final int phyDetailList = 2131624257;
  public static final int phy_layout = 2131624592;
  public static final int pin = 2131623968;
  public static final int pop_layout = 2131624588;
  public static final int postBtn = 2131624247;
  public static final int productInfo = 2131624213;
  public static final int progress = 2131624058;
  public static final int progress_bar_parent = 2131624695;
  public static final int progress_circular = 2131623942;
  public static final int progress_horizontal = 2131623943;
  /**
   * split_action_bar, up and view_offset_helper appear out of name order among the p-names; their
   * place in the class has no effect on their values. With values 2131623944 to 2131623946 they
   * close the consecutive run that starts at action_bar_activity_content (2131623936, the smallest
   * value in the class) and passes through action_bar_spinner, action_menu_divider,
   * action_menu_presenter, home, item_touch_helper_previous_elevation, progress_circular and
   * progress_horizontal.
   */
  public static final int split_action_bar = 2131623944;
  public static final int up = 2131623945;

  public static final int view_offset_helper = 2131623946;

  /**
   * The five ptr_classic_header_rotate_view fields take 2131624362 to 2131624366, but not in name
   * order: header_text is 2131624362, header_title 2131624363, header_last_update 2131624364, the
   * bare rotate_view 2131624365 and progressbar 2131624366.
   */
  public static final int ptr_classic_header_rotate_view = 2131624365;
  public static final int ptr_classic_header_rotate_view_header_last_update = 2131624364;
  public static final int ptr_classic_header_rotate_view_header_text = 2131624362;
  public static final int ptr_classic_header_rotate_view_header_title = 2131624363;
  public static final int ptr_classic_header_rotate_view_progressbar = 2131624366;
  public static final int radio = 2131624027;
  /**
   * rb_0 and rb_1 (2131624195, 2131624196) are followed by rg_1 at 2131624197, and rb_2 and rb_3
   * continue at 2131624198 and 2131624199; rg_0 precedes them all at 2131624194. So rb_1 + 1 gives
   * rg_1, not rb_2, and each rg field sits just below the pair of rb fields after it.
   */
  public static final int rb_0 = 2131624195;
  public static final int rb_1 = 2131624196;
  public static final int rb_2 = 2131624198;
  public static final int rb_3 = 2131624199;
  public static final int refBtn = 2131624557;
  public static final int relBottom = 2131624208;
  public static final int relContent = 2131624188;
  public static final int relImage = 2131624186;
  public static final int relGridView = 2131624576;
  public static final int relTitle = 2131624574;
  public static final int relTop = 2131624214;
  public static final int rg_0 = 2131624194;
  public static final int rg_1 = 2131624197;
  public static final int rg_point = 2131624315;
  public static final int right = 2131623976;
  public static final int rlPageLayout = 2131624285;
  public static final int rl_about = 2131624290;
  public static final int rl_activity = 2131624138;
  public static final int rl_bottom = 2131624370;
  public static final int rl_bottom_operate = 2131624513;
  public static final int rl_browse_1 = 2131624409;
  public static final int rl_browse_2 = 2131624413;
  public static final int rl_browse_3 = 2131624417;
  public static final int rl_check = 2131624503;
  public static final int rl_choice_location = 2131624501;
  public static final int rl_choice_standard = 2131624498;
  public static final int rl_choice_supplier = 2131624080;
  public static final int rl_clear_cache = 2131624293;
  public static final int rl_collect = 2131624402;
  public static final int rl_consult = 2131624141;
  public static final int rl_custom = 2131624394;
  public static final int rl_customorder = 2131624474;
  public static final int rl_demand = 2131624404;
  public static final int rl_description = 2131624630;
  public static final int rl_edit_contact = 2131624203;
  public static final int rl_email = 2131624307;
  public static final int rl_feedback = 2131624291;
  public static final int rl_hot_chemicals = 2131624389;
  public static final int rl_inquiry = 2131624132;
  public static final int rl_mine = 2131624398;
  public static final int rl_mine_collect = 2131624482;
  public static final int rl_mine_msg = 2131624486;
  public static final int rl_mine_setting = 2131624490;
  public static final int rl_minedemand = 2131624480;
  public static final int rl_mineorder = 2131624477;
  public static final int rl_no_data = 2131624060;
  public static final int rl_offer_t = 2131624077;
  public static final int rl_offer_title = 2131624613;
  public static final int rl_open_provider = 2131624248;
  public static final int rl_operate = 2131624084;
  public static final int rl_personal_data = 2131624288;
  public static final int rl_phone = 2131624292;
  public static final int rl_product_1 = 2131624422;
  public static final int rl_product_2 = 2131624426;
  public static final int rl_product_3 = 2131624434;
  public static final int rl_product_4 = 2131624430;
  public static final int rl_product_5 = 2131624438;
  public static final int rl_recom_1 = 2131624443;
  public static final int rl_recom_2 = 2131624447;
  public static final int rl_recom_3 = 2131624451;
  public static final int rl_recom_4 = 2131624455;
  public static final int rl_recom_5 = 2131624459;
  public static final int rl_recom_6 = 2131624463;
  public static final int rl_reset_password = 2131624289;
  /**
   * rl_select0 to rl_select2 alternate with tv_select0 to tv_select2 from 2131624507 to
   * 2131624512, each rl_ field one below its tv_ partner; tv_title at 2131624506 comes just before
   * the run and rl_bottom_operate at 2131624513 just after.
   */
  public static final int rl_select0 = 2131624507;
  public static final int rl_select1 = 2131624509;
  public static final int rl_select2 = 2131624511;
  public static final int rl_share = 2131624237;
  public static final int rl_show_selected = 2131624515;
  public static final int rl_splash = 2131624312;
  public static final int rl_startPage = 2131624316;
  public static final int rl_store = 2131624309;
  public static final int rl_supplier = 2131624168;
  public static final int rl_synonyms = 2131624554;
  public static final int rl_top0 = 2131624089;
  public static final int rl_top1 = 2131624091;
  public static final int rl_top2 = 2131624094;
  public static final int rl_top3 = 2131624097;
  public static final int rl_top4 = 2131624100;
  /**
   * rl_wiki_chemical is 2131624228, but the next value, 2131624229, is iv_suppliermore; the other
   * rl_wiki_ fields then run phy, security, virulence, customs, route, msds, updownstream from
   * 2131624230 to 2131624236. rl_wiki_nmr stands apart at 2131624729, next to tv_wiki_nmr
   * (2131624730), tv_wiki_line (2131624731), nmr_layout (2131624732), title_wiki_nmr (2131624733)
   * and iv_nmr (2131624734).
   */
  public static final int rl_wiki_chemical = 2131624228;
  public static final int rl_wiki_customs = 2131624233;
  public static final int rl_wiki_msds = 2131624235;
  public static final int rl_wiki_nmr = 2131624729;
  public static final int rl_wiki_phy = 2131624230;
  public static final int rl_wiki_route = 2131624234;
  public static final int rl_wiki_security = 2131624231;
  public static final int rl_wiki_updownstream = 2131624236;
  public static final int rl_wiki_virulence = 2131624232;
  public static final int rlsearchHistoryLayout = 2131624276;
  public static final int rlsearchLayout = 2131624269;
  public static final int rlsearchResultLayout = 2131624282;
  public static final int rltitle = 2131624584;
  public static final int routeDetailList = 2131624258;
  public static final int route_layout = 2131624604;
  public static final int rtv_msg_tip = 2131624534;
  public static final int screen = 2131623982;
  public static final int scroll = 2131623965;
  public static final int scrollIndicatorDown = 2131624021;
  public static final int scrollIndicatorUp = 2131624018;
  public static final int scrollView = 2131624019;
  public static final int scrollable = 2131623999;
  public static final int searchBtn = 2131624268;
  public static final int searchCodeEText = 2131624270;
  public static final int searchHistoryList = 2131624279;
  public static final int searchResultList = 2131624284;
  public static final int search_badge = 2131624037;
  public static final int search_bar = 2131624036;
  public static final int search_button = 2131624038;
  public static final int search_close_btn = 2131624043;
  public static final int search_edit_frame = 2131624039;
  public static final int search_go_btn = 2131624045;
  public static final int search_mag_icon = 2131624040;
  public static final int search_plate = 2131624041;
  public static final int search_src_text = 2131624042;
  public static final int search_voice_btn = 2131624046;
  public static final int securityDetailList = 2131624260;
  public static final int security_layout = 2131624595;
  public static final int select_dialog_listview = 2131624047;
  /**
   * The share_ fields run from share_meng at 2131624238 to share_dx at 2131624245, but ll_share
   * takes 2131624239 between share_meng and share_wx, and rl_share sits just below at 2131624237;
   * share_pyq, share_qq, share_wb and share_yj fill 2131624241 to 2131624244.
   */
  public static final int share_dx = 2131624245;
  public static final int share_meng = 2131624238;
  public static final int share_pyq = 2131624241;
  public static final int share_qq = 2131624242;
  public static final int share_wb = 2131624243;
  public static final int share_wx = 2131624240;
  public static final int share_yj = 2131624244;
  public static final int shortcut = 2131624026;
  public static final int showCustom = 2131623958;
  public static final int showHome = 2131623959;
  public static final int showTitle = 2131623960;
  public static final int sl_center = 2131624122;
  public static final int snackbar_action = 2131624378;
  public static final int snackbar_text = 2131624377;
  public static final int snap = 2131623966;
  public static final int sp_type = 2131624184;
  public static final int sp_unit = 2131624177;
  public static final int spacer = 2131624012;
  public static final int spinner_productunit = 2131624153;
  public static final int src_atop = 2131623983;
  public static final int src_in = 2131623984;
  public static final int src_over = 2131623985;
  public static final int start = 2131623977;
  public static final int status_bar_latest_event_content = 2131624619;
  public static final int stream_layout = 2131624610;
  public static final int submitBtn = 2131624166;
  public static final int submit_area = 2131624044;
  public static final int supplierLayout = 2131624250;
  public static final int supplierList = 2131624251;
  public static final int supplier_view = 2131624333;
  public static final int switch_activity = 2131624140;
  public static final int switch_agree = 2131624183;
  public static final int switch_check = 2131624504;
  public static final int switch_consult = 2131624143;
  public static final int switch_inquiry = 2131624137;
  public static final int switch_newmsg = 2131624135;
  public static final int synonyms_colon = 2131624556;
  public static final int synonyms_more_value = 2131624559;
  public static final int synonyms_one_value = 2131624558;
  public static final int synonyms_title = 2131624555;
  public static final int sysmsgList = 2131624121;
  public static final int tabMode = 2131623954;
  public static final int tablayout = 2131624218;
  public static final int tag_btn = 2131624650;
  public static final int text = 2131624359;
  public static final int text2 = 2131624625;
  public static final int textHisNull = 2131624281;
  public static final int textMsgContent = 2131624562;
  public static final int textNull = 2131624116;
  public static final int textPage = 2131624286;
  public static final int textPhone = 2131624472;
  public static final int textProductCAS = 2131624223;
  public static final int textProductCASTitle = 2131624222;
  public static final int textProductMolecularf = 2131624523;
  public static final int textProductMolecularfTitle = 2131624522;
  public static final int textProductName = 2131624225;
  public static final int textProductNameTitle = 2131624224;
  public static final int textReference = 2131624579;
  public static final int textReferenceAll = 2131624580;
  public static final int textSearchCode = 2131624581;
  public static final int textSpacerNoButtons = 2131624020;
  public static final int textSupplierCount = 2131624249;
  public static final int textSupplyName = 2131624583;
  public static final int textSupplyNum = 2131624582;
  public static final int textTitle = 2131624221;
  public static final int textUpdateTime = 2131624561;
  public static final int time = 2131624623;
  public static final int timeBtn = 2131624145;
  public static final int timeLL = 2131624144;
  public static final int timeLayout = 2131624334;
  public static final int timeTextView = 2131624146;
  public static final int title = 2131624010;
  public static final int titleCode = 2131624540;
  public static final int titleHistory = 2131624277;
  public static final int titleIndex = 2131624575;
  public static final int titleLine = 2131624544;
  public static final int titleName = 2131624538;
  public static final int titlePorductMin = 2131624547;
  public static final int titlePorductPrice = 2131624546;
  public static final int titleRL = 2131624492;
  public static final int titleReference = 2131624578;
  public static final int titleSummaryName = 2131624542;
  public static final int titleSummaryValue = 2131624543;
  public static final int title_share = 2131624216;
  public static final int title_template = 2131624015;
  public static final int title_wiki_nmr = 2131624733;
  public static final int toolbar = 2131624645;
  public static final int top = 2131623978;
  public static final int topLine = 2131624647;
  public static final int topPanel = 2131624014;
  public static final int top_divide = 2131624354;
  public static final int tvRichpushTitle = 2131624531;
  public static final int tv_0 = 2131624090;
  public static final int tv_1 = 2131624092;
  public static final int tv_2 = 2131624095;
  public static final int tv_3 = 2131624098;
  public static final int tv_4 = 2131624101;
  public static final int tv_ability_of_foreign_trade = 2131624322;
  public static final int tv_account_safe = 2131624306;
  public static final int tv_add_contact = 2131624204;
  public static final int tv_annual_sales = 2131624323;
  public static final int tv_ask = 2131624181;
  public static final int tv_attention = 2131624372;
  public static final int tv_browse = 2131624408;
  public static final int tv_browse_1 = 2131624410;
  public static final int tv_browse_2 = 2131624414;
  public static final int tv_browse_3 = 2131624418;
  public static final int tv_browse_cas_1 = 2131624411;
  public static final int tv_browse_cas_2 = 2131624415;
  public static final int tv_browse_cas_3 = 2131624419;
  public static final int tv_cancle = 2131624494;
  public static final int tv_cas = 2131624190;
  public static final int tv_chache = 2131624294;
  public static final int tv_chemical = 2131624590;
  public static final int tv_choice_name = 2131624642;
  public static final int tv_collect = 2131624403;
  public static final int tv_companyname = 2131624073;
  public static final int tv_companyname_t = 2131624072;
  public static final int tv_complain = 2131624373;
  public static final int tv_complain_lasttime = 2131624070;
  public static final int tv_complain_money = 2131624068;
  public static final int tv_complain_reason = 2131624066;
  public static final int tv_complain_reply = 2131624069;
  public static final int tv_complain_state = 2131624064;
  public static final int tv_complain_time = 2131624067;
  public static final int tv_complain_type = 2131624065;
  public static final int tv_contact = 2131624075;
  public static final int tv_content = 2131624384;
  public static final int tv_count = 2131624516;
  public static final int tv_custom = 2131624396;
  public static final int tv_customs = 2131624602;
  public static final int tv_delete = 2131624356;
  public static final int tv_demand = 2131624406;
  public static final int tv_demand_mine = 2131624481;
  public static final int tv_edit = 2131624357;
  public static final int tv_email = 2131624076;
  public static final int tv_email_title = 2131624308;
  public static final int tv_employees = 2131624330;
  public static final int tv_expiry_time = 2131624527;
  public static final int tv_forgetpwd = 2131624129;
  public static final int tv_goregister = 2131624130;
  public static final int tv_grade = 2131624319;
  public static final int tv_industry = 2131624321;
  public static final int tv_industry_t = 2131624331;
  public static final int tv_inquiry_custom = 2131624475;
  public static final int tv_inquiry_mine = 2131624478;
  public static final int tv_intention = 2131624376;
  public static final int tv_key_title = 2131624552;
  public static final int tv_location = 2131624074;
  public static final int tv_mark = 2131624193;
  public static final int tv_message = 2131624338;
  public static final int tv_mine = 2131624400;
  public static final int tv_mine_collect = 2131624483;
  public static final int tv_mine_msg = 2131624487;
  public static final int tv_mine_setting = 2131624491;
  public static final int tv_molbaseprotocol = 2131624266;
  public static final int tv_msds = 2131624608;
  public static final int tv_msds_value = 2131624255;
  public static final int tv_name = 2131624189;
  public static final int tv_name_value = 2131624318;
  public static final int tv_note = 2131624329;
  public static final int tv_num = 2131624297;
  public static final int tv_offer = 2131624371;
  public static final int tv_offer_note = 2131624083;
  public static final int tv_offer_state = 2131624078;
  public static final int tv_offer_time = 2131624081;
  public static final int tv_ok = 2131624495;
  public static final int tv_page = 2131624514;
  public static final int tv_password = 2131624053;
  public static final int tv_personal_data = 2131624304;
  public static final int tv_phone = 2131624048;
  public static final int tv_phy = 2131624593;
  public static final int tv_postcas_title = 2131624150;
  public static final int tv_postcontact_title = 2131624158;
  public static final int tv_postemail_title = 2131624162;
  public static final int tv_postnum_title = 2131624152;
  public static final int tv_postphone_title = 2131624160;
  public static final int tv_postproduct_title = 2131624148;
  public static final int tv_postremark_title = 2131624164;
  public static final int tv_postspec_title = 2131624156;
  public static final int tv_price = 2131624082;
  public static final int tv_price_title = 2131624328;
  public static final int tv_private = 2131624182;
  /**
   * tv_product_3 (2131624435) is larger than tv_product_4 (2131624431), and tv_product_cas_3
   * (2131624436) is larger than tv_product_cas_4 (2131624432), matching the swapped product
   * blocks; each tv_product_cas_N is one above its tv_product_N.
   */
  public static final int tv_product_1 = 2131624423;
  public static final int tv_product_2 = 2131624427;
  public static final int tv_product_3 = 2131624435;
  public static final int tv_product_4 = 2131624431;
  public static final int tv_product_5 = 2131624439;
  public static final int tv_product_cas_1 = 2131624424;
  public static final int tv_product_cas_2 = 2131624428;
  public static final int tv_product_cas_3 = 2131624436;
  public static final int tv_product_cas_4 = 2131624432;
  public static final int tv_product_cas_5 = 2131624440;
  public static final int tv_purity = 2131624191;
  public static final int tv_quality = 2131624192;
  /**
   * Each tv_recom_N is one above rl_recom_N and one below tv_recom_cas_N, for example 2131624443,
   * 2131624444 and 2131624445 for entry 1; unlike the product fields, the recom fields keep name
   * order and value order aligned for all six entries.
   */
  public static final int tv_recom_1 = 2131624444;
  public static final int tv_recom_2 = 2131624448;
  public static final int tv_recom_3 = 2131624452;
  public static final int tv_recom_4 = 2131624456;
  public static final int tv_recom_5 = 2131624460;
  public static final int tv_recom_6 = 2131624464;
  public static final int tv_recom_cas_1 = 2131624445;
  public static final int tv_recom_cas_2 = 2131624449;
  public static final int tv_recom_cas_3 = 2131624453;
  public static final int tv_recom_cas_4 = 2131624457;
  public static final int tv_recom_cas_5 = 2131624461;
  public static final int tv_recom_cas_6 = 2131624465;
  public static final int tv_route = 2131624605;
  public static final int tv_sales_market = 2131624325;
  public static final int tv_sales_market_value = 2131624324;
  public static final int tv_second = 2131624051;
  public static final int tv_security = 2131624596;
  public static final int tv_select0 = 2131624508;
  public static final int tv_select1 = 2131624510;
  public static final int tv_select2 = 2131624512;
  public static final int tv_sn = 2131624525;
  public static final int tv_spec = 2131624649;
  public static final int tv_spec_unit = 2131624493;
  public static final int tv_standans = 2131624499;
  public static final int tv_state = 2131624369;
  public static final int tv_store_name = 2131624311;
  public static final int tv_store_title = 2131624310;
  public static final int tv_stream = 2131624611;
  public static final int tv_supplier = 2131624496;
  public static final int tv_tab_title = 2131624533;
  public static final int tv_time = 2131624327;
  public static final int tv_time_start = 2131624526;
  public static final int tv_title = 2131624506;
  public static final int tv_top = 2131624167;
  public static final int tv_toxic_value = 2131624261;
  public static final int tv_type = 2131624320;
  public static final int tv_type_value = 2131624640;
  public static final int tv_username = 2131624305;
  public static final int tv_value = 2131624553;
  public static final int tv_verfiycode = 2131624050;
  public static final int tv_verpassword = 2131624055;
  public static final int tv_virulence = 2131624599;
  public static final int tv_warning = 2131624104;
  public static final int tv_wiki_line = 2131624731;
  public static final int tv_wiki_nmr = 2131624730;
  /**
   * The umeng_ fields lie between umeng_socialize_switcher at 2131624652 and
   * umeng_update_id_ignore at 2131624728, but the range is shared: webView (2131624694) and
   * progress_bar_parent (2131624695) sit inside it, between umeng_socialize_follow_check and
   * umeng_socialize_share_root. A check that treated every value in that range as an umeng_ field
   * would misclassify those two.
   */
  public static final int umeng_common_icon_view = 2131624666;
  public static final int umeng_common_notification = 2131624670;
  public static final int umeng_common_notification_controller = 2131624667;
  public static final int umeng_common_progress_bar = 2131624673;
  public static final int umeng_common_progress_text = 2131624672;
  public static final int umeng_common_rich_notification_cancel = 2131624669;
  public static final int umeng_common_rich_notification_continue = 2131624668;
  public static final int umeng_common_title = 2131624671;
  public static final int umeng_socialize_alert_body = 2131624675;
  public static final int umeng_socialize_alert_button = 2131624677;
  public static final int umeng_socialize_alert_footer = 2131624676;
  public static final int umeng_socialize_avatar_imv = 2131624657;
  public static final int umeng_socialize_bind_cancel = 2131624684;
  public static final int umeng_socialize_bind_douban = 2131624682;
  public static final int umeng_socialize_bind_no_tip = 2131624683;
  public static final int umeng_socialize_bind_qzone = 2131624678;
  public static final int umeng_socialize_bind_renren = 2131624681;
  public static final int umeng_socialize_bind_sina = 2131624680;
  public static final int umeng_socialize_bind_tel = 2131624679;
  public static final int umeng_socialize_first_area = 2131624687;
  public static final int umeng_socialize_first_area_title = 2131624686;
  public static final int umeng_socialize_follow = 2131624692;
  public static final int umeng_socialize_follow_check = 2131624693;
  public static final int umeng_socialize_follow_layout = 2131624699;
  public static final int umeng_socialize_full_alert_dialog_divider = 2131624690;
  public static final int umeng_socialize_full_alert_dialog_item_icon = 2131624659;
  public static final int umeng_socialize_full_alert_dialog_item_status = 2131624661;
  public static final int umeng_socialize_full_alert_dialog_item_text = 2131624660;
  public static final int umeng_socialize_list_fds = 2131624654;
  public static final int umeng_socialize_list_fds_root = 2131624656;
  public static final int umeng_socialize_list_progress = 2131624655;
  public static final int umeng_socialize_list_recently_fds_root = 2131624653;
  public static final int umeng_socialize_location_ic = 2131624701;
  public static final int umeng_socialize_location_progressbar = 2131624702;
  public static final int umeng_socialize_platforms_lv = 2131624664;
  public static final int umeng_socialize_platforms_lv_second = 2131624665;
  public static final int umeng_socialize_second_area = 2131624689;
  public static final int umeng_socialize_second_area_title = 2131624688;
  public static final int umeng_socialize_share_at = 2131624703;
  public static final int umeng_socialize_share_bottom_area = 2131624698;
  public static final int umeng_socialize_share_edittext = 2131624708;
  public static final int umeng_socialize_share_image = 2131624704;
  public static final int umeng_socialize_share_info = 2131624663;
  public static final int umeng_socialize_share_location = 2131624700;
  public static final int umeng_socialize_share_previewImg = 2131624705;
  public static final int umeng_socialize_share_previewImg_progressbar = 2131624707;
  public static final int umeng_socialize_share_previewImg_remove = 2131624706;
  public static final int umeng_socialize_share_root = 2131624696;
  public static final int umeng_socialize_share_titlebar = 2131624697;
  public static final int umeng_socialize_share_word_num = 2131624709;
  public static final int umeng_socialize_shareboard_image = 2131624710;
  public static final int umeng_socialize_shareboard_pltform_name = 2131624711;
  public static final int umeng_socialize_spinner_img = 2131624712;
  public static final int umeng_socialize_spinner_txt = 2131624713;
  public static final int umeng_socialize_switcher = 2131624652;
  public static final int umeng_socialize_text_view = 2131624658;
  public static final int umeng_socialize_tipinfo = 2131624674;
  public static final int umeng_socialize_title = 2131624662;
  public static final int umeng_socialize_title_bar_leftBt = 2131624714;
  public static final int umeng_socialize_title_bar_middleTv = 2131624715;
  public static final int umeng_socialize_title_bar_middle_tab = 2131624716;
  public static final int umeng_socialize_title_bar_rightBt = 2131624719;
  public static final int umeng_socialize_title_bar_rightBt_progress = 2131624720;
  public static final int umeng_socialize_title_middle_left = 2131624717;
  public static final int umeng_socialize_title_middle_right = 2131624718;
  public static final int umeng_socialize_titlebar = 2131624691;
  /**
   * The umeng_update_ fields fill 2131624721 to 2131624728 without gaps: frame 2131624721,
   * wifi_indicator 2131624722, id_close 2131624723, content 2131624724, id_check 2131624725, id_ok
   * 2131624726, id_cancel 2131624727 and id_ignore 2131624728.
   */
  public static final int umeng_update_content = 2131624724;
  public static final int umeng_update_frame = 2131624721;
  public static final int umeng_update_id_cancel = 2131624727;
  public static final int umeng_update_id_check = 2131624725;
  public static final int umeng_update_id_close = 2131624723;
  public static final int umeng_update_id_ignore = 2131624728;
  public static final int umeng_update_id_ok = 2131624726;
  public static final int umeng_update_wifi_indicator = 2131624722;
  public static final int umeng_xp_ScrollView = 2131624685;
  /**
   * upDownLL (2131624632) and llupdown (2131624585) are separate fields with the same letters,
   * reordered, in a different case; the run 2131624632 to 2131624639 holds upDownLL,
   * imageviewItem, casItem, imageviewAdd, yieldRL, imageviewYield, yieldTextView and deleteBtn.
   */
  public static final int upDownLL = 2131624632;
  public static final int upList = 2131624262;
  public static final int useLogo = 2131623961;
  public static final int username = 2131624124;
  public static final int userphone = 2131624049;
  public static final int verfiycode = 2131624052;
  public static final int verifyIcon = 2131624473;
  public static final int verpassword = 2131624056;
  public static final int viewGroup = 2131624391;
  public static final int viewPage = 2131624103;
  public static final int viewPager = 2131624219;
  public static final int virulence_layout = 2131624598;
  public static final int volumeNum = 2131624549;
  public static final int vp_splash = 2131624313;
  /**
   * webView (2131624694) and webview (2131624109) differ only in case, and fullWebView
   * (2131624532) is a third, separate field; choosing among them must be by exact name, since all
   * three are valid ints and a mix-up still compiles.
   */
  public static final int webView = 2131624694;
  public static final int webview = 2131624109;
  public static final int wikiBtn = 2131624246;
  public static final int wiki_image = 2131624344;
  public static final int wiki_layout = 2131624343;
  public static final int wiki_text = 2131624345;
  public static final int withText = 2131623997;
  public static final int wrap_content = 2131624000;
  public static final int yieldRL = 2131624636;
  public static final int yieldTextView = 2131624638;
}
