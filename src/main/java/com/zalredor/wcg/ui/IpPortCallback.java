/*
 * Receives the server-list reply requested by MainActivity.requestIpPort and, unless the result is
 * "fail", stores the first server's "ip:port" through ServerConfig.setServerIp. A transport
 * failure shows the content passed to onFailure as a toast on the activity.
 */
package com.zalredor.wcg.ui;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.IPPortResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.ServerConfig;

import org.apache.http.Header;

/**
 * Represents an asynchronous check IPPORT task used to check the IP and PORT
 * after request.
 *
 */
class IpPortCallback extends BaseCallback {

    final MainActivity activity;

    IpPortCallback(MainActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    public void handleIpPort(int statusCode, Header[] headers, IPPortResp resp) {
        // Any result other than "fail", ignoring case, is taken as success.
        boolean succeeded = !resp.data.result.equalsIgnoreCase("fail");
        if (succeeded) {
            String ipPort = resp.data.content.serverList.get(0).ip + ":" + resp.data.content.serverList.get(0).port;
            ServerConfig.setServerIp(ipPort);
            Logger.debug(ServerConfig.getServerIp());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // The content string handed to onFailure is shown as the toast text.
        ToastUtils.showToast(activity, content);

    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object resp) {
        handleIpPort(statusCode, headers, (IPPortResp) resp);
    }
}
