/*
 * Declares a lookup that returns a title string for an integer id.
 */
package com.zalredor.wcg.tools;

public interface OnTitleRequestListener {
	public String getTitleAt(int id);
}
