/*
 * Network callback for a held-projects request from ProjectFragment. A successful response goes to
 * the fragment's handleResponse. The fragment's pull-to-refresh frame, load-more container and
 * empty view are then set from its deals list and totalCount.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class HoldProjectListCallback extends BaseCallback {
    final ProjectFragment projectFragment;

    HoldProjectListCallback(final ProjectFragment projectFragment, final Class respClass) {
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
        // The second argument is true while deals.size() differs from totalCount. For example, 20
        // deals loaded of a total of 35 gives true, and 35 of 35 gives false.
        this.projectFragment.loadMoreContainer.loadMoreFinish(false, this.projectFragment.deals.size() != this.projectFragment.totalCount);
        if (this.projectFragment.deals.size() == 0) {
            this.projectFragment.listView.setEmptyView(this.projectFragment.emptyLayout);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content, final Throwable error) {
        ToastUtils.showToast(projectFragment.getActivity(), content);
        // On failure pageIndex is stepped back by one before the refresh ends. The load-more
        // container then gets true, true, whereas onComplete passes false and a flag saying
        // whether items remain.
        projectFragment.pageIndex--;
        projectFragment.ptrFrame.refreshComplete();
        projectFragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onHoldProjectResult(statusCode, headers, (HoldProjectResp) resp);
    }

}
