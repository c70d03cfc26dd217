/*
 * Turns raw response bytes into a typed result for the caller. onSuccess decodes the body once as
 * BaseResp to read status and message. Only when status is "success" does it decode the body again
 * as clazz and pass it, unchecked-cast to T, to onSuccessful. An empty body, another status or any
 * exception goes to the string onFailure instead, and onFinish forwards to onComplete after the
 * library's own finish handling.
 */
package com.zalredor.wcg.net.RespHandler;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.tools.ServerConfig;

import org.apache.http.Header;

public abstract class BaseCallback<T> extends AsyncHttpResponseHandler {
    protected Class clazz;

    protected BaseCallback(Class clazz) {
        this.clazz = clazz;
    }
    public abstract void onSuccessful(int statusCode, Header[] headers, T result);

    public abstract void onFailure(int statusCode, Header[] headers, String error, Throwable t);

    public abstract void onComplete();

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String msg = "网络请求失败";

        // After a transport failure while still on the default host, the host is refreshed and
        // 99999 with a switching message replaces the real status code, so callers can tell a
        // server switch from other errors.
        if (ServerConfig.host.equalsIgnoreCase(ApiUrls.baseUrl)) {
            ServerConfig.refreshHost();
            statusCode = 99999;
            msg = "正在切换服务器...";
        }

        onFailure(statusCode, headers, msg, error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        onComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (responseBody != null && responseBody.length > 0) {

                String json = new String(responseBody);
                Logger.error("json = " + json);
                BaseResp baseResp = Json2ObjHelper.gson.fromJson(json, BaseResp.class);
                // A body without a status field makes this throw, and the catch reports it as a
                // processing error.
                if (baseResp.status.equalsIgnoreCase("success")) {
                    onSuccessful(statusCode, headers, (T) Json2ObjHelper.gson.fromJson(json, clazz));
                } else {
                    onFailure(statusCode, headers, baseResp.message, null);
                }
                Logger.debug(baseResp.status);
            } else {
                Logger.error(" responseBody is NULL");
                onFailure(statusCode, headers, "数据请求失败", null);
            }


        } catch (Exception e) {
            Logger.error(" responseBody is NULL");
            onFailure(statusCode, headers, "数据处理异常", e);
        }

    }

}
