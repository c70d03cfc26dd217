package com.zalredor.wcg.tools.dialog;

import android.view.View;

/**
 * Invalid input only shows the toast from validateInput(), so the dialog stays open for
 * correction.
 */
class AddressSubmitListener implements android.view.View.OnClickListener {
    
    final AwardAddressDialog dialog;
    final android.view.View.OnClickListener listener;

    AddressSubmitListener(AwardAddressDialog addressdialog, android.view.View.OnClickListener onclicklistener){
        dialog = addressdialog;
        listener = onclicklistener;
    }

    @Override
    public void onClick(View view) {
    	if(dialog.validateInput()){
    		listener.onClick(view);
    		// Passes the trimmed values that validateInput() has just stored on the dialog.
    		dialog.callback.onSubmit(dialog.name, dialog.phone, dialog.address);
    	}
    }
}
