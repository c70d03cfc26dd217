/*
 * Handles taps on the ShengLiBao entry. It reads slb_url from the adapter's account info. Only
 * when a user is logged in, it logs an analytics event, appends the user's token, and opens
 * SLBWebViewActivity with the URL in the "slb_url" extra. When no user is logged in, the tap does
 * nothing.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.SLBWebViewActivity;

/**
 * 生利宝入口点击事件：已登录时带认证信息打开生利宝页面
 */
class ShengLiBaoClickListener implements View.OnClickListener {
    final AccountInfoAdapter adapter;

    ShengLiBaoClickListener(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.info.data.content.slb_url;
        if (UserDbManager.getInstance().isLoggedIn()) {
            MobclickAgent.onEvent(adapter.context, "MBC_ShengLiBao");
            // Joining with '&' forms a valid parameter only if slb_url already carries a query
            // string. NO_WRAP keeps the Base64 token on one line, so no line break ends up inside
            // the URL.
            url = String.format("%s&HTTP_WCGAUTH=%s", url, Base64.encodeToString(UserDbManager
                    .getInstance().getUser().token.getBytes(), Base64.NO_WRAP));
            Intent intent = new Intent();
            intent.setClass(adapter.context, SLBWebViewActivity.class);
            intent.putExtra("slb_url", url);
            adapter.context.startActivity(intent);
        }
    }
}
