/*
 * Feeds DealsFragment's paged deal list, writing directly into its pageIndex, dealCount, dealList
 * and adapter fields and into its refresh and load-more views. onSuccessful casts the reply to
 * DealListResp and calls handleDealList, which resets the totals and the list on page 1 and
 * appends on later pages. handleDealList and onComplete both close the refresh and load-more
 * states, while onFailure toasts, steps pageIndex back and reports the load-more as failed.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DealListResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class DealsListCallback extends BaseCallback {

    final DealsFragment fragment;

	DealsListCallback(DealsFragment fragment, Class clazz) {
		super(clazz);
        this.fragment = fragment;
	}

	public void handleDealList(int statusCode, Header[] headers, DealListResp response) {

        if (fragment.pageIndex == 1) {
            // Totals are taken from the first page only, so later pages never change dealCount.
            fragment.dealCount = response.data.content.totalnum;
            fragment.dealOrderNum = response.data.content.dealordernum;

            fragment.dealList.clear();
        }
        fragment.dealList.addAll(response.data.content.deallist);
        if (!fragment.isLoadingMore) {
            //第一次加载时，才初始化adapter，isLoadingMore为true时，adapter早已和数据绑定，不要再设置
            fragment.listView.setAdapter(fragment.adapter);
        }

        if (fragment.dealList.size() == 0) {
            //用emptyView显示空提示
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.listView.setVisibility(View.GONE);
        }

        fragment.ptrFrame.refreshComplete();
        // The second argument is true while the list holds fewer deals than dealCount: 20 loaded
        // of 45 gives true, and 45 of 45 gives false.
        fragment.loadMoreContainer.loadMoreFinish(false, fragment.dealList.size()==fragment.dealCount ? false : true);

        fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();

        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, fragment.dealList.size() != fragment.dealCount);

        if (fragment.dealList.size() == 0) {
            fragment.listView.setEmptyView(fragment.emptyView);
        }
	}

	@Override
	public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
		ToastUtils.showToast(fragment.getActivity(), msg);

        fragment.pageIndex--;
        fragment.ptrFrame.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(true, true);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers,
			Object responesObj) {
		handleDealList(statusCode, headers, (DealListResp) responesObj);
	}

}
