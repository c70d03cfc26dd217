/*
 * Wraps the version-check endpoint as one static call that passes params and callback to
 * getWithHeaders with getVersionUrl.
 */
package com.zalredor.wcg.net.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.HttpRequest;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.update.UpdateVersionResp;

public class UpdateRequests extends HttpRequest {

    public static final void checkUpdate(Context context, RequestParams params,
                                         BaseCallback<UpdateVersionResp> handler) {
        // The result arrives as UpdateVersionResp; comparing versions is left to the caller.
        getWithHeaders(context, params, ApiUrls.getVersionUrl, handler);
    }

}
