/*
 * Connects pull-to-refresh to ProjectFragment: a pull calls the fragment's refresh. The pull is
 * allowed only when the fragment's own listView, not the content view passed in, is scrolled to
 * its top.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ProjectRefreshHandler implements PtrHandler {
    final ProjectFragment fragment;

    ProjectRefreshHandler(ProjectFragment projectFragment) {
        this.fragment = projectFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
