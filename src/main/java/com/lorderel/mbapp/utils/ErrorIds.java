/*
 * Result codes as strings: "200" for success, and four-digit codes in the thousands for errors,
 * grouped under feature headers. Compare a returned code with equals against these constants.
 * Because they are strings, a value such as "0200" or the number 200 will not match.
 */
package com.lorderel.mbapp.utils;

/**
 * 错误ID类
 *
 */
public class ErrorIds {
    /**
     * SUCCESS is the only code outside the 1000-and-up range.
     */
    public static final String SUCCESS = "200";

    //***************************发送验证码******************************
    public static final String ERROR_VERCODESEND = "1001";//验证码发送失败
    public static final String ERROR_MINUTEREPEAT = "1002";//发送时间间隔小于60S
    public static final String ERROR_PHONEERROR = "1003";//发送手机号为空或手机号格式错误
    public static final String ERROR_HAVEPHONE = "1004";//该手机号已注册
    public static final String ERROR_VERCODEEXPIRED = "1005";//验证码过期
    public static final String ERROR_VERCODEERROR = "1006";//验证码错误
    public static final String ERROR_PASLENGTH = "1007";//密码长度不符合要求(6-20字符)
    /**
     * ERROR_1000 is listed after 1007 but is numerically the lowest. The order in the file is not
     * numeric order.
     */
    public static final String ERROR_1000 = "1000";//验证码不存在


    //******************************新增登录注册*********************************
    public static final String ERROR_NOUSER = "1008";//用户名不存在
    public static final String ERROR_PWDEDITFAIL = "1009";//旧密码验证失败
    public static final String ERROR_EMAILERROR = "1010";//邮箱为空或邮箱格式错误
    public static final String ERROR_NOPOST = "1011";//该邮箱在系统中不存在
    public static final String ERROR_NOUSERNAME = "1012";//用户名为空
    public static final String ERROR_NOPASSWORD = "1013";//密码为空
    public static final String ERROR_VERPHONE = "1014";//手机号未验证(找回密码)
    public static final String ERROR_PASSWORDERROR = "1015";//密码错误
    public static final String ERROR_NOPHONE = "1016";//手机号为空
    public static final String ERROR_NOVERCODE = "1017";//验证码不能为空
    public static final String ERROR_NOEMAIL = "1018";//邮箱不能为空


    //******************************新增PC端询盘*********************************
    public static final String ERROR_FORMERROR = "1019";//表单校验失败
    public static final String ERROR_USERNOLOGIN = "1020";//用户未登录
    public static final String ERROR_ILLEGALOPT = "1021";//非法操作
    public static final String ERROR_ISLOGIN = "1022";//用户已登录
    public static final String ERROR_REGERROR = "1023";//注册失败，请稍后重试
    public static final String ERROR_INQUIREIDERROR = "1024";//询盘不存在
    public static final String ERROR_INQUIREFINISHED = "1025";//询盘已结束
    public static final String ERROR_INQUIREDELETE = "1026";


    //*****************************新增PC端消息*********************************
    public static final String ERROR_MSGERROR = "1027";//消息ID不存在
    public static final String ERROR_MSGNULL = "1028";//消息内容为空
    public static final String ERROR_MSGSENDED = "1029";//询盘消息已发送

    //********************************新增PC端供应管理*******************************
    public static final String ERROR_ADDERROR = "1030";//新增失败
    public static final String ERROR_NOOFFER = "1031";//供应信息不存在
    public static final String ERROR_OFFERREAD = "1032";//供应信息不可见
    public static final String ERROR_NOKEYCODE = "1033";//关键词不能为空
    public static final String ERROR_EDITERROR = "1034";//修改失败
    public static final String ERROR_NOMOLID = "1035";//MolID不能为空

    //********************************新增收藏*********************************/
    public static final String ERROR_COLLECTOVER = "1036";//收藏商品超出最大数量
    public static final String ERROR_COLLECTED = "1037";//商品ID已被收藏


    //***********************************新增验证***************************************/
    public static final String ERROR_NORIGHTCOLLECT = "1038";//无权访问收藏夹
    public static final String ERROR_PHONEVERED = "1039";//手机号已验证
    public static final String ERROR_EMAILVERED = "1040";//邮箱已验证
    public static final String ERROR_EMAILSHVERED = "1041";//邮箱已验证，正在审核
    public static final String ERROR_EMAILPHONEVERED = "1042";//邮箱和手机已验证
    public static final String ERROR_INQUIRECONTROL = "1043";//异常询盘
    public static final String ERROR_INQUIRESEND = "1044";//一周内不可重复发送询盘
    public static final String ERROR_KEYERROR = "1045";//关键字"……"，失败
    public static final String ERROR_PRODUCTIDERROR = "1046";//商品ID有误
    public static final String ERROR_COMPANYNAMEERROR ="1047" ;//公司名称中不允许含有”.“
    public static final String ERROR_NOSUPPLIER = "1048";//供应商不存在

    /**
     * Values continue with 1049 to 1053. After that the list jumps straight to 1057.
     */
    public static final String ERROR_INQUIRESIX = "1049";
    public static final String ERROR_INQUIREREPEAT = "1050";//采购商一天内仅可重复询价一次同一商品
    public static final String ERROR_NOPARAM = "1051";//参数错误

    public static final String ERROR_SHOPNOEXIST = "1052";//店铺不存在
    public static final String ERROR_GOODSNOEXIST = "1053";//商品不存在

    /**
     * From here on each name carries its own number. When editing, keep the name and value in step
     * so that ERROR_1057 still holds "1057".
     */
    public static final String ERROR_1057 = "1057"; //无权访问
    public static final String ERROR_1058 = "1058"; //询盘无效
    public static final String ERROR_1059 = "1059";//无权限查看询价详情
    public static final String ERROR_1060 = "1060";//商品未被收藏
    public static final String ERROR_1061 = "1061";//重复收藏
    public static final String ERROR_1062 = "1062";//方法的参数错误
    public static final String ERROR_1063 = "1063"; //没有权限
    public static final String ERROR_1064 = "1064"; //订单处理类型不存在
    public static final String ERROR_1065 = "1065"; //该意向订单时效已过，请重新购买
    /**
     * ERROR_1066 and ERROR_1604 are both described as an order that does not exist. They are
     * different strings, so a check against one will not catch the other.
     */
    public static final String ERROR_1066 = "1066"; //订单不存在

    /**
     * The values jump from 1066 to 1088, and then to 1101 and 1105.
     */
    public static final String ERROR_1088 = "1088";//预下单结果保存到订单失败

    public static final String ERROR_1101 = "1101";


    public static final String ERROR_1105 = "1105";//意向单投诉版块尚未开启!
    /**
     * 1604 and 1607 lie outside the 1000-to-1105 run used by every other error here.
     */
    public static final String ERROR_1604 = "1604";//订单不存在
    public static final String ERROR_1607 = "1607";//投诉订单处于非申诉状态或者三天内操作

}
