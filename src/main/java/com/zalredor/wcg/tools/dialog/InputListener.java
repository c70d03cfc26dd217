package com.zalredor.wcg.tools.dialog;

/**
 * Receives the trimmed, non-empty amount text, which parsed to a non-zero int.
 */
public abstract interface InputListener {
    
	public abstract void onInput(String amount);
}
