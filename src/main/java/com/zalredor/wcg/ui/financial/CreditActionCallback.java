/*
 * Handles the reply to a credit action started from CreditActivity. A result of "fail", in any
 * letter case, shows the server's msg. Any other result opens DealIntroduceWebViewActivity on the
 * returned URL with intro_type 4, and a transport failure only shows its message.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditActionResp;
import com.zalredor.wcg.prefs.ToastUtils;

import java.net.URLDecoder;

import org.apache.http.Header;

class CreditActionCallback extends BaseCallback{

	final CreditActivity activity;

    CreditActionCallback(CreditActivity activity, Class clazz) {
		super(clazz);
        this.activity = activity;
	}

	public void handleActionResult(int statusCode, Header[] headers,
            CreditActionResp response) {
		if (response.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToast(this.activity, response.data.msg);
            return;

		} else {
			try {
                String url;
				// The URL arrives URL-encoded and is decoded as UTF-8. Any exception from here on,
				// including one from a null url, ends in the data-error toast instead of opening
				// the page.
				url = URLDecoder.decode(response.data.content.url, "utf-8");
                Intent intent = new Intent();
                intent.setClass(this.activity, DealIntroduceWebViewActivity.class);
				intent.putExtra("intro_url", url);
				intent.putExtra("intro_type",4);
                this.activity.startActivity(intent);
                
            } catch (Exception e) {
				ToastUtils.showToast(this.activity, "数据异常！");
			}
		}
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
		ToastUtils.showToast(this.activity, msg);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers,
			Object responesObj) {
		handleActionResult(statusCode, headers, (CreditActionResp) responesObj);

	}

}
