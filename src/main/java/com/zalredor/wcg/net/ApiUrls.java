/*
 * Holds the server endpoint URLs the app calls, each a public static string made by appending a
 * path to baseUrl. HttpRequest.doGet takes one of these as its url argument and, unless it already
 * starts with ServerConfig.host, swaps the baseUrl prefix for that host, so each endpoint here
 * follows the host the app currently selects. BaseCallback compares ServerConfig.host with baseUrl
 * after a transport failure to decide whether to switch servers. Paths fall under four prefixes,
 * /app, /huifu, /android and /active, and some endpoints exist side by side in numbered variants
 * such as v2 and v3.
 */
package com.zalredor.wcg.net;

/**
 * Has no methods, only mutable public static strings. The endpoint strings are concatenated once,
 * in declaration order, when the class is initialized. Java rejects a simple forward reference to
 * a static field in an initializer, so baseUrl has to stay declared above every field that is
 * built from it.
 */
public class ApiUrls {

    /**
     * Also the prefix that doGet searches for when moving a request onto the live host. Because
     * the endpoint fields were already built at class initialization, assigning a new value to
     * baseUrl later leaves them unchanged. doGet's replace would then no longer find baseUrl
     * inside them, so they would be sent to their original host. Example: with ServerConfig.host
     * set to a host H, getIndexUrl is requested as H + "/app/get_index".
     */
    public static String baseUrl = "https://api.finance-app.example";

