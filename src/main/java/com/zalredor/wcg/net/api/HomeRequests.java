/*
 * Wraps the home-page, sign-in lottery and configuration endpoints as static pass-through calls
 * into HttpRequest. The home and lottery calls use getWithHeaders, while the IP/port and rule
 * calls use getWithoutHeaders. Nothing is stored, so callers own the sequencing and the handling
 * of results.
 */
package com.zalredor.wcg.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.HttpRequest;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.HomeInfoResp;
import com.zalredor.wcg.net.response.home.IPPortResp;
import com.zalredor.wcg.net.response.home.RuleResp;
import com.zalredor.wcg.net.response.home.ShouYiInfoResp;
import com.zalredor.wcg.net.response.home.SignLotteryAddrResp;
import com.zalredor.wcg.net.response.home.SignLotteryResp;

/**
 * Has no fields; every member is a static final method that takes a Context, RequestParams and a
 * typed callback.
 */
public class HomeRequests extends HttpRequest {

    //*********************************首页接口 START*********************************
    //首页产品列表
    public static final void getHomeInfo(Context context, RequestParams params,
                                         BaseCallback<HomeInfoResp> handler) {
        getWithHeaders(context, params, ApiUrls.getIndexDealUrl, handler);
    }

    //首页收益信息
    public static final void getShouYiInfo(Context context, RequestParams params,
                                           BaseCallback<ShouYiInfoResp> handler) {
        // Earnings info is read from the getIndexNewUrl constant, so repointing that constant
        // changes what this call fetches.
        getWithHeaders(context, params, ApiUrls.getIndexNewUrl, handler);
    }
    //*********************************首页接口 END*********************************

    //*********************************刮刮乐 START*********************************
    //签到抽奖
    public static final void getSignLottery(Context context, RequestParams params,
                                            BaseCallback<SignLotteryResp> handler) {
        getWithHeaders(context, params, ApiUrls.sign16DrawUrl, handler);
    }

    //签到抽奖 填写地址
    public static final void getSignLotteryAddr(Context context, RequestParams params,
                                                BaseCallback<SignLotteryAddrResp> handler) {
        // Saving the prize address uses its own response class, SignLotteryAddrResp, separate from
        // the draw's SignLotteryResp.
        getWithHeaders(context, params, ApiUrls.sign16SaveAddressUrl, handler);
    }
    //*********************************刮刮乐 END*********************************


    //*********************************配置 START*********************************
    //IP端口接口
    public static final void getIpPort(Context context, RequestParams params,
                                       BaseCallback<IPPortResp> handler) {
        // Switches to getWithoutHeaders, the helper variant that both configuration calls in this
        // class use.
        getWithoutHeaders(context, params, ApiUrls.getIpPortUrl, handler);
    }

    public static final void getRule(Context context, RequestParams params,
                                     BaseCallback<RuleResp> handler) {
        // The rule data is loaded from getWaptoappConfigUrl into a RuleResp, also through
        // getWithoutHeaders.
        getWithoutHeaders(context, params, ApiUrls.getWaptoappConfigUrl, handler);
    }
    //*********************************配置 END*********************************

}
