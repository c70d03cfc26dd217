/*
 * Wraps the login, logout, registration, password-recovery, account-opening, phone-binding and
 * token-binding endpoints as static pass-through calls. Each method hands its params and typed
 * callback to getWithHeaders or getWithoutHeaders in HttpRequest, together with one ApiUrls
 * constant. Login, the three registration calls and the three password-recovery calls use
 * getWithoutHeaders. Logout, account opening, the four phone calls and token binding use
 * getWithHeaders. Several steps share one response class, so changing such a class touches every
 * step that uses it.
 */
package com.zalredor.wcg.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.HttpRequest;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.BindTokenResp;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;
import com.zalredor.wcg.net.response.login.LoginResultResp;
import com.zalredor.wcg.net.response.membercenter.BindMobielOneResp;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.net.response.register.RegResultResp;
import com.zalredor.wcg.net.response.register.RegTwoResultResp;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;

/**
 * Stateless, like the other request classes; the inherited helpers do all the network work.
 */
public class LoginRequests extends HttpRequest {

    //*********************************登录 START*********************************
    public static final void login(Context context, RequestParams params,
                                   BaseCallback<LoginResultResp> handler) {
        // Login goes through getWithoutHeaders, while logout below uses getWithHeaders.
        getWithoutHeaders(context, params, ApiUrls.loginUrl, handler);
    }

    public static final void logout(Context context, RequestParams params,
                                   BaseCallback<LoginOutResultResp> handler) {
        // Logout reports through LoginOutResultResp, a different class from the LoginResultResp
        // that login uses.
        getWithHeaders(context, params, ApiUrls.loginOutUrl, handler);
    }
    //*********************************登录 END*********************************

    //*********************************注册 START*********************************
    public static final void registerTwo(Context context, RequestParams params,
                                         BaseCallback<RegTwoResultResp> handler) {
        // registerTwo points at regTwoV2Url while register points at regOneV3Url, so the version
        // suffixes live in ApiUrls and moving either step to another version is an ApiUrls change.
        getWithoutHeaders(context, params, ApiUrls.regTwoV2Url, handler);
    }
    public static final void sendRegVeriCode(Context context, RequestParams params,
                                             BaseCallback<RegVeriCodeResult> handler) {
        // The verification-code results for registration, password recovery, phone binding and
        // phone changing all arrive as RegVeriCodeResult, so a change to that class affects all
        // four senders.
        getWithoutHeaders(context, params, ApiUrls.regVcodeUrl, handler);
    }
    public static final void register(Context context, RequestParams params,
                                      BaseCallback<RegResultResp> handler) {
        getWithoutHeaders(context, params, ApiUrls.regOneV3Url, handler);
    }
    //*********************************注册 END*********************************

    //*********************************忘记密码 START*********************************
    public static final void sendLoginVeriCode(Context context, RequestParams params,
                                               BaseCallback<RegVeriCodeResult> handler) {
        // The password-recovery code request takes the same getWithoutHeaders path as the
        // registration code request.
        getWithoutHeaders(context, params, ApiUrls.findPasswordVcodeUrl, handler);
    }
    public static final void forgetPwd(Context context, RequestParams params,
                                       BaseCallback<ForgetPwdResp> handler) {
        // forgetPwd and forgetPwdVeriCode both deliver ForgetPwdResp, but they hit
        // findPasswordOneUrl and findPasswordTwoUrl respectively.
        getWithoutHeaders(context, params, ApiUrls.findPasswordOneUrl, handler);
    }
    public static final void forgetPwdVeriCode(Context context, RequestParams params,
                                               BaseCallback<ForgetPwdResp> handler) {
        getWithoutHeaders(context, params, ApiUrls.findPasswordTwoUrl, handler);
    }
    //*********************************忘记密码 END*********************************

    //*********************************开户 START*********************************
    public static final void openHuifu(Context context, RequestParams params,
                                       BaseCallback<OpenHFResultResp> handler) {
        // Account opening uses getWithHeaders and delivers OpenHFResultResp from the register
        // response package.
        getWithHeaders(context, params, ApiUrls.openAccountUrl, handler);
    }
    //*********************************开户 END*********************************

    //*********************************绑定手机 START*********************************
    public static final void sendBindVeriCode(Context context, RequestParams params,
                                              BaseCallback<RegVeriCodeResult> handler) {
        // Unlike the registration and recovery code requests, the phone-binding code request goes
        // through getWithHeaders.
        getWithHeaders(context, params, ApiUrls.bindMobileOneVcodeUrl, handler);
    }
    public static final void bindMobile(Context context, RequestParams params,
                                        BaseCallback<BindMobielOneResp> handler) {
        // bindMobile and changeMobile share BindMobielOneResp, a class from the membercenter
        // response package.
        getWithHeaders(context, params, ApiUrls.bindMobileOneUrl, handler);
    }
    //*********************************绑定手机 END*********************************

    //*********************************变更手机 START*********************************
    public static final void sendChangeMobileVeriCode(Context context, RequestParams params,
                                                      BaseCallback<RegVeriCodeResult> handler) {
        // The phone-change code is requested from bindMobileTwoVcodeUrl, the second of the two
        // bindMobile URL families.
        getWithHeaders(context, params, ApiUrls.bindMobileTwoVcodeUrl, handler);
    }
    public static final void changeMobile(Context context, RequestParams params,
                                          BaseCallback<BindMobielOneResp> handler) {
        getWithHeaders(context, params, ApiUrls.bindMobileTwoUrl, handler);
    }
    //*********************************变更手机 END*********************************

    //绑定 token
    public static final void bindToken(Context context, RequestParams params,
                                       BaseCallback<BindTokenResp> handler) {
        // Token binding uses getWithHeaders and delivers its result as BindTokenResp.
        getWithHeaders(context, params, ApiUrls.bindTokenUrl, handler);
    }


}
