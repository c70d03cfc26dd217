/*
 * Callback for a held-projects request from ProjectFragment. On success the response goes to the
 * fragment's handleResponse. The refresh frame then stops, the load-more container learns whether
 * items remain, and an empty deals list shows emptyLayout.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.HoldProjectResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class HoldProjectLoadCallback extends BaseCallback {
    final ProjectFragment projectFragment;

    HoldProjectLoadCallback(final ProjectFragment projectFragment, final Class respClass) {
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
        // The second flag compares the loaded count with totalCount. For example, 10 of 25 gives
        // true and 25 of 25 gives false.
        this.projectFragment.loadMoreContainer.loadMoreFinish(false, this.projectFragment.deals.size() != this.projectFragment.totalCount);
        if (this.projectFragment.deals.size() == 0) {
            // emptyLayout is attached only when the fragment holds no deals at all.
            this.projectFragment.listView.setEmptyView(this.projectFragment.emptyLayout);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content, final Throwable error) {
        ToastUtils.showToast(projectFragment.getActivity(), content);
        // Failure shows the server text and steps pageIndex back by one. It then ends the refresh
        // and reports true, true to the load-more container.
        projectFragment.pageIndex--;
        projectFragment.ptrFrame.refreshComplete();
        projectFragment.loadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onHoldProjectResult(statusCode, headers, (HoldProjectResp) resp);
    }

}
