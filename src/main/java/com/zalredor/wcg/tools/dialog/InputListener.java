/*
 * Receives one entered string, passed as amount.
 */
package com.zalredor.wcg.tools.dialog;

public interface InputListener {
    
	public void onInput(String amount);
}
