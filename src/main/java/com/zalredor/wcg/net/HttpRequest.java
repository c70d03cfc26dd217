/*
 * Sends the app's GET requests through one shared AsyncHttpClient created in the static block.
 * getWithHeaders and getWithoutHeaders log the call and hand it to doGet. doGet stops early when
 * offline, lets ServerConfig settle the host, moves the URL onto that host and adds the clienttype
 * parameter. It then issues the request, attaching the WCGAUTH token and WCGVCODE version headers
 * only for the signed variant. Responses reach the caller's handler asynchronously.
 */
package com.zalredor.wcg.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.codec.Base64Encoder;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.NetworkUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.ServerConfig;
import com.zalredor.wcg.tools.UserDbManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class HttpRequest {


    private final static AsyncHttpClient client;

    private static AsyncHttpClient getClient() {
        return client;
    }

    public static String authHeader = null;

    static {
        // Ports 80 and 443 are used for http and https; the first argument leaves the library's
        // NoHttpResponseException workaround off.
        client = new AsyncHttpClient(false,
                80, 443);
        client.setMaxRetriesAndTimeout(3, 10000);

        // Builds a Basic authorization value from the Base64 of the credential string; replace
        // strips any newlines in the encoded output so the value stays on one header line.
        authHeader = "Basic "
                + new Base64Encoder().encode("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes());
        authHeader = authHeader.replace("\n", "");
    }


    /**
     * 执行需要带AccessToken的get请求
     *
     * @param responseHandler
     */

    protected final static void getWithHeaders(final Context context,
                                               final RequestParams requestParams, String url, final AsyncHttpResponseHandler responseHandler) {
        Logger.debug("getRequest-params:" + requestParams);
        Logger.debug("getRequest-url:" + url);
        doGet(true, context, url, requestParams, responseHandler);
    }

    /**
     * 执行不需要带AccessToken的get请求
     *
     * @param responseHandler
     */

    protected final static void getWithoutHeaders(Context context, RequestParams requestParams, String url,
                                                  final AsyncHttpResponseHandler responseHandler) {
        Logger.debug("getRequest-params:" + requestParams);
        Logger.debug("getRequest-url:" + url);
        doGet(false, context, url, requestParams, responseHandler);
    }

    private final static void doGet(boolean isNeedSign, Context context, String url, RequestParams requestParams,
                                    final AsyncHttpResponseHandler responseHandler) {
        // When offline the request is never sent, but onFinish is still called on the handler so
        // completion logic such as BaseCallback.onComplete runs; no failure callback fires.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(BaseFragmentActivity.instance, "当前无网络，请检查您的网络！");
            responseHandler.onFinish();
            return;
        }

        if (ServerConfig.isExpired()) {
            ServerConfig.applyHttpSwitch();
        } else {
            ServerConfig.refreshHost();
        }

        String requestUrl;
        // URLs already on the current host pass through; others get the baseUrl prefix swapped,
        // e.g. baseUrl + "/app/login" becomes host + "/app/login". A URL without baseUrl is sent
        // unchanged.
        if (url.startsWith(ServerConfig.host)) {
            requestUrl = url;
        } else {
            requestUrl = url.replace(ApiUrls.baseUrl, ServerConfig.host);
        }
        Logger.debug(requestUrl);
        AsyncHttpClient httpClient = getClient();
        if (httpClient != null) {
            // Writes into the caller's RequestParams, so requestParams must not be null, and
            // clienttype stays in the object if it is reused.
            requestParams.put("clienttype", AppConstants.platform);

            if (isNeedSign) {
                httpClient.get(context, requestUrl, getHeaderArray(), requestParams, responseHandler);
            } else {
                httpClient.get(context, requestUrl, requestParams, responseHandler);
            }
        }
    }

    private final static List<Header> buildHeaders() {
        List<Header> headers = new ArrayList<Header>();
        // Read on every signed request, so a newly stored token applies at once; a null token
        // still produces a WCGAUTH header, with a null value.
        String token = UserDbManager.getInstance().getUser().token;
        // 不在日志中输出token本身
        Logger.error("token value is " + (token != null && token.length() > 0 ? "[set]" : "[empty]"));
        Header authTokenHeader = new BasicHeader("WCGAUTH", token);
        headers.add(authTokenHeader);

        try {
            // A failure reading the version code is only logged and WCGVCODE is left out; a code
            // of 0 or less is omitted too.
            int versionCode = BaseFragmentActivity.instance.getPackageManager().getPackageInfo(
                    BaseFragmentActivity.instance.getPackageName(), 0).versionCode;
            if (versionCode > 0) {
                headers.add(new BasicHeader("WCGVCODE", String.valueOf(versionCode)));
            }
        } catch (Throwable ex) {
            Logger.error("版本号 获取失败!", ex);
        }

        // 只输出header名称，避免token出现在日志中
        StringBuilder headerNames = new StringBuilder();
        for (Header header : headers) {
            headerNames.append(header.getName()).append(' ');
        }
        Logger.debug("getRequest-header:" + headerNames);
        return headers;
    }

    private final static Header[] getHeaderArray() {
        List<Header> headers = buildHeaders();
        return headers.toArray(new Header[headers.size()]);
    }

}
