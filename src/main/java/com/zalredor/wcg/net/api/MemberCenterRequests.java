/*
 * Wraps the member-center endpoints as static pass-through calls: sport-data coupons and sharing,
 * account info, recharge and withdrawal, investment holdings and refunds, auto-tender plans,
 * transaction history, password change, bank rates, coupons and red packets, credit trades, quick
 * recharge and sport-app authorization. Every method hands the caller's Context, RequestParams and
 * typed callback to the inherited getWithHeaders helper with one ApiUrls constant and returns at
 * once. Nothing is cached or shared between calls, so ordering, such as fetching a plan before
 * closing it, is left to callers.
 */
package com.zalredor.wcg.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.HttpRequest;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.IsNewUserResp;
import com.zalredor.wcg.net.response.membercenter.AccountChongZhiResp;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.membercenter.AccountManageResp;
import com.zalredor.wcg.net.response.membercenter.AccountTiXianResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestCloseResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestGoResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestInfoResp;
import com.zalredor.wcg.net.response.membercenter.BankRateResp;
import com.zalredor.wcg.net.response.membercenter.BuyCreditResp;
import com.zalredor.wcg.net.response.membercenter.CouponExchangeResp;
import com.zalredor.wcg.net.response.membercenter.CouponResp;
import com.zalredor.wcg.net.response.membercenter.CouponVeriCodeResp;
import com.zalredor.wcg.net.response.membercenter.ExchangeTulipResp;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.net.response.membercenter.HongBaoResp;
import com.zalredor.wcg.net.response.membercenter.InviteFriendShareResp;
import com.zalredor.wcg.net.response.membercenter.JiaoYiDetailResp;
import com.zalredor.wcg.net.response.membercenter.JiaoYiTypeResp;
import com.zalredor.wcg.net.response.membercenter.JinQiHuiKanResp;
import com.zalredor.wcg.net.response.membercenter.QuickRechargeResp;
import com.zalredor.wcg.net.response.membercenter.ReSetPwdResp;
import com.zalredor.wcg.net.response.membercenter.SaleCreditResp;
import com.zalredor.wcg.net.response.membercenter.ShouYiResp;
import com.zalredor.wcg.net.response.membercenter.TulipBindResultResp;
import com.zalredor.wcg.net.response.membercenter.TulipprofitResp;
import com.zalredor.wcg.net.response.membercenter.TulipsportBindResp;

/**
 * Has no fields; each method is static final and differs from the others only in its URL constant
 * and its callback type.
 */
public class MemberCenterRequests extends HttpRequest {

    //***************************红包**************************************
    //成就达人邀请好友优惠券
    public static final void getTulipProfit(Context context, RequestParams params,
                                            BaseCallback<TulipprofitResp> handler) {
        // The achievement coupon data is read from activeAppGetSportDataUrl and delivered as
        // TulipprofitResp.
        getWithHeaders(context, params, ApiUrls.activeAppGetSportDataUrl, handler);
    }

    //兑换优惠券
    public static final void exchangeTulip(Context context, RequestParams params,
                                           BaseCallback<ExchangeTulipResp> handler) {
        // Exchanging goes to activeExchangeCouponUrl, which is a different constant from the
        // exchangeCouponDoUrl used by exchangeCoupon further down.
        getWithHeaders(context, params, ApiUrls.activeExchangeCouponUrl, handler);
    }

    //推荐好友 立即邀请
    public static final void getInviteFriendShare(Context context, RequestParams params,
                                                  BaseCallback<InviteFriendShareResp> handler) {
        // The invite share data comes from getShareDataUrl and is typed as InviteFriendShareResp.
        getWithHeaders(context, params, ApiUrls.getShareDataUrl, handler);
    }

    //***************************我的宝**************************************
    //我的宝信息
    public static final void getAccountInfo(Context context, RequestParams params,
                                            BaseCallback<AccountInfoResp> handler) {
        // Account info and the new-user check below use separate URLs and response classes, so
        // they are two independent requests.
        getWithHeaders(context, params, ApiUrls.getAccountInfoUrl, handler);
    }

    public static final void checkNewUser(Context context, RequestParams params,
                                          BaseCallback<IsNewUserResp> handler) {
        // IsNewUserResp is taken from the login response package, even though this call lives in
        // the member center.
        getWithHeaders(context, params, ApiUrls.getIsNewUserUrl, handler);
    }

