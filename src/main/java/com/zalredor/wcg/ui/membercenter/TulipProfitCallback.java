/*
 * Fills TulipDataActivity's list from the profit response. handleProfitResult groups runInfo items
 * into date sections, puts a header entry before each, sets the three totals and binds a new
 * TulipDataAdapter; with no items it hides the list. onFailure shows the message and the
 * no-network empty view, and onComplete ends the pull-to-refresh and hides the shared loading
 * indicator.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.TulipDataDecorator;
import com.zalredor.wcg.net.response.membercenter.TulipprofitResp;
import com.zalredor.wcg.net.response.membercenter.TulipprofitResp.TulipprofitDataResp.TulipprofitContentResp.TulipprofitItemResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.membercenter.adapter.TulipDataAdapter;

import java.util.ArrayList;

import org.apache.http.Header;

class TulipProfitCallback extends BaseCallback {

	final TulipDataActivity activity;

	TulipProfitCallback(TulipDataActivity activity, Class respClass) {
		super(respClass);
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.ptrFrame.refreshComplete();
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
		// refreshComplete runs here and again in onComplete.
		ToastUtils.showToast(activity, message);
		activity.listView.setEmptyView(activity.emptyLayout);
		activity.emptyTv.setText(activity.getResources().getText(R.string.no_network_tip));
		activity.ptrFrame.refreshComplete();
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object resp) {
		handleProfitResult(statusCode, headers, (TulipprofitResp) resp);
	}

	public void handleProfitResult(int statusCode, Header[] headers, TulipprofitResp resp) {
		// The old list is cleared and then replaced; profitResp is kept because
		// ExchangeInputCallback later reads exchangeRemain from it.
		activity.decorators.clear();
		activity.profitResp = resp;
		String time = null;
		int size = resp.data.content.runInfo.size();
		activity.decorators = new ArrayList<TulipDataDecorator>();

		// The first group is added before the loop, so decorators holds one group even when
		// runInfo is empty.
		TulipDataDecorator decorator = new TulipDataDecorator();
		decorator.itemDecorator = new ArrayList<TulipprofitItemResp>();
		activity.decorators.add(decorator);

		for (int i = 0; i < size; i++) {
			TulipprofitItemResp item = resp.data.content.runInfo.get(i);
			if (i == 0) {
				time = item.riqi;
				decorator.itemDecorator.add(item);
				continue;
			}
			// Only consecutive items with equal riqi (case-insensitive) share a group: dates A, A,
			// B, A give three groups [A, A], [B], [A].
			if (item.riqi.equalsIgnoreCase(time)) {
				decorator.itemDecorator.add(item);
			} else {
				decorator = new TulipDataDecorator();
				decorator.itemDecorator = new ArrayList<TulipprofitItemResp>();
				activity.decorators.add(decorator);
				decorator.itemDecorator.add(item);
			}
			time = item.riqi;
		}

		if (size > 0) {
			int length = activity.decorators.size();
			// insert a date header entry before every group
			for (int j = 0; j < (length * 2); j++) {
				TulipDataDecorator head = new TulipDataDecorator();
				head.itemDecorator = new ArrayList<TulipprofitItemResp>();
				TulipprofitItemResp profit = new TulipprofitResp().new TulipprofitDataResp().new TulipprofitContentResp().new TulipprofitItemResp();
				// A header is a one-item group whose riqi is "TYPE_HEAD" followed by the first
				// date of the group it precedes.
				profit.riqi = "TYPE_HEAD" + activity.decorators.get(j).itemDecorator.get(0).riqi;
				head.itemDecorator.add(profit);
				activity.decorators.add(j, head);
				// This second increment makes j step by 2, so get(j) lands on a group: with [G1,
				// G2], j=0 gives [H1, G1, G2], j=2 inserts H2 before G2, and the loop ends at j=4
				// with 2*length entries.
				j++;
			}

			String monthTotal = resp.data.content.runTotal;
			String exchangeTotal = resp.data.content.exchangedTotal;
			String monthAvl = resp.data.content.exchangeRemain;

			activity.monthTotalTv.setText(monthTotal);
			activity.monthExchangedTv.setText(exchangeTotal);
			activity.monthAvlExchangeTv.setText(monthAvl);

			activity.adapter = new TulipDataAdapter(activity, activity.decorators);
			activity.listView.setAdapter(activity.adapter);
			activity.ptrFrame.refreshComplete();
			activity.adapter.notifyDataSetChanged();
		}

		// With no items the list is hidden; fromId 1, which TulipBindResultCallback passes after a
		// bind, shows authSuccessLayout instead of "no data".
		if (activity.decorators.size() == 0 || size == 0) {
			if (activity.fromId == 1) {
				activity.listView.setEmptyView(activity.authSuccessLayout);
			} else {
				activity.listView.setEmptyView(activity.emptyLayout);
				activity.emptyIv.setVisibility(View.GONE);
				activity.emptyTv.setText("暂无数据");
			}
			activity.listView.setVisibility(View.GONE);
		}
	}
}
