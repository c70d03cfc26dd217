/*
 * Standard list scroll callbacks plus one that receives a view on footer scroll.
 */
package com.zalredor.wcg.libs.xlistview;

import android.view.View;
import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {
    void onFooterScroll(View view);
}
