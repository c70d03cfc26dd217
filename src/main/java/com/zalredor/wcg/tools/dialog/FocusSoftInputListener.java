/*
 * Runs on every focus change of the dialog content view, both gaining and losing. It sets the
 * helper's window to keep the soft keyboard visible, then calls toggleSoftInput, which shows the
 * keyboard when hidden and hides it when shown.
 */
package com.zalredor.wcg.tools.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class FocusSoftInputListener implements View.OnFocusChangeListener {
    
    final MaterialDialogHelper helper;

    FocusSoftInputListener(final MaterialDialogHelper helper){
        this.helper = helper;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        System.out.println("-->" + hasFocus);
        helper.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ((InputMethodManager)helper.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
