/*
 * Wraps the deal, credit and red-packet share endpoints as static calls that keep no state. Each
 * method passes the caller's Context, RequestParams and typed BaseCallback unchanged to the
 * inherited getWithHeaders helper, together with one ApiUrls constant, so building, sending and
 * delivering the request all happen in HttpRequest. The methods impose no call order of their own;
 * any sequence between list, detail, button-state and order calls belongs to the screens that call
 * them.
 */
package com.zalredor.wcg.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.HttpRequest;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditActionResp;
import com.zalredor.wcg.net.response.financial.CreditDetailResp;
import com.zalredor.wcg.net.response.financial.CreditListResp;
import com.zalredor.wcg.net.response.financial.CreditOrderResp;
import com.zalredor.wcg.net.response.financial.CreditUserInfoResp;
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.net.response.financial.DealListResp;
import com.zalredor.wcg.net.response.financial.DealOrderResp;
import com.zalredor.wcg.net.response.financial.DealRefoundResp;
import com.zalredor.wcg.net.response.financial.DoInvestResp;
import com.zalredor.wcg.net.response.financial.HongBaoShareResp;
import com.zalredor.wcg.net.response.membercenter.AvlCouponResp;
import com.zalredor.wcg.net.response.membercenter.DealUserInfoResp;

/**
 * Extends HttpRequest so its static helpers can be called unqualified; the methods are static
 * final, which stops a subclass from hiding them.
 */
public class FinancialRequests extends HttpRequest {

    //***************************理财**************************************
    //理财列表
    public static final void getDealList(Context context, RequestParams params,
                                         BaseCallback<DealListResp> handler) {
        // Nothing is added to params here, so any query keys this endpoint needs must already be
        // set by the caller; the callback's type argument is the only link between this URL and
        // DealListResp.
        getWithHeaders(context, params, ApiUrls.getDealListUrl, handler);
    }

    //理财详情
    public static final void getDealInfo(Context context, RequestParams params,
                                         BaseCallback<DealInfoResp> handler) {
        getWithHeaders(context, params, ApiUrls.getDealDetailUrl, handler);
    }

    //理财详情 退款信息
    public static final void getDealRefund(Context context, RequestParams params,
                                           BaseCallback<DealRefoundResp> handler) {
        getWithHeaders(context, params, ApiUrls.getDealRefundUrl, handler);
    }

    //理财详情 按钮状态接口
    public static final void getDealOrder(Context context, RequestParams params,
                                          BaseCallback<DealOrderResp> handler) {
        getWithHeaders(context, params, ApiUrls.getDealOrderUrl, handler);
    }

    //理财详情 立即投资
    public static final void doInvest(Context context, RequestParams params,
                                      BaseCallback<DoInvestResp> handler) {
        // Placing an investment goes through the same getWithHeaders helper as the lookup calls
        // above, and only the target URL differs, so whatever transport that helper uses applies
        // to order creation too.
        getWithHeaders(context, params, ApiUrls.createDealOrderUrl, handler);
    }

    //理财列表 立即投资 用户信息
    public static final void getDealUserInfo(Context context, RequestParams params,
                                             BaseCallback<DealUserInfoResp> handler) {
        // The callback's response class lives in the membercenter response package, not the
        // financial one, so an edit to DealUserInfoResp must be checked against that package as
        // well.
        getWithHeaders(context, params, ApiUrls.getDealAndUserInfoUrl, handler);
    }

    //理财列表 立即投资 可用优惠券
    public static final void getAvailableCoupons(Context context, RequestParams params,
                                                 BaseCallback<AvlCouponResp> handler) {
        // AvlCouponResp also comes from the membercenter package; the coupons are fetched by a
        // call separate from the user-info call above.
        getWithHeaders(context, params, ApiUrls.getAvlCouponUrl, handler);
    }

    //***************************债权**************************************
    //债权列表
    public static final void getCreditList(Context context, RequestParams params,
                                           BaseCallback<CreditListResp> handler) {
        // The credit calls mirror the deal calls: list, detail, buyer info, button state and order
        // creation, each on its own ApiUrls constant.
        getWithHeaders(context, params, ApiUrls.getCreditListUrl, handler);
    }

    //债权详情
    public static final void getCreditDetail(Context context, RequestParams params,
                                           BaseCallback<CreditDetailResp> handler) {
        getWithHeaders(context, params, ApiUrls.getCreditDetailUrl, handler);
    }

    //债权详情(购买) 用户信息
    public static final void getCreditUserInfo(Context context, RequestParams params,
                                               BaseCallback<CreditUserInfoResp> handler) {
        getWithHeaders(context, params, ApiUrls.getCreditAndUserInfoUrl, handler);
    }

    //债权详情 按钮状态接口
    public static final void getCreditOrder(Context context, RequestParams params,
                                            BaseCallback<CreditOrderResp> handler) {
        getWithHeaders(context, params, ApiUrls.getCreditOrderUrl, handler);
    }

    //债权详情 购买债权
    public static final void getCreditAction(Context context, RequestParams params,
                                             BaseCallback<CreditActionResp> handler) {
        // Despite the get prefix, this targets createCreditOrderUrl, the credit counterpart of the
        // order URL used by doInvest.
        getWithHeaders(context, params, ApiUrls.createCreditOrderUrl, handler);
    }

    //**************************红包**************************************
    //红包分享
    public static final void getHongBaoShare(Context context, RequestParams params,
                                             BaseCallback<HongBaoShareResp> handler) {
        // The share request goes to activeShareDealOrderUrl, and its result is delivered as
        // HongBaoShareResp.
        getWithHeaders(context, params, ApiUrls.activeShareDealOrderUrl, handler);
    }

}
