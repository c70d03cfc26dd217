package com.zalredor.wcg.tools.dialog;

/**
 * Receives the trimmed, non-empty amount text, which parsed to a non-zero int.
 */
public abstract interface ExchangeCallback {
    
	public abstract void onExchange(String amount);
}
