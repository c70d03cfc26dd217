/*
 * Positive button of the HF prompt built by OpenHFDialogListener; clicking it finishes the stacked
 * activities back to the main screen, reaching the activity through the parent listener.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

class ConfirmOpenHFListener implements View.OnClickListener {
	
	final OpenHFDialogListener parentListener;
	ConfirmOpenHFListener(OpenHFDialogListener parentListener){
		this.parentListener = parentListener;
	}
	
	@Override
	public void onClick(View v) {
		Logger.debug("ok");
		parentListener.activity.finishActivitiesToMain();
		
	}

}
