/*
 * Reacts to the gesture-password switch in the safety list. Turning it on opens the gesture
 * editor. Turning it off asks for confirmation in a dialog marked not cancelable. That dialog's
 * two button listeners hold this object, so they reach the same adapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.content.Intent;
import android.widget.CompoundButton;

import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.ui.gesturepwd.GestureEditActivity;

class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SafeCenterAdapter adapter;

    GestureSwitchListener(SafeCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // True after the dialog's cancel button, whose redraw checks the switch again;
            // skipping the editor here keeps that redraw from acting like a user turning the
            // switch on.
            if (!adapter.gestureCloseConfirmed) {
                Intent intent = new Intent(adapter.context, GestureEditActivity.class);
                adapter.context.startActivity(intent);
            }
        } else {
            Logger.error("11");
            new AlertDialogBuilder(adapter.context).create().setTitle("手势密码").setMessage("确认关闭手势密码？")
                    .setPositiveButton("确定", new GesturePwdOffClickListener(this))
                    .setNegativeButton("取消", new CancelGestureClickListener(this)).setCancelable(false).show();
        }
    }
}
