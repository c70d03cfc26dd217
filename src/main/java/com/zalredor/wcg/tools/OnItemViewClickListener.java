/*
 * Declares a callback that receives a clicked view and an integer id.
 */
package com.zalredor.wcg.tools;

import android.view.View;

public interface OnItemViewClickListener {

	public void onItemViewClick(View view, int id);
	
}