    //充值
    public static final void getAccountRecharge(Context context, RequestParams params,
                                                BaseCallback<AccountChongZhiResp> handler) {
        // Recharge and withdrawal each have their own URL and response class, AccountChongZhiResp
        // and AccountTiXianResp.
        getWithHeaders(context, params, ApiUrls.accountRechargeUrl, handler);
    }

    //提现
    public static final void getAccountWithdraw(Context context, RequestParams params,
                                                BaseCallback<AccountTiXianResp> handler) {
        getWithHeaders(context, params, ApiUrls.accountWithdrawUrl, handler);
    }

    //账户管理
    public static final void getAccountManage(Context context, RequestParams params,
                                              BaseCallback<AccountManageResp> handler) {
        // Account management reads getUserActionAccountUrl into AccountManageResp.
        getWithHeaders(context, params, ApiUrls.getUserActionAccountUrl, handler);
    }

    //***************************投资管理*************************************
    //收益中
    public static final void getShouYi(Context context, RequestParams params,
                                       BaseCallback<ShouYiResp> handler) {
        // The earnings list targets getMyIncomeV2Url; the version suffix is set in ApiUrls, not
        // here.
        getWithHeaders(context, params, ApiUrls.getMyIncomeV2Url, handler);
    }

    //持有中
    public static final void getHoldProjects(Context context, RequestParams params,
                                             BaseCallback<HoldProjectResp> handler) {
        // getHoldProjects, getHoldProjectDetail and getHoldProjectSummary all deliver
        // HoldProjectResp but read three different ApiUrls constants, so one response class has to
        // parse all three payloads.
        getWithHeaders(context, params, ApiUrls.getChiyouShouyizhongUrl, handler);
    }

    public static final void getHoldProjectDetail(Context context, RequestParams params,
                                                  BaseCallback<HoldProjectResp> handler) {
        // Detail reads getChiyouJinxingzhongUrl, a different constant from the list call above.
        getWithHeaders(context, params, ApiUrls.getChiyouJinxingzhongUrl, handler);
    }

    public static final void getHoldProjectSummary(Context context, RequestParams params,
                                                   BaseCallback<HoldProjectResp> handler) {
        // Summary reads getChiyouYihuikuanUrl, the third of the three holding URLs.
        getWithHeaders(context, params, ApiUrls.getChiyouYihuikuanUrl, handler);
    }

    //近期回款
    public static final void getJinQiHuiKan(Context context, RequestParams params,
                                            BaseCallback<JinQiHuiKanResp> handler) {
        // Recent refunds use the V3 URL constant getRecentRefundV3Url.
        getWithHeaders(context, params, ApiUrls.getRecentRefundV3Url, handler);
    }

    /**
     * 自动投标
     */
    public static final void getAutoInvestInfo(Context context, RequestParams params,
                                               BaseCallback<AutoInvestInfoResp> handler) {
        // Reading, creating and closing an auto-tender plan map to three URLs that share the
        // accountAutoTenderPlan prefix, each with its own response class.
        getWithHeaders(context, params, ApiUrls.accountAutoTenderPlanUrl, handler);
    }

    public static final void startAutoInvest(Context context, RequestParams params,
                                             BaseCallback<AutoInvestGoResp> handler) {
        // Creating a plan goes through the same getWithHeaders helper as reading one, so the plan
        // settings must all be in params.
        getWithHeaders(context, params, ApiUrls.accountAutoTenderPlanCreateUrl, handler);
    }

    public static final void closeAutoInvest(Context context, RequestParams params,
                                             BaseCallback<AutoInvestCloseResp> handler) {
        // Closing a plan delivers AutoInvestCloseResp; it keeps no plan id, so params must
        // identify the plan if the endpoint needs one.
        getWithHeaders(context, params, ApiUrls.accountAutoTenderPlanCloseUrl, handler);
    }

    /*
         * 方法描述：获取交易明细
         * @param context
         * @param params
         * @param handler
         */
    public static final void getTransactionDetail(Context context, RequestParams params,
                                                  BaseCallback<JiaoYiDetailResp> handler) {
        // The transaction list and the transaction types come from separate calls,
        // getUserActionListV2Url and getUserActionTypeUrl.
        getWithHeaders(context, params, ApiUrls.getUserActionListV2Url, handler);
    }

