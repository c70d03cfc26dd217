/*
 * Handles the response to a kilometre exchange request for TulipDataActivity. onSuccessful casts
 * the response to ExchangeTulipResp and passes it to handleExchangeResult, which picks the outcome
 * from data.result and data.content.isfirst. onFailure shows the activity's failure state, and
 * onComplete hides the loading indicator of BaseFragmentActivity.instance.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.ExchangeTulipResp;
import com.zalredor.wcg.tools.AlertDialogBuilder;

import org.apache.http.Header;

class ExchangeTulipCallback extends BaseCallback {

	final TulipDataActivity activity;

	final String distanceKm;

	ExchangeTulipCallback(TulipDataActivity activity, Class clazz, String distanceKm) {
		super(clazz);
		this.activity = activity;
		this.distanceKm = distanceKm;
	}

	@Override
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		activity.showExchangeFailed();
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		handleExchangeResult(statusCode, headers, (ExchangeTulipResp) response);
	}

	public void handleExchangeResult(int statusCode, Header[] headers, ExchangeTulipResp resp) {
		// A result of "fail" (any case) wins before isfirst is read; an isfirst other than "1" or
		// "2" is also treated as a failure.
		if (resp.data.result.equalsIgnoreCase("fail")) {
			activity.showExchangeFailed();
		} else if ("1".equalsIgnoreCase(resp.data.content.isfirst)) {
			// For isfirst "1" the share link is the response url plus the configured
			// shareUrlSuffix; the profit data is reloaded after the share dialog opens.
			String shareUrl = resp.data.content.url + AppConfig.getInstance().shareUrlSuffix;
			activity.showShareDialog(resp.data.content.biaoti, resp.data.content.title, resp.data.content.discription, shareUrl);
			activity.loadTulipProfit();
		} else if ("2".equalsIgnoreCase(resp.data.content.isfirst)) {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity).create();
			// distanceKm is the amount given when this callback was created, while money comes
			// from the response.
			builder.setTitle("您的" + distanceKm + "km运动量已成功兑换１张" + resp.data.content.money + "元的示例理财代金券");
			builder.setMessage("请在账户中心--> 我的代金券中查看\n");
			builder.setPositiveButton("确定", new ExchangeDialogClickListener(this));
			builder.show();
			activity.loadTulipProfit();
		} else {
			activity.showExchangeFailed();
		}
	}
}
