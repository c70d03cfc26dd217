/*
 * Acts on a click only when the AwardAddressDialog's validateInput() returns true. It then runs
 * the caller's listener and passes the dialog's name, phone and address fields to its callback. It
 * never dismisses the dialog, so a failed check leaves everything as it was.
 */
package com.zalredor.wcg.tools.dialog;

import android.view.View;

class AddressSubmitListener implements View.OnClickListener {
    
    final AwardAddressDialog dialog;
    final View.OnClickListener listener;

    AddressSubmitListener(AwardAddressDialog dialog, View.OnClickListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    	if(dialog.validateInput()){
    		listener.onClick(view);
    		dialog.callback.onSubmit(dialog.name, dialog.phone, dialog.address);
    	}
    }
}