    //android版本信息
    public static String getVersionUrl = baseUrl + "/android/get_version";
    //绑定token
    public static String bindTokenUrl = baseUrl + "/app/bindtoken";
    //app首页信息
    public static String getIndexUrl = baseUrl + "/app/get_index";
    //APP进行中标索引
    public static String getIndexDealUrl = baseUrl + "/app/get_index_deal";
    //app首页信息（新版）
    public static String getIndexNewUrl = baseUrl + "/app/get_index_new";
    //登录
    public static String loginUrl = baseUrl + "/app/login";
    //找回密码获得验证码
    public static String findPasswordVcodeUrl = baseUrl + "/app/find_password_vcode";
    //找回密码第一步
    public static String findPasswordOneUrl = baseUrl + "/app/find_password_one";
    //找回密码第二步
    public static String findPasswordTwoUrl = baseUrl + "/app/find_password_two";
    //退出登录
    public static String loginOutUrl = baseUrl + "/app/login_out";
    //注册第一步 v2
    public static String regOneV2Url = baseUrl + "/app/reg_one_v2";
    //注册第二步 v2
    public static String regTwoV2Url = baseUrl + "/app/reg_two_v2";
    //注册第一步
    public static String regOneV3Url = baseUrl + "/app/reg_one_v3";
    //注册获得验证码
    public static String regVcodeUrl = baseUrl + "/app/reg_vcode";
    //开户
    public static String openAccountUrl = baseUrl + "/huifu/open_account";
    //获取账户信息
    public static String getAccountInfoUrl = baseUrl + "/app/get_account_info";
    //更新登录密码
    public static String updatePasswordUrl = baseUrl + "/app/update_password";
    //是否新用户
    public static String getIsNewUserUrl = baseUrl + "/app/get_is_newuser";
    //绑定手机获取验证码
    public static String bindMobileOneVcodeUrl = baseUrl + "/app/bind_mobile_one_vcode";
    //绑定手机 step1
    public static String bindMobileOneUrl = baseUrl + "/app/bind_mobile_one";
    //绑定手机获取验证码
    public static String bindMobileTwoVcodeUrl = baseUrl + "/app/bind_mobile_two_vcode";
    //绑定手机 step2
    public static String bindMobileTwoUrl = baseUrl + "/app/bind_mobile_two";
    //APP标的列表
    public static String getDealListUrl = baseUrl + "/app/get_deallist";
    //标详情
    public static String getDealDetailUrl = baseUrl + "/app/get_deal_detail";
    //标详情 还款列表
    public static String getDealRefundUrl = baseUrl + "/app/get_deal_refund";
    //标的订单列表
    public static String getDealOrderUrl = baseUrl + "/app/get_deal_order";
    //投标
    public static String createDealOrderUrl = baseUrl + "/huifu/create_deal_order";
    //充值
    public static String accountRechargeUrl = baseUrl + "/huifu/account_recharge";
    //我的全盈基本信息
    public static String getUserQpInfoUrl = baseUrl + "/app/get_user_qp_info";
    //提现
    public static String accountWithdrawUrl = baseUrl + "/huifu/account_withdraw";
    //帐户信息
    public static String getUserActionAccountUrl = baseUrl + "/app/get_user_action_account";
    //我的收益
    public static String getMyIncomeUrl = baseUrl + "/app/get_my_income";
    //我的收益v2
    public static String getMyIncomeV2Url = baseUrl + "/app/get_my_income_v2";
    //持有中：收益中-还款计划
    public static String getChiyouShouyizhongUrl = baseUrl + "/app/get_chiyou_shouyizhong";
    //持有中：进行中-还款计划
    public static String getChiyouJinxingzhongUrl = baseUrl + "/app/get_chiyou_jinxingzhong";
    //持有中：已回款-还款计划
    public static String getChiyouYihuikuanUrl = baseUrl + "/app/get_chiyou_yihuikuan";
    //持有中：近期回款-还款计划
    public static String getRecentRefundUrl = baseUrl + "/app/get_recent_refund";
    //持有中：近期回款-还款计划
    public static String getRecentRefundV2Url = baseUrl + "/app/get_recent_refund_v2";
    //持有中：近期回款-还款计划
    public static String getRecentRefundV3Url = baseUrl + "/app/get_recent_refund_v3";
    //帐户资金变动列表
    public static String getUserActionListUrl = baseUrl + "/app/get_user_action_list";
    //帐户资金变动列表
    public static String getUserActionListV2Url = baseUrl + "/app/get_user_action_list_V2";
    //帐户资金变动类型
    public static String getUserActionTypeUrl = baseUrl + "/app/get_user_action_type";
    //自动投标计划向导
    public static String accountAutoTenderPlanUrl = baseUrl + "/huifu/account_auto_tender_plan";
    //自动投标计划创建
    public static String accountAutoTenderPlanCreateUrl = baseUrl + "/huifu/account_auto_tender_plan_create";
    //自动投标计划关闭
    public static String accountAutoTenderPlanCloseUrl = baseUrl + "/huifu/account_auto_tender_plan_close";
    //获取银行信息 充值使用
    public static String getBankrateUrl = baseUrl + "/app/get_bankrate";
    //获取用户优惠券列表
    public static String getUserCouponListUrl = baseUrl + "/app/get_user_coupon_list";
    //获取用户红包列表
    public static String getUserHongbaoListUrl = baseUrl + "/app/get_user_hongbao_list";
    //获取可兑换用券信息
    public static String exchangeCouponUrl = baseUrl + "/app/exchange_coupon";
    //获取可兑换用券执行
    public static String exchangeCouponDoUrl = baseUrl + "/app/exchange_coupon_do";
    //获取可用用券信息
    public static String getAvlCouponUrl = baseUrl + "/app/get_avl_coupon";
    //投资时的deal and userinfo
    public static String getDealAndUserInfoUrl = baseUrl + "/app/get_deal_and_user_info";
    //债权转让索引
    public static String getCreditListUrl = baseUrl + "/app/get_creditlist";
    //App债权转让的详情
    public static String getCreditDetailUrl = baseUrl + "/app/get_credit_detail";
    //App债权转让的订单列表
    public static String getCreditOrderUrl = baseUrl + "/app/get_credit_order";
    //App债权转让购买的信息
    public static String getCreditAndUserInfoUrl = baseUrl + "/app/get_credit_and_user_info";
    //App债权购买
    public static String createCreditOrderUrl = baseUrl + "/huifu/create_credit_order";
    //App获取我购买的债权转让记录
    public static String getCreditBuyedUrl = baseUrl + "/app/get_credit_buyed";
    //App获取我出售的债权转让记录
    public static String getCreditSelledUrl = baseUrl + "/app/get_credit_selled";
    //App活动 分享拿送优惠券
    public static String activeShareDealOrderUrl = baseUrl + "/app/activeShareDealOrder";
    //上传运动数据前检查授权
    public static String activeCheckShouquanUrl = baseUrl + "/active/activeCheckShouquan";
    //活动绑定
    public static String activeBangdingUrl = baseUrl + "/active/activeBangding";
    //App端上传运动数据
    public static String activeAppGetSportDataUrl = baseUrl + "/active/activeAppGetSportData";
    //活动兑换优惠券
    public static String activeExchangeCouponUrl = baseUrl + "/active/activeExchangeCoupon";
    //抽奖
    public static String sign16DrawUrl = baseUrl + "/app/sign16Draw";
    //保存抽奖收货地址
    public static String sign16SaveAddressUrl = baseUrl + "/app/sign16SaveAddress";
    //获取IP端口
    public static String getIpPortUrl = baseUrl + "/app/get_ip_port";
    //App分享获取数据
    public static String getShareDataUrl = baseUrl + "/app/get_share_data";
    //H5运营管理
    public static String getWaptoappConfigUrl = baseUrl + "/app/get_waptoapp_config";
}
