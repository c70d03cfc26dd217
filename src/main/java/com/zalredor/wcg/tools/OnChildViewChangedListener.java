/*
 * Declares a callback that receives a pinned header view group and an integer id.
 */
package com.zalredor.wcg.tools;

import android.view.ViewGroup;

public interface OnChildViewChangedListener {
	public void onChildViewChanged(ViewGroup pinnedHeader, int id);
}
