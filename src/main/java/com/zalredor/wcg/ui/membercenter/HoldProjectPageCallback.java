/*
 * Callback used by ProjectFragment for a page of held projects. Success forwards the response to
 * handleResponse. The fragment's refresh frame, load-more state and empty view are then brought in
 * line with its deals and totalCount.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class HoldProjectPageCallback extends BaseCallback {

    final ProjectFragment projectFragment;

    HoldProjectPageCallback(final ProjectFragment projectFragment, final Class respClass) {
        super(respClass);
        this.projectFragment = projectFragment;
    }

    public void onHoldProjectResult(final int statusCode, final Header[] headers,
                                    final HoldProjectResp respBean) {
        this.projectFragment.handleResponse(respBean);
    }

    @Override
    public void onComplete() {
        this.projectFragment.ptrFrame.refreshComplete();
        // More items are reported while deals.size() is not equal to totalCount. For example, 30
        // of 40 gives true and 40 of 40 gives false.
        this.projectFragment.loadMoreContainer.loadMoreFinish(false, this.projectFragment.deals.size() != this.projectFragment.totalCount);
        if (this.projectFragment.deals.size() == 0) {
            this.projectFragment.listView.setEmptyView(this.projectFragment.emptyLayout);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content, final Throwable error) {
        ToastUtils.showToast(projectFragment.getActivity(), content);
        // pageIndex goes back by one when the request fails, and the load-more container is
        // finished with true, true rather than with the remaining-items comparison.
        projectFragment.pageIndex--;
        projectFragment.ptrFrame.refreshComplete();
        projectFragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onHoldProjectResult(statusCode, headers, (HoldProjectResp) resp);
    }

}