    /*
         * 方法描述：获取交易类型
         * @param context
         * @param params
         * @param handler
         */
    public static final void getTransactionType(Context context, RequestParams params,
                                                BaseCallback<JiaoYiTypeResp> handler) {
        // The transaction types are delivered as JiaoYiTypeResp, kept apart from the detail list's
        // JiaoYiDetailResp.
        getWithHeaders(context, params, ApiUrls.getUserActionTypeUrl, handler);
    }

    /**
     * 方法描述：修改密码
     *
     * @param context
     * @param params
     * @param handler
     */
    public static final void resetPwd(Context context, RequestParams params,
                                      BaseCallback<ReSetPwdResp> handler) {
        // The password change goes to updatePasswordUrl; it is a different call from the
        // LoginRequests recovery calls.
        getWithHeaders(context, params, ApiUrls.updatePasswordUrl, handler);
    }

    public static final void getBankRate(Context context, RequestParams params,
                                         BaseCallback<BankRateResp> handler) {
        // The bank rate is read from getBankrateUrl into BankRateResp.
        getWithHeaders(context, params, ApiUrls.getBankrateUrl, handler);
    }

    //***************************红包奖券**************************************
    /*
     * 方法描述：获取当前用户优惠劵
     * @param context
     * @param params
     * @param handler
     */
    public static final void getCoupons(Context context, RequestParams params,
                                        BaseCallback<CouponResp> handler) {
        // Coupons and red packets are listed by two separate calls, getUserCouponListUrl and
        // getUserHongbaoListUrl.
        getWithHeaders(context, params, ApiUrls.getUserCouponListUrl, handler);
    }

    public static final void getHongBao(Context context, RequestParams params,
                                        BaseCallback<HongBaoResp> handler) {
        getWithHeaders(context, params, ApiUrls.getUserHongbaoListUrl, handler);
    }
    public static final void getCouponVeriCode(Context context, RequestParams params,
                                               BaseCallback<CouponVeriCodeResp> handler) {
        // The method named for a verification code actually targets exchangeCouponUrl, while the
        // exchange itself below targets exchangeCouponDoUrl.
        getWithHeaders(context, params, ApiUrls.exchangeCouponUrl, handler);
    }
    public static final void exchangeCoupon(Context context, RequestParams params,
                                            BaseCallback<CouponExchangeResp> handler) {
        // Performs the coupon exchange through exchangeCouponDoUrl, delivering CouponExchangeResp.
        getWithHeaders(context, params, ApiUrls.exchangeCouponDoUrl, handler);
    }

    //***************************债券**************************************
    public static final void getBuyCredit(Context context, RequestParams params,
                                          BaseCallback<BuyCreditResp> handler) {
        // Bought and sold credits are listed by separate calls, getCreditBuyedUrl and
        // getCreditSelledUrl, each with its own response class.
        getWithHeaders(context, params, ApiUrls.getCreditBuyedUrl, handler);
    }
    public static final void getSaleCredit(Context context, RequestParams params,
                                           BaseCallback<SaleCreditResp> handler) {
        getWithHeaders(context, params, ApiUrls.getCreditSelledUrl, handler);
    }

    /*
         * 方法描述：快捷充值
         * @param context
         * @param params
         * @param handler
         */
    public static final void quickRecharge(Context context, RequestParams params,
                                           BaseCallback<QuickRechargeResp> handler) {
        // Quick recharge reads getUserQpInfoUrl and delivers QuickRechargeResp.
        getWithHeaders(context, params, ApiUrls.getUserQpInfoUrl, handler);
    }

    //成就达人-授权
    public static final void bindTulipSport(Context context, RequestParams params,
                                            BaseCallback<TulipsportBindResp> handler) {
        // Authorization is checked at activeCheckShouquanUrl, while binding below uses
        // activeBangdingUrl.
        getWithHeaders(context, params, ApiUrls.activeCheckShouquanUrl, handler);
    }

    //成就达人-绑定,是否授权
    public static final void bindTulipResult(Context context, RequestParams params,
                                      BaseCallback<TulipBindResultResp> handler) {
        // The binding result is delivered as TulipBindResultResp.
        getWithHeaders(context, params, ApiUrls.activeBangdingUrl, handler);
    }


}
