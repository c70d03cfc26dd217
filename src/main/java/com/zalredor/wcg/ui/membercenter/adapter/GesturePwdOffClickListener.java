/*
 * When tapped, turns the gesture password off. It clears the confirmation flag and the enabled
 * flag on the owner's adapter, sets the stored "gesturepwd" value to empty, and then redraws the
 * list so the rows reflect the new state.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.view.View;

import com.zalredor.wcg.prefs.PreferenceUtils;

class GesturePwdOffClickListener implements View.OnClickListener {

    final GestureSwitchListener owner;

    GesturePwdOffClickListener(GestureSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.gestureCloseConfirmed = false;
        PreferenceUtils.putString(owner.adapter.context, "gesturepwd", "");                    // 手势密码关闭
        owner.adapter.gestureEnabled = false;
        owner.adapter.notifyDataSetChanged();
    }
}
